/*
 * Extends the time-ordered playback list with a project filter. initData also asks for the project
 * list, and the first reply with data becomes a row of tabs headed by one for all projects.
 * Selecting a tab stores its tag in pid, resets to page 1 and reloads, and params adds pid to the
 * inherited page and count. Replies other than the project list fall through to the parent's
 * handling.
 */
package io.stu.yilong.fragment.newliveopen;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import io.stu.yilong.R;
import io.stu.yilong.fragment.newlivestreaming.NewPlaybackTimeFragment;
import io.stu.yilong.presenter.YiNewPresenter.YiNewLivePresenter;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseProlistBean;

import java.util.Map;

/**
 * 往期回看: 公开课的回看, 可按项目筛选
 */
public class NewLookBackFragment extends NewPlaybackTimeFragment {
    //选中的项目, "" 为全部
    protected Object pid = "";

    @Override
    protected YiNewLivePresenter presenter() {
        return new YiNewLivePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // super.initData sets head and presenter first, and openproject needs both.
        presenter.openproject(head);
    }

    @Override
    protected Map<String, Object> params() {
        Map<String, Object> par = super.params();
        par.put("pid", pid);
        return par;
    }

    @Override
    protected void load() {
        presenter.LiveLookBack(head, params());
    }

    @Override
    public void onScuess(Object o) {
        if (!(o instanceof YiNewCourseProlistBean)) {
            super.onScuess(o);
            return;
        }
        YiNewCourseProlistBean bean = (YiNewCourseProlistBean) o;
        TabLayout tabs = root.findViewById(R.id.live_tabs);
        // The tab count check stops the tabs from being added twice if the project list arrives
        // again.
        if (bean.getData() == null || tabs.getTabCount() > 0) {
            return;
        }
        tabs.addTab(tabs.newTab().setText("全部").setTag(""));
        for (YiNewClassBean.DataBean project : bean.getData()) {
            tabs.addTab(tabs.newTab().setText(project.getName()).setTag(project.getId()));
        }
        tabs.setVisibility(View.VISIBLE);
        // The listener is attached after the tabs are added, so building the tabs does not itself
        // trigger a reload.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is "" for the all tab or a project id, and goes straight into the pid
                // parameter.
                pid = tab.getTag();
                page = 1;
                load();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
