/*
 * Shows list results as one plain text row per item, using the stock ArrayAdapter layout.
 */
package io.stu.yilong.yiutil;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.stu.yilong.yiadapter.TextListAdapter;
import io.stu.yilong.yibean.YiListBean;

import java.util.ArrayList;
import java.util.List;

public class YiListUtil {
    /**
     * 把列表结果一行一段文字显示出来; err 非 0 或没有 data 时提示 msg 并返回 false
     */
    public static <T> boolean show(ListView listView, YiListBean<T> bean, TextListAdapter.Text<T> text) {
        // An err of 0 with an empty data list still returns true, and an empty adapter is set.
        if (bean.getErr() != 0 || bean.getData() == null) {
            YiToastUtil.showText(listView.getContext(), bean.getMsg());
            return false;
        }
        List<String> rows = new ArrayList<>();
        for (T item : bean.getData()) {
            // Rows follow the order of the data, and text.of decides the text of each row.
            rows.add(text.of(item));
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
        return true;
    }
}
