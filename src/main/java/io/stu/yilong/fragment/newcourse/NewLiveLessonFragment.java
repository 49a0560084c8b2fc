/*
 * Shows the live-lesson tab as one list built from two adapters joined by a ConcatAdapter, with
 * live lessons on top and playbacks below. Each resume sends two requests with the same header and
 * pid. The live request uses type 2 and reports to this fragment, which fills liveAdapter and sets
 * the title. The playback request is given backAdapter as its view, so that adapter handles its
 * own reply.
 */
package io.stu.yilong.fragment.newcourse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewCourseTabPresenter;
import io.stu.yilong.yiadapter.NewLiveyiStreaming.YiNewOpenBackTwoAdapter;
import io.stu.yilong.yiadapter.NewLiveyiStreaming.YiNewPlaybackTimeTwoAdapter;
import io.stu.yilong.yibean.yinewlive.YiLiveCourseBean;

import java.util.Map;

/**
 * 课程页的 "直播课" 标签: 当前项目的直播课(已结束的可看回放), 下面是回放列表
 */
public class NewLiveLessonFragment extends BaseFragment implements Contracts.BaseView {
    private TextView title;
    private YiNewPlaybackTimeTwoAdapter liveAdapter;
    private YiNewOpenBackTwoAdapter backAdapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.new_course_recycler;
    }

    @Override
    protected void initView(View view) {
        title = view.findViewById(R.id.new_title);
        liveAdapter = new YiNewPlaybackTimeTwoAdapter(null);
        backAdapter = new YiNewOpenBackTwoAdapter(null);
        // ConcatAdapter lists every item of liveAdapter before any item of backAdapter.
        NewCourseFragment.recycler(view, new ConcatAdapter(liveAdapter, backAdapter));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> head = NewCourseFragment.head(getContext());
        String pid = NewCourseFragment.pid(getContext());
        new YiNewCourseTabPresenter(this).startsLive(head, NewCourseFragment.par("pid", pid, "type", 2));
        // The header map and pid are built once and shared by both requests.
        new YiNewCourseTabPresenter(backAdapter).startPlayBack(head, NewCourseFragment.par("pid", pid));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiLiveCourseBean) {
            liveAdapter.setNewData(((YiLiveCourseBean) o).getData());
            // The title counts only liveAdapter's items, not the playbacks below them.
            title.setText("直播课 " + liveAdapter.getItemCount() + " 节");
        }
    }

    @Override
    public void onFaile(String error) {
        netError(String.valueOf(error));
    }
}
