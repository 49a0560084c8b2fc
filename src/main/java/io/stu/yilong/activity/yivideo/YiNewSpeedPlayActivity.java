/*
 * Variant of the course screen that sends collect through YiProjectMyPresenter and opens
 * NewJiangYiActivity for handouts. It keeps the base class's intent parsing, listen record and
 * reply handling.
 */
package io.stu.yilong.activity.yivideo;

import android.content.Intent;

import io.stu.yilong.activity.yijiangyi.NewJiangYiActivity;
import io.stu.yilong.presenter.ProjectFragmentPresenter.YiProjectMyPresenter;

/**
 * 新版播放页 (从课程资源打开): 收藏走 class/co_add, 讲义打开 NewJiangYiActivity
 */
public class YiNewSpeedPlayActivity extends YiSpeedPlayActivity {
    private YiProjectMyPresenter yiProjectMyPresenter;

    @Override
    protected void initData() {
        // super runs first because it fills headers and starts the base presenter, and collect
        // here reuses headers.
        super.initData();
        yiProjectMyPresenter = new YiProjectMyPresenter(this);
    }

    @Override
    protected void collect() {
        // collecting is set so that the base onScuess treats a YiRegistBean reply as the collect
        // result and marks the button.
        if (!collected) {
            collecting = true;
            yiProjectMyPresenter.collsubject(course, headers);
        }
    }

    @Override
    protected void handouts() {
        Intent intent = new Intent(this, NewJiangYiActivity.class);
        intent.putExtra("sid", (String) course.get("sid"));
        intent.putExtra("videoTitle", (String) course.get("name"));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy stops the base presenter; this line stops the one made here.
        yiProjectMyPresenter.stop();
    }
}
