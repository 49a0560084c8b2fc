/*
 * Course screen that does not play video. initView copies the intent extras into course, storing
 * videoId under url, and wires the buttons. initData then adds the token header and sends estAdd
 * and the listen record. Collect replies and listen-record replies both arrive as YiRegistBean in
 * onScuess, so the collecting flag tells them apart. Download adds a DownloadInfo to the list from
 * DownloadInfo.getDownloads. Subclasses override collect and handouts and reuse course, headers
 * and both flags.
 */
package io.stu.yilong.activity.yivideo;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.bokecc.vod.data.DownloadInfo;

import io.stu.yilong.R;
import io.stu.yilong.activity.yijiangyi.JiangYiActivity;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.ProjectFragmentPresenter.AddLiCoursesPresenter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiLogUtils;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程播放页 (不播放视频, extras "videoId"、"videoTitle"、"sid" 文本): 打开时记下听课, 收藏/取消收藏, 讲义, 离线下载
 */
public class YiSpeedPlayActivity extends BaseActivity implements Contracts.BaseView {
    protected final Map<String, Object> headers = new HashMap<>();
    /**
     * 这节课: sid、name、url
     */
    protected final Map<String, Object> course = new HashMap<>();
    /**
     * collected matches the button text through setCollected. collecting is true only between
     * sending a collect request and receiving its reply or failure.
     */
    protected boolean collected;
    protected boolean collecting;
    private AddLiCoursesPresenter addLiCoursesPresenter;
    private Button coll;

    public static void start(Context context, String videoId, String videoTitle, String sid) {
        Intent intent = new Intent(context, YiSpeedPlayActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTitle", videoTitle);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        course.put("sid", intent.getStringExtra("sid"));
        course.put("name", intent.getStringExtra("videoTitle"));
        course.put("url", intent.getStringExtra("videoId"));
        ((TextView) findViewById(R.id.toolbar_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.play_title)).setText(intent.getStringExtra("videoTitle"));
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        coll = findViewById(R.id.play_coll);
        coll.setOnClickListener(v -> collect());
        findViewById(R.id.play_handout).setOnClickListener(v -> handouts());
        findViewById(R.id.play_down).setOnClickListener(v -> {
            // Each tap adds another entry, dated at the moment of the tap, and shows a toast.
            DownloadInfo.getDownloads().add(new DownloadInfo((String) course.get("url"), (String) course.get("name"), (String) course.get("sid"), new Date()));
            YiToastUtil.showText(this, "已加入离线下载");
        });
    }

    @Override
    protected void initData() {
        // Headers are filled here, after initView has filled course, so both maps are ready before
        // the first request goes out.
        headers.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        addLiCoursesPresenter = new AddLiCoursesPresenter(this);
        addLiCoursesPresenter.estAdd(headers);
        addLiCoursesPresenter.addlistenerCourse(course, headers);
    }

    protected void collect() {
        if (collected) {
            addLiCoursesPresenter.deleteColl(course, headers);
            // The screen is marked uncollected at once, without waiting for the reply. The delete
            // reply arrives while collecting is false, so it only shows a toast on error.
            setCollected(false);
        } else {
            collecting = true;
            addLiCoursesPresenter.addColl(course, headers);
        }
    }

    protected void setCollected(boolean collected) {
        this.collected = collected;
        coll.setText(collected ? "已收藏" : "收藏");
    }

    protected void handouts() {
        Intent intent = new Intent(this, JiangYiActivity.class);
        intent.putExtra("sid", (String) course.get("sid"));
        startActivity(intent);
    }

    /**
     * 收藏的结果总是提示; 听课记录只在失败时提示
     */
    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRegistBean) {
            YiRegistBean bean = (YiRegistBean) o;
            // Trace: a collect reply with err 0 shows its msg and sets the button to 已收藏. A
            // listen-record reply with err 0 stays silent. Either reply with a non-zero err shows
            // its msg.
            if (collecting || bean.getErr() != 0) {
                YiToastUtil.showText(this, bean.getMsg());
            }
            if (collecting && bean.getErr() == 0) {
                setCollected(true);
            }
            collecting = false;
        }
    }

    @Override
    public void onFaile(String error) {
        // Cleared on failure so that the next YiRegistBean, such as a listen-record reply, is not
        // taken as a collect result.
        collecting = false;
        YiLogUtils.e(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops only the base presenter; subclasses stop their own.
        addLiCoursesPresenter.stop();
    }
}
