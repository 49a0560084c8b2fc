/*
 * Sorts a list in place by a named field, read through reflection, so any element type can be
 * sorted without a Comparator of its own. On every comparison the comparator fetches the field
 * from both elements through value, which searches the element's class and then each superclass.
 */
package io.stu.yilong.yiutil;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public class SortListUtil {
    /**
     * 按元素的字段 field 升序排序（字段值需为 Comparable，null 排在最前），返回同一个 list
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> List<T> sort(List<T> list, final String field) {
        // Collections.sort is stable, so elements with equal field values keep their relative
        // order. The list must be modifiable.
        Collections.sort(list, (a, b) -> {
            Comparable x = (Comparable) value(a, field);
            Comparable y = (Comparable) value(b, field);
            if (x == null || y == null) {
                // Nulls sort first: the values 3, null, 1 end up as null, 1, 3, and two nulls
                // compare as equal.
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            return x.compareTo(y);
        });
        return list;
    }

    private static Object value(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                // getDeclaredField sees private fields, but only those of c itself, which is why
                // the loop walks up the hierarchy.
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // 查父类
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class, up to and including Object, declares the field.
        throw new IllegalArgumentException("no field " + name + " in " + o.getClass());
    }
}
