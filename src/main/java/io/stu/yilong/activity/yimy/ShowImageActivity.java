/*
 * Full-screen image pager. The static show() is the entry point: it packs the URLs and a type into
 * intent extras, and initView reads them back into MyShowImageAdapter.
 */
package io.stu.yilong.activity.yimy;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.yiadapter.MyShowImageAdapter;

import java.util.ArrayList;

/**
 * 全屏看图; type 2 时长按可保存到相册
 */
public class ShowImageActivity extends BaseActivity {

    /**
     * The extra names "urls" and "type" must match the ones initView reads; renaming only one side
     * leaves the pager with no URLs or with the default type.
     */
    public static void show(Context context, ArrayList<String> urls, int type) {
        context.startActivity(new Intent(context, ShowImageActivity.class).putStringArrayListExtra("urls", urls).putExtra("type", type));
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_show_image;
    }

    /**
     * If the "type" extra is missing, the viewer falls back to type 1.
     */
    @Override
    protected void initView() {
        ((ViewPager) findViewById(R.id.show_pager)).setAdapter(new MyShowImageAdapter(
                getIntent().getStringArrayListExtra("urls"), this, getIntent().getIntExtra("type", 1)));
    }

    @Override
    protected void initData() {
    }
}
