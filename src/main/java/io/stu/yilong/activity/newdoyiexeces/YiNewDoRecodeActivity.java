/*
 * Shows the practice log followed by a count chart, which can be switched between days and weeks.
 * The log request and a chart request both start in initData; the button flips the week flag and
 * asks again. Each reply replaces only its own cached text, records or chart, and the info view
 * always shows records followed by chart. So a late reply never wipes the other part.
 */
package io.stu.yilong.activity.newdoyiexeces;

import android.widget.TextView;

import io.stu.yilong.fragment.newbank.TopicFragment;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.NewQuestionaPresenter.YiNewDoRecodePresenter;
import io.stu.yilong.yibean.YiNewChartBean;
import io.stu.yilong.yibean.YiNewChartWeekBean;
import io.stu.yilong.yibean.YiNewRecodeBean;

import java.util.Map;

/**
 * 做题记录 (t_examlog) 和做题统计 (t_examlog_ex), 统计可按日或按周看
 */
public class YiNewDoRecodeActivity extends YiNewListActivity {
    private YiNewDoRecodePresenter presenter;
    /**
     * Both caches start empty, so the info view shows only whichever reply has arrived.
     */
    private String records = "";
    private String chart = "";
    private boolean week;

    @Override
    protected void initData() {
        title("做题记录");
        presenter = new YiNewDoRecodePresenter(this);
        presenter.getData(NewCourseFragment.head(this), TopicFragment.subject(this));
        action("按周统计", v -> {
            // The button text names the other view: while weekly it reads "按日统计", while daily
            // "按周统计".
            week = !week;
            ((TextView) v).setText(week ? "按日统计" : "按周统计");
            loadChart();
        });
        loadChart();
    }

    private void loadChart() {
        Map<String, Object> params = TopicFragment.subject(this);
        // type is 2 for weekly and 1 for daily, and the flag also picks which presenter method
        // sends it.
        params.put("type", week ? 2 : 1);
        if (week) {
            presenter.getDatasWeek(NewCourseFragment.head(this), params);
        } else {
            presenter.getDatas(NewCourseFragment.head(this), params);
        }
    }

    @Override
    public void onScuess(Object o) {
        StringBuilder text = new StringBuilder();
        if (o instanceof YiNewRecodeBean && ((YiNewRecodeBean) o).getData() != null) {
            for (YiNewRecodeBean.DataBean log : ((YiNewRecodeBean) o).getData()) {
                // Each log becomes one line, for example "name  time  答对 8/10".
                text.append(log.getName()).append("  ").append(log.getTime())
                        .append("  答对 ").append(log.getRight()).append('/').append(log.getTotal()).append('\n');
            }
            records = text.toString();
        } else if (o instanceof YiNewChartBean && ((YiNewChartBean) o).getData() != null) {
            // The heading "每周做题" is used only when the result is also a YiNewChartWeekBean.
            text.append(o instanceof YiNewChartWeekBean ? "\n每周做题\n" : "\n每日做题\n");
            for (YiNewChartBean.DataBean day : ((YiNewChartBean) o).getData()) {
                text.append(day.getName()).append("  ").append(day.getNum()).append(" 题\n");
            }
            chart = text.toString();
        }
        // A result of another type or with null data leaves both caches as they were and re-shows
        // them.
        info.setText(records + chart);
    }
}
