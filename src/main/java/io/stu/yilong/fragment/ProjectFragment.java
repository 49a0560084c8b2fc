/*
 * Shows the course list for the stored cid and a formatted time value. It loads both through
 * YiProjectMyPresenter, using the cid and token read from SharedPreferencesUtil. initData builds
 * the request maps, creates the presenter, asks for the course list and the time, and shows a
 * loading indicator; onResume asks for the time again. Both answers come back through onScuess,
 * which tells them apart by bean type. A YiCourseBean fills the RecyclerView, or sends the user to
 * LoginActivity when error_code is -1; a YiCourseTimeBean sets the time text. The presenter is
 * stopped when the view or the fragment is destroyed.
 */
package io.stu.yilong.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.stu.yilong.R;
import io.stu.yilong.activity.yicourse.MyCourseActivity;
import io.stu.yilong.activity.yicourse.ProjectDetailActivity;
import io.stu.yilong.activity.yicourse.RecodeActivity;
import io.stu.yilong.activity.yilogin.LoginActivity;
import io.stu.yilong.activity.yivideo.YiDownloadListActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.ProjectFragmentPresenter.YiProjectMyPresenter;
import io.stu.yilong.yiadapter.MyCourseAdapter;
import io.stu.yilong.yibean.YiCourseBean;
import io.stu.yilong.yibean.YiCourseTimeBean;
import io.stu.yilong.yipush.TagAliasOperatorHelper;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiDateUtil;
import io.stu.yilong.yiutil.YiFileUtil;
import io.stu.yilong.yiutil.YiLogUtils;
import io.stu.yilong.yiutil.YiOtherUtils;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：我的项目
 */
