/*
 * Shows the course home page for the project saved in preferences, and offers static helpers that
 * other course screens call for request maps, playback and lists. Each onResume refreshes the
 * student info, the listening streak, study time and the project list, and loads the selected
 * project's data. A login reply that carries agreement ids opens a real-name signing dialog, and a
 * failed check opens it again. The first project received is saved as the default when none is
 * chosen. The pager holds five tab fragments.
 */
package io.stu.yilong.fragment.newcourse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.tabs.TabLayout;

import io.stu.yilong.R;
import io.stu.yilong.activity.newyicourse.NewAuditionAllProjectActivity;
import io.stu.yilong.activity.newyicourse.NewCollectCourseActiity;
import io.stu.yilong.activity.newyicourse.NewCourseRecordActivity;
import io.stu.yilong.activity.newyicourse.NewStuHaveBuyActivity;
import io.stu.yilong.activity.newyicourse.NewStudentAllProjectActivity;
import io.stu.yilong.activity.yinewmy.YiAgreementActivity;
import io.stu.yilong.activity.yinewmy.YiNewInformationListActivity;
import io.stu.yilong.activity.yivideo.YiNewSpeedPlayActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.base.Constants;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewAuditionPresenter;
import io.stu.yilong.presenter.YiNewLogPresenter.YiNewLoginPresenter;
import io.stu.yilong.yiadapter.PagerAdapter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.yilongnewbean.YiNewLoginBean;
import io.stu.yilong.yibean.yinewcourse.YiEstAddBean;
import io.stu.yilong.yibean.yinewcourse.YiNewAuditionBean;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseDurationBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseProlistBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseTabBean;
import io.stu.yilong.yibean.yinewcourse.YiNewguidanceBean;
import io.stu.yilong.yiutil.GsonUtil;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiDateUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新课程首页: 当前项目、连续听课天数、学习时长、试听、协议签署, 下面是课程/直播课/直播预告/听课历史/学习轨迹
 */
public class NewCourseFragment extends BaseFragment implements Contracts.BaseView {
    private TextView project;
    private TextView days;
    private TextView duration;
    private TextView audition;
    private TextView guide;
    private ViewPager pager;
    private YiNewAuditionPresenter presenter;
    private AlertDialog agreeDialog;
    private int agreeId;

    /** 带登录 token 的请求头 */
    public static Map<String, Object> head(Context context) {
        // Puts the stored token under Authorization, built with par.
        return par("Authorization", SharedPreferencesUtil.getInstance(context).getSP("token"));
    }

