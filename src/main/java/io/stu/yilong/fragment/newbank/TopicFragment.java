/*
 * Builds the question-bank home page for the subject stored as "new_sid". initData creates the
 * presenter and asks for the service phone number and update info. Each onResume either fetches
 * the first available subject (when none is stored) or reloads when the stored subject differs
 * from shown. load sends three requests for that subject. All replies arrive in onScuess and are
 * told apart by their type. The buttons open the bank's activities, and "continue" resumes from
 * the last record.
 */
package io.stu.yilong.fragment.newbank;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import io.stu.yilong.R;
import io.stu.yilong.activity.newdoyiexeces.YiChapterPracticeActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewAllProjectActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewDoCollActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewDoExActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewDoRecodeActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewHaveBuyActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewWrongActivity;
import io.stu.yilong.activity.newdoyiexeces.YiPreviousPastActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.NewQuestionaPresenter.YiNewBankQuestionPresenter;
import io.stu.yilong.yibean.YiCountinueBean;
import io.stu.yilong.yibean.YiNewProjectBean;
import io.stu.yilong.yibean.YiNewTopicBean;
import io.stu.yilong.yibean.YiStatisticsBean;
import io.stu.yilong.yibean.YiUpdateBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 题库页: 当前科目的试卷、继续做题、学习统计, 以及章节练习、真题、记录、错题、收藏的入口
 */
public class TopicFragment extends BaseFragment implements Contracts.BaseView, View.OnClickListener {
    private YiNewBankQuestionPresenter presenter;
    private TextView name;
    private TextView stat;
    private TextView goOn;
    private TextView phone;
    private RecyclerView list;
    private YiCountinueBean.DataBean last;
    //当前显示的科目
    private String shown;

    /** 请求参数: 当前科目 */
    public static Map<String, Object> subject(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("s_id", SharedPreferencesUtil.getInstance(context).getSP("new_sid"));
        return params;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initView(View view) {
        name = view.findViewById(R.id.topic_name);
        stat = view.findViewById(R.id.topic_stat);
        goOn = view.findViewById(R.id.topic_continue);
        phone = view.findViewById(R.id.topic_phone);
        list = view.findViewById(R.id.topic_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // All eight views share onClick. topic_coll has no case of its own and is handled by the
        // default branch.
        for (int id : new int[]{R.id.topic_name, R.id.topic_all, R.id.topic_continue, R.id.topic_chapter,
                R.id.topic_past, R.id.topic_recode, R.id.topic_wrong, R.id.topic_coll}) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // Created here and used later by onResume, so onResume depends on initData having run.
        presenter = new YiNewBankQuestionPresenter(this);
        presenter.getPhone();
        presenter.update();
    }

    @Override
    public void onResume() {
        super.onResume();
        String sid = SharedPreferencesUtil.getInstance(getContext()).getSP("new_sid");
        // An empty sid means no subject has been picked yet. The YiNewProjectBean reply stores the
        // first one and then calls load.
        if (sid.isEmpty()) {
            //首次进入: 取第一个项目的第一个科目
            presenter.getFirst(NewCourseFragment.head(getContext()));
        } else if (!sid.equals(shown)) {
            load(sid);
        }
    }

    private void load(String sid) {
        // shown is recorded before the requests go out, so a resume that happens while they are
        // pending does not repeat them.
        shown = sid;
        name.setText(SharedPreferencesUtil.getInstance(getContext()).getSP("new_name"));
        Map<String, Object> params = subject(getContext());
        Map<String, Object> head = NewCourseFragment.head(getContext());
        // These three replies are handled by type in onScuess, so their order does not matter.
        presenter.getData(head, params);
        presenter.getcontinue(head, params);
        presenter.getStatistics(head, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_name:
                goTo(YiNewHaveBuyActivity.class);
                break;
            case R.id.topic_all:
                goTo(YiNewAllProjectActivity.class);
                break;
            case R.id.topic_continue:
                // last is only non-null after a continue reply. The button is hidden while last is
                // null. "[-1]" is passed as given.
                YiNewDoExActivity.start(getContext(), last.getT_dotype(), last.getTq_id(), "[-1]");
                break;
            case R.id.topic_chapter:
                goTo(YiChapterPracticeActivity.class);
                break;
            case R.id.topic_past:
                goTo(YiPreviousPastActivity.class);
                break;
            case R.id.topic_recode:
                goTo(YiNewDoRecodeActivity.class);
                break;
            case R.id.topic_wrong:
                goTo(YiNewWrongActivity.class);
                break;
            default:
                goTo(YiNewDoCollActivity.class);
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof String) {
            //客服电话
            phone.setText("客服电话: " + JSONObject.parseObject((String) o).getString("data"));
        } else if (o instanceof YiNewProjectBean) {
            YiNewProjectBean.DataBean data = ((YiNewProjectBean) o).getData();
            // If there is no project, no subject list or no first subject, an error toast is shown
            // through onFaile.
            if (data == null || data.getTproj_list() == null || data.getTproj_list().isEmpty()
                    || data.getTproj_list().get(0).getSubject_list().isEmpty()) {
                onFaile("暂无可选科目");
                return;
            }
            YiNewProjectBean.DataBean.TprojListBean.SubjectListBean first =
                    data.getTproj_list().get(0).getSubject_list().get(0);
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(getContext());
            // Stores the first subject so later resumes find a sid. load is then called with the
            // id converted to text.
            sp.putSP("new_sid", first.getS_id());
            sp.putSP("new_name", first.getS_name());
            load(String.valueOf(first.getS_id()));
        } else if (o instanceof YiNewTopicBean) {
            YiNewTopicBean.DataBean data = ((YiNewTopicBean) o).getData();
            if (data != null && data.getTp_list() != null) {
                // The paper list is drawn into the fragment's RecyclerView by
                // YiPreviousPastActivity.show.
                YiPreviousPastActivity.show(list, data.getTp_list());
            }
        } else if (o instanceof YiCountinueBean) {
            last = ((YiCountinueBean) o).getData();
            // With no continue record the button is hidden.
            goOn.setVisibility(last == null ? View.GONE : View.VISIBLE);
            if (last != null) {
                goOn.setText("继续做题: " + last.getName());
            }
        } else if (o instanceof YiStatisticsBean) {
            YiStatisticsBean.DataBean data = ((YiStatisticsBean) o).getData();
            if (data != null) {
                // For example, do_num 120, right_rate 85 and study_day 7 show "已做 120 题 · 正确率 85%
                // · 学习 7 天".
                stat.setText("已做 " + data.getDo_num() + " 题 · 正确率 " + data.getRight_rate()
                        + "% · 学习 " + data.getStudy_day() + " 天");
            }
        } else if (o instanceof YiUpdateBean) {
            YiUpdateBean.InfoBean info = ((YiUpdateBean) o).getInfo();
            // A notice is shown only when the server's version_code is higher than the installed
            // one.
            if (info != null && info.getVersion_code() > versionCode()) {
                YiToastUtil.showText(getContext(), "发现新版本 " + info.getVersion());
            }
        }
    }

    private int versionCode() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 when the package lookup fails, so any positive server code then triggers the
            // notice.
            return 0;
        }
    }

    @Override
    public void onFaile(String error) {
        // Every error is shown as a toast, including the local "暂无可选科目".
        YiToastUtil.showText(getContext(), error);
    }
}
