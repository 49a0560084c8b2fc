/*
 * Loads the question types for the current subject into a four-column grid. The adapter keeps the
 * selection, and every item change rewrites the "已选题型:" line. The start button collects the
 * selected type ids as a JSON array and opens the practice page in chapter mode.
 */
package io.stu.yilong.activity.newdoyiexeces;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;

import io.stu.yilong.fragment.newbank.TopicFragment;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.NewQuestionaPresenter.YiNewChapterPresenter;
import io.stu.yilong.yiadapter.NewTypeAdapter;
import io.stu.yilong.yibean.YiNewChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节练习: 选题型 (第一项"全部"与其余互斥) 后开始练习
 */
public class YiChapterPracticeActivity extends YiNewListActivity {
    /**
     * Set only when a non-empty type list arrives; showSelect and the button both read it.
     */
    private NewTypeAdapter adapter;

    @Override
    protected void initData() {
        title("章节练习");
        // Sets a four-column grid as the layout manager for the type list.
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        new YiNewChapterPresenter(this).getData(NewCourseFragment.head(this), TopicFragment.subject(this));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewChapterBean) {
            List<YiNewChapterBean.DataBean> types = ((YiNewChapterBean) o).getData();
            // A null or empty list goes to onFaile, so no adapter is created and no start button
            // appears.
            if (types == null || types.isEmpty()) {
                onFaile("暂无题型");
                return;
            }
            adapter = new NewTypeAdapter(this, types);
            // The click arguments are ignored; each click just rebuilds the summary from
            // adapter.getSelect().
            adapter.setOnItemListener((view, position, name) -> showSelect());
            recycler.setAdapter(adapter);
            // Shows the summary for the adapter's starting selection before any click.
            showSelect();
            action("开始练习", v -> {
                List<Integer> ids = new ArrayList<>();
                for (YiNewChapterBean.DataBean type : adapter.getSelect()) {
                    ids.add(type.getId());
                }
                // The ids become a JSON array string, for example ids 3 and 5 give "[3,5]". It is
                // sent as s_type with t_dotype 1 and tq_id 0.
                YiNewDoExActivity.start(this, 1, 0, JSON.toJSONString(ids));
            });
        }
    }

    private void showSelect() {
        // Builds the text by adding each selected type's name after a space; with no selection
        // only "已选题型:" remains.
        StringBuilder names = new StringBuilder("已选题型:");
        for (YiNewChapterBean.DataBean type : adapter.getSelect()) {
            names.append(' ').append(type.getName());
        }
        info.setText(names);
    }
}