    /** 请求参数: 键, 值, 键, 值 ... */
    public static Map<String, Object> par(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** 当前选中的项目 id */
    public static String pid(Context context) {
        // An empty result means no project is chosen. showProject and the project-list reply both
        // check for this.
        return SharedPreferencesUtil.getInstance(context).getSP(Constants.STUSELECTPRO);
    }

    /** 打开播放页 */
    public static void play(Context context, String videoId, String title) {
        // Starts the player with the videoId and videoTitle extras.
        context.startActivity(new Intent(context, YiNewSpeedPlayActivity.class)
                .putExtra("videoId", videoId).putExtra("videoTitle", title));
    }

    /** 播放列表里的第一条 */
    public static void play(Context context, List<YiNewCourseTabBean.DataBean> list) {
        // Only the first entry is played. A null or empty list shows a toast instead.
        if (list == null || list.isEmpty()) {
            YiToastUtil.showText(context, "暂无视频");
        } else {
            play(context, list.get(0).getVideo_id(), list.get(0).getTitle());
        }
    }

    /** 在 new_course_list 布局里显示标题和各行 */
    public static void show(View root, String title, List<String> rows) {
        ((TextView) root.findViewById(R.id.new_title)).setText(rows.isEmpty() ? title + "\n暂无数据" : title);
        ((ListView) root.findViewById(R.id.new_list)).setAdapter(new ArrayAdapter<>(root.getContext(), android.R.layout.simple_list_item_1, rows));
    }

    /** new_course_recycler 布局里的列表 */
    public static void recycler(View root, RecyclerView.Adapter<?> adapter) {
        // The root view must contain new_recycler. A vertical LinearLayoutManager is set each
        // call.
        RecyclerView view = root.findViewById(R.id.new_recycler);
        view.setLayoutManager(new LinearLayoutManager(root.getContext()));
        view.setAdapter(adapter);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_new_course;
    }

    @Override
    protected void initView(View view) {
        project = view.findViewById(R.id.course_project);
        days = view.findViewById(R.id.course_days);
        duration = view.findViewById(R.id.course_duration);
        audition = view.findViewById(R.id.course_audition);
        guide = view.findViewById(R.id.course_guide);
        // Students see their own project list and other users see the audition list, based on
        // isStu.
        project.setOnClickListener(v -> goTo(isStu() ? NewStudentAllProjectActivity.class : NewAuditionAllProjectActivity.class));
        duration.setOnClickListener(v -> goTo(NewCourseRecordActivity.class));
        audition.setOnClickListener(v -> goTo(YiNewInformationListActivity.class));
        view.findViewById(R.id.course_buy).setOnClickListener(v -> goTo(NewStuHaveBuyActivity.class));
        view.findViewById(R.id.course_collect).setOnClickListener(v -> goTo(NewCollectCourseActiity.class));
        // A successful reply arrives as YiNewguidanceBean, which hides the button and stores
        // is_help as 1.
        guide.setOnClickListener(v -> presenter.yindao(head(getContext())));
        pager = view.findViewById(R.id.course_pager);
        // The tab titles follow the order of the five fragments.
        pager.setAdapter(new PagerAdapter(getChildFragmentManager(), Arrays.asList(new NewCourseTabFragment(),
                new NewLiveLessonFragment(), new NewLiveStreamingFragment(), new NewCourseHistoryFragment(),
                new NewCourseTrackFragment()), new String[]{"课程", "直播课", "直播预告", "听课历史", "学习轨迹"}));
        ((TabLayout) view.findViewById(R.id.course_tabs)).setupWithViewPager(pager);
    }

    @Override
    protected void initData() {
        // Created here. onResume, the click listeners and the dialog all rely on this field.
        presenter = new YiNewAuditionPresenter(this);
    }

    private boolean isStu() {
        // Only the stored value "1" counts as a student.
        return "1".equals(SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu"));
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> head = head(getContext());
        // Sends the push registration id with term_type 4 and is_agree_sign 1. The YiNewLoginBean
        // reply may open the agreement dialog.
        new YiNewLoginPresenter(this).stuInfo(head, par("info", JPushInterface.getRegistrationID(getContext()),
                "term_type", 4, "is_agree_sign", 1));
        presenter.estAdd(head);
        presenter.analyse(head);
        presenter.inprojList(head);
        showProject();
        // The guide button shows only when is_help is exactly "0".
        guide.setVisibility("0".equals(SharedPreferencesUtil.getInstance(getContext()).getSP("is_help")) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.stop();
    }

    private void showProject() {
        String name = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.PROSELECTNAME);
        // Shows "选择项目" when no name is stored, with " ▼" appended.
        project.setText((name.isEmpty() ? "选择项目" : name) + " ▼");
        if (!pid(getContext()).isEmpty()) {
            // Loads the project's data only once a project id exists.
            presenter.starts(head(getContext()), par("pid", pid(getContext())));
        }
    }

    /** 签署协议: 填姓名和身份证号实名认证, 可先查看协议 */
    private void showAgree() {
        // Returns early while a dialog is open, because both resumes and failed checks call this
        // method.
        if (agreeDialog != null && agreeDialog.isShowing()) {
            return;
        }
        EditText name = new EditText(getContext());
        name.setHint("姓名");
        EditText card = new EditText(getContext());
        card.setHint("身份证号");
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(name);
        box.addView(card);
        // "查看协议" opens the agreement with agreeId. "同意并认证" sends the entered name, ID number and
        // agr_id for checking.
        agreeDialog = new AlertDialog.Builder(getContext()).setTitle("请签署课程协议").setView(box)
                .setNeutralButton("查看协议", (d, w) -> startActivity(new Intent(getContext(), YiAgreementActivity.class).putExtra("agreeId", agreeId)))
                .setPositiveButton("同意并认证", (d, w) -> presenter.checkCard(head(getContext()), par("name", name.getText().toString(),
                        "id_card", card.getText().toString(), "agr_id", agreeId)))
                .show();
    }

    @Override
    public void onScuess(Object o) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(getContext());
        if (o instanceof YiEstAddBean) {
            days.setText("已连续听课 " + ((YiEstAddBean) o).getData() + " 天");
        } else if (o instanceof YiNewCourseDurationBean) {
            YiNewCourseDurationBean.DataBean data = ((YiNewCourseDurationBean) o).getData();
            if (data != null) {
                duration.setText("今日学习 " + YiDateUtil.toTime(data.getToday()) + "，累计 " + YiDateUtil.toTime(data.getTotal()) + " ›");
            }
        } else if (o instanceof YiNewCourseProlistBean) {
            List<YiNewClassBean.DataBean> list = ((YiNewCourseProlistBean) o).getData();
            // Only when no project is chosen: the first entry becomes the default, then the label
            // and pager adapter are refreshed.
            if (pid(getContext()).isEmpty() && list != null && !list.isEmpty()) {
                sp.putSP(Constants.STUSELECTPRO, list.get(0).getId());
                sp.putSP(Constants.PROSELECTNAME, list.get(0).getName());
                showProject();
                pager.getAdapter().notifyDataSetChanged();
            }
        } else if (o instanceof YiNewAuditionBean) {
            List<?> list = ((YiNewAuditionBean) o).getData();
            // A null list counts as 0 lessons.
            audition.setText("免费试听 " + (list == null ? 0 : list.size()) + " 节 ›");
        } else if (o instanceof YiNewguidanceBean) {
            sp.putSP("is_help", 1);
            guide.setVisibility(View.GONE);
        } else if (o instanceof YiNewLoginBean) {
            YiNewLoginBean.DataBean data = ((YiNewLoginBean) o).getData();
            // Only used when err is 0 and data exists. is_stu and the user JSON are stored, and
            // the first agreement id opens the dialog.
            if (((YiNewLoginBean) o).getErr() == 0 && data != null) {
                sp.putSP("is_stu", data.getIs_stu());
                sp.putSP("user_info", GsonUtil.toJsonStr(data));
                List<YiNewLoginBean.DataBean.AgreeIdAppListBean> ids = data.getAgree_id_app_list();
                if (ids != null && !ids.isEmpty()) {
                    agreeId = ids.get(0).getAgr_id();
                    showAgree();
                }
            }
        } else if (o instanceof YiRegistBean) {
            YiRegistBean bean = (YiRegistBean) o;
            // err 0 shows "认证成功". Any other value shows the server message and opens the dialog
            // again for another try.
            YiToastUtil.showText(getContext(), bean.getErr() == 0 ? "认证成功" : bean.getMsg());
            if (bean.getErr() != 0) {
                showAgree();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // String.valueOf turns a null error into "null" before it is passed to netError.
        netError(String.valueOf(error));
    }
}
