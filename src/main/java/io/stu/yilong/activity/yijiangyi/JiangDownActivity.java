/*
 * Lists the files in the JiangYi folder on external storage, with no network request. The "删除"
 * action deletes the file and removes its row when the delete works. onScuess is empty, since
 * nothing here calls a presenter.
 */
package io.stu.yilong.activity.yijiangyi;

import android.os.Environment;

import io.stu.yilong.base.BaseListActivity;
import io.stu.yilong.yiutil.YiToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 已下载的讲义 (NewJiangYiActivity 下载的文件), "删除"删掉文件
 */
public class JiangDownActivity extends BaseListActivity<File> {

    /**
     * 讲义的下载目录, 我的课程页每次打开时清空
     */
    public static File dir() {
        return new File(Environment.getExternalStorageDirectory(), "JiangYi");
    }

    @Override
    protected String title() {
        return "已下载讲义";
    }

    @Override
    protected void initData() {
        // listFiles returns null when the folder does not exist, and that null becomes an empty
        // list.
        File[] files = dir().listFiles();
        // The array is copied into an ArrayList, which can grow and shrink, unlike the fixed-size
        // list from Arrays.asList.
        show(new ArrayList<>(Arrays.asList(files == null ? new File[0] : files)), "删除", File::getName);
    }

    @Override
    protected void onAction(File item) {
        // The row is removed, at the inherited position field, and the toast shown only when
        // File.delete returns true; a failed delete changes nothing.
        if (item.delete()) {
            adapter.remove(position);
            YiToastUtil.showText(this, "已删除");
        }
    }

    @Override
    public void onScuess(Object o) {
    }
}
