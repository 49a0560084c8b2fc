package io.stu.yilong.yiadapter;

// SKELETON: placeholder until its issue writes it
import java.util.List;

public class SecondaryListAdapter {
    public static class DataTree<K, V> {
        public DataTree(K group, List<V> children) {
        }
    }
}
