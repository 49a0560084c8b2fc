/*
 * Lists courses that have playbacks, with each course's playback count. It reuses its parent's
 * paged list but fetches everything in one request. load ignores page and params, and each reply
 * goes through the shared show method into its own courses list.
 */
package io.stu.yilong.fragment.newlivestreaming;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.presenter.YiNewPresenter.YiNewLivePresenter;
import io.stu.yilong.yibean.yinewlive.YiNewPlaybackCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程回放: 有回放的课程和各自的回放数, 一次取全
 */
public class NewPlaybackCourseFragment extends NewPlaybackTimeFragment {
    private final List<YiNewPlaybackCourseBean.DataBean> courses = new ArrayList<>();

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // Each row uses the platform two-line item: the course name on top, and for example 5节回放
        // below when count is 5.
        return new BaseQuickAdapter<YiNewPlaybackCourseBean.DataBean, BaseViewHolder>(android.R.layout.simple_list_item_2, courses) {
            @Override
            protected void convert(BaseViewHolder helper, YiNewPlaybackCourseBean.DataBean item) {
                helper.setText(android.R.id.text1, item.getCurr_name())
                        .setText(android.R.id.text2, item.getCount() + "节回放");
            }
        };
    }

    @Override
    protected YiNewLivePresenter presenter() {
        return new YiNewLivePresenter(this);
    }

    @Override
    protected void load() {
        presenter.livePlayBackCourse(head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewPlaybackCourseBean) {
            // Forcing page to 1 makes show replace courses instead of appending, whether refresh
            // or load more started the request.
            page = 1;
            show(courses, ((YiNewPlaybackCourseBean) o).getData());
        }
    }
}