public class ProjectFragment extends BaseFragment implements Contracts.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.li_listener)
    LinearLayout liListener;
    @BindView(R.id.li_recode)
    LinearLayout liRecode;
    @BindView(R.id.li_off_line)
    LinearLayout liOffLine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    /**
     * Created in initData. getData uses it without a null check, so initData has to set it before
     * getData runs.
     */
    private YiProjectMyPresenter yiProjectMyPresenter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop is reached from both onDestroyView and onDestroy. The null check covers a fragment
        // that is destroyed before initData created the presenter.
        if (yiProjectMyPresenter != null) {
            yiProjectMyPresenter.stop();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (yiProjectMyPresenter != null) {
            yiProjectMyPresenter.stop();
        }
    }

    @Override
    protected void initData() {
        // params carries the cid for the course request and headers carries the stored token as
        // Authorization. cid + "" turns a null cid into the text "null".
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> headers = new HashMap<>();
        String cid = SharedPreferencesUtil.getInstance(getContext()).getSP("cid");
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        params.put("cid", cid + "");
        headers.put("Authorization", token);
        yiProjectMyPresenter = new YiProjectMyPresenter(this);
        if (yiProjectMyPresenter != null) {
            // The course answer arrives in onScuess as a YiCourseBean.
            yiProjectMyPresenter.courseCid(params, headers);
        }
        getData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // dismissLoading is called only for a course answer in onScuess and in onFaile, so a time
        // answer alone leaves the indicator showing.
        showLoading();
    }

    /**
     * Requests the time value with only the Authorization header. It runs from initData and again
     * on every onResume, so the time text is refreshed each time the fragment resumes.
     */
    public void getData() {
        Map<String, Object> headers = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headers.put("Authorization", token);
        yiProjectMyPresenter.getTime(headers);
    }

    @Override
    protected void initView(View v) {
        // Hides the back button and sets the placeholder text that stays until a course answer
        // arrives. deleteFile then clears the JiangYi folder each time initView runs.
        imBack.setVisibility(View.GONE);
        shoucang.setText("暂无课程");
        toolbarTitle.setText("我的课程");
        img.setBackgroundResource(R.mipmap.noti);
        deleteFile();
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 功能：删除外部存储中的 JiangYi 目录
     */
    public void deleteFile() {
        // Concatenating the File with a string uses its path; for example, /storage/emulated/0
        // becomes /storage/emulated/0/JiangYi.
        String s = Environment.getExternalStorageDirectory() + "/JiangYi";
        YiFileUtil.deleteDir(s);
    }

    /**
     * im_back is bound here too but has no case in the switch, so a click on it does nothing after
     * the fast-click check.
     */
    @OnClick({R.id.im_back, R.id.li_listener, R.id.li_recode, R.id.li_off_line})
    public void onViewClicked(View view) {
        // 防止快速点击
        if (!YiOtherUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.li_listener:
                // 我的课程
                goTo(MyCourseActivity.class);
                break;
            case R.id.li_recode:
                // 学习记录
                goTo(RecodeActivity.class);
                break;
            case R.id.li_off_line:
                // 离线下载
                goTo(YiDownloadListActivity.class);
                break;
        }
    }


    @Override
    public void onScuess(Object o) {
        if (o instanceof YiCourseBean) {
            YiCourseBean bean = (YiCourseBean) o;
            List<YiCourseBean.InfoBean> info = bean.getInfo();
            int code = bean.getErr();
            int error_code = bean.getError_code();
            dismissLoading();
            msg = bean.getMsg();
            // error_code -1 is checked before err. It removes the stored phone as push alias,
            // clears the preferences, opens LoginActivity and finishes the host activity.
            if (error_code == -1) {
                // The phone is read before clear() runs, because the alias removal needs it.
                String phone = SharedPreferencesUtil.getInstance(getContext()).getSP("phone");
                if (!TextUtils.isEmpty(phone)) {
                    action = TagAliasOperatorHelper.ACTION_DELETE;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = action;
                    // The shared sequence counter is raised before handleAction, so each alias
                    // request carries a new number.
                    TagAliasOperatorHelper.sequence++;
                    isAliasAction = true;
                    tagAliasBean.alias = phone;
                    tagAliasBean.isAliasAction = isAliasAction;
                    TagAliasOperatorHelper.getInstance().handleAction(getContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                }
                SharedPreferencesUtil.getInstance(getContext()).clear();
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();

            } else {
                if (code == 0) {
                    // The binding sets img to null on unbind, so an answer that arrives after the
                    // view is gone returns here.
                    if (img == null) {
                        return;
                    }
                    // A null info list shows the no-purchased-courses placeholder, while an empty
                    // list leaves the views unchanged.
                    if (info == null) {
                        img.setVisibility(View.VISIBLE);
                        shoucang.setVisibility(View.VISIBLE);
                        shoucang.setText("暂无购买课程");
                    } else {
                        if (info.size() > 0) {
                            // The subjects of all entries go into one adapter. The placeholders
                            // are hidden if any entry has subjects.
                            List<YiCourseBean.InfoBean.SubjectBean> subject = new ArrayList<>();
                            // Example: entries holding 2, null and 3 subjects give a five-item
                            // list. If every entry has no subjects, the placeholders stay visible
                            // and an empty adapter is still set.
                            for (int i = 0; i < info.size(); i++) {
                                if (info.get(i).getSubject() != null) {
                                    subject.addAll(info.get(i).getSubject());
                                }
                            }
                            if (subject.size() > 0) {
                                img.setVisibility(View.GONE);
                                shoucang.setVisibility(View.GONE);
                            }
                            // Each course answer creates a new adapter, which replaces any earlier
                            // one on the RecyclerView.
                            MyCourseAdapter courseAdapter = new MyCourseAdapter(1, subject);
                            recyclerView.setAdapter(courseAdapter);
                            courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // position indexes the subjects of all entries, in order.
                                    int k_id = subject.get(position).getK_id();
                                    String name = subject.get(position).getK_name();
                                    // 防止快速点击
                                    if (!YiOtherUtils.isFastClick()) {
                                        return;
                                    }
                                    switch (view.getId()) {
                                        // Only the child view with id study opens
                                        // ProjectDetailActivity. It passes the subject's k_id as
                                        // sid and its k_name as name.
                                        case R.id.study:
                                            Intent intent = new Intent(getContext(), ProjectDetailActivity.class);
                                            intent.putExtra("sid", k_id);
                                            intent.putExtra("name", name);
                                            startActivity(intent);
                                            break;

                                    }
                                }
                            });

                        }
                    }
                } else {
                    // Any nonzero err shows the server message as a toast.
                    YiToastUtil.showText(getContext(), msg);
                }
            }
        } else if (o instanceof YiCourseTimeBean) {
            YiCourseTimeBean bean = (YiCourseTimeBean) o;
            int err = bean.getErr();
            // Only err 0 updates the text, after YiDateUtil.toTime formats the raw data value. The
            // time null check stops an answer that arrives after unbind.
            if (err == 0) {
                if (time == null) {
                    return;
                }
                String timeText = YiDateUtil.toTime(bean.getData());
                time.setText(timeText);

            }
        }

    }

    /**
     * action, isAliasAction and msg are written in onScuess; msg is also the text that getPopu
     * shows.
     */
    private int action;
    private boolean isAliasAction;
    private String msg;
    private boolean bool1;
    private boolean bool2;
    private Button btn;
    private EditText edname;
    private EditText edpswd;
    private ImageView eliminateImg;
    private ImageView sfEliminateImg;
    private InputMethodManager imm;

    /**
     * Builds a dialog that cannot be cancelled and shows the last msg. Its cancel button is
     * hidden, so the confirm button, which opens LoginActivity and finishes the host activity, is
     * the only way out.
     */
    public void getPopu() {
        View popuView = LayoutInflater.from(getContext()).inflate(R.layout.new_order, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(popuView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        Button btn = popuView.findViewById(R.id.konw);
        Button cancle = popuView.findViewById(R.id.cancle);
        TextView msgView = popuView.findViewById(R.id.zhu);
        msgView.setText(msg);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancle.setVisibility(View.GONE);
        btn.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
            dialog.dismiss();
        });

        dialog.show();
        // Sets a transparent background on the dialog window once it has been shown, so only the
        // inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onFaile(String s) {
        // Failures are only logged and the loading indicator dismissed; the list and the time keep
        // their previous contents.
        YiLogUtils.e(s);
        dismissLoading();
    }


}
