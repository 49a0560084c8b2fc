/*
 * Shows a question-bank screen that reads a token, class type and course id from shared
 * preferences, asks a presenter for the course's subjects and a type list, and shows each subject
 * as a row with two fixed child entries in a RecyclerView. The presenter answers through onScuess
 * and onFaile, and onScuess tells the results apart by their bean class. Error code -1 opens a
 * re-login dialog, 0 with data fills the list, and any other code shows the server message in a
 * toast. Three shortcut rows open the collection, record and wrong-question screens. The presenter
 * is created in initData and stopped in both onDestroyView and onDestroy.
 */
package io.stu.yilong.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.stu.yilong.R;
import io.stu.yilong.activity.yibank.CollectionQuestionActivity;
import io.stu.yilong.activity.yibank.WrongQuestionActivity;
import io.stu.yilong.activity.yicourse.ExerciseRecodeActivity;
import io.stu.yilong.activity.yilogin.LoginActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiQuestionPresenter.YiBankListPresenter;
import io.stu.yilong.yiadapter.RecyclerAdapter;
import io.stu.yilong.yiadapter.SecondaryListAdapter;
import io.stu.yilong.yibean.YITypeBean;
import io.stu.yilong.yibean.YiCourseBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankQuestionFragment extends BaseFragment implements Contracts.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view)
    RelativeLayout view;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    @BindView(R.id.ti)
    TextView ti;
    /**
     * Stays null until initData runs, which is why both teardown methods check it before calling
     * stop.
     */
    private YiBankListPresenter yiBankListPresenter;
    private RecyclerAdapter adapter;
    /**
     * Subjects of the first info entry from the latest successful course response; they are also
     * passed to the adapter through setSid.
     */
    private List<YiCourseBean.InfoBean.SubjectBean> subject;
    /**
     * One tree node per subject: the subject name is the group, with the same two child labels
     * under each.
     */
    private List<SecondaryListAdapter.DataTree<String, String>> datas;
    @Override
    protected void initView(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (yiBankListPresenter != null){
            yiBankListPresenter.stop();
        }
    }

    @Override
    protected void initData() {

        // The token goes into the Authorization header, and cid goes into the bodies of both
        // requests.
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        String classType = SharedPreferencesUtil.getInstance(getContext()).getSP("class_type");
        String cid = SharedPreferencesUtil.getInstance(getContext()).getSP("cid");
        // A fixed title is used when no class type is stored, whether it is null or empty.
        if (TextUtils.isEmpty(classType)){
            ti.setText("我的题库");
        }else {
            ti.setText(classType);
        }
        toolbarTitle.setText("题库");
        // The empty-state image and text are set first, and the text stays until a response with
        // data hides it.
        img.setBackgroundResource(R.mipmap.noti);
        shoucang.setText("暂无题库");
        imBack.setVisibility(View.GONE);
        Map<String,Object>head=new HashMap<>();
        head.put("Authorization",token);
        Map<String,Object>body=new HashMap<>();
        body.put("cid",cid);
        // The presenter gets this fragment as its view, so its responses arrive in onScuess and
        // onFaile.
        yiBankListPresenter=new YiBankListPresenter(this);
        yiBankListPresenter.questionCourse(head,body);
        // The same cid value is sent under all three keys of the type request.
        Map<String,Object>typeParams=new HashMap<>();
        typeParams.put("c_id",cid);
        typeParams.put("s_id",cid);
        typeParams.put("n_type",cid);
        // Both requests share one header map and are sent one after the other; in onScuess only
        // the course response dismisses the loading indicator.
        yiBankListPresenter.TypeClass(typeParams,head);
        // Loading is dismissed either by a course response in onScuess or by onFaile.
        showLoading();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
    }
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_bank_question;
    }

    @OnClick({R.id.rl_collection, R.id.rl_recode, R.id.rl_wrong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_collection:
                goTo(CollectionQuestionActivity.class);
                break;
            case R.id.rl_recode:
                goTo(ExerciseRecodeActivity.class);
                break;
            case R.id.rl_wrong:
                goTo(WrongQuestionActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (yiBankListPresenter!=null){
            yiBankListPresenter.stop();
        }
    }

    /**
     * Builds a dialog that cannot be cancelled. Its confirm button starts LoginActivity, finishes
     * the host activity and then dismisses the dialog.
     */
    public void getPopus() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.new_order,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        Button konw=inflate.findViewById(R.id.konw);
        Button cancle = inflate.findViewById(R.id.cancle);
        TextView zhu=inflate.findViewById(R.id.zhu);
        zhu.setText("授权已过期请重新登录");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The cancel button is hidden, so confirming is the only way out of the dialog.
        cancle.setVisibility(View.GONE);
        konw.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
            dialog.dismiss();
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onScuess(Object o) {
        // Objects of any class other than these two are ignored.
        if (o instanceof YiCourseBean){
            YiCourseBean courseBean= (YiCourseBean) o;
            List<YiCourseBean.InfoBean> yiCourseInfo=courseBean.getInfo();
            // Loading is dismissed before the code is checked, so the dialog, the list or the
            // toast never appears while the spinner is still showing.
            dismissLoading();
            int code = courseBean.getError_code();
            String msg = courseBean.getMsg();
            if (code==-1){
                // authorization expired: ask the user to log in again
                getPopus();
            }else if (code==0){
                // A null or empty info list leaves the empty-state text in place, and only the
                // first info entry is read.
                if (yiCourseInfo != null && yiCourseInfo.size()>0){
                    // recyclerView is null after unbind has cleared the bindings, so a response
                    // that arrives late is dropped here.
                    if (recyclerView==null){
                        return;
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    shoucang.setVisibility(View.GONE);
                    subject=yiCourseInfo.get(0).getSubject();
                    adapter=new RecyclerAdapter(getContext());

                    datas = new ArrayList<>();
                    // For example, with two subjects datas gets two groups, each holding the same
                    // two child labels.
                    for (int i = 0; i <subject.size();i++){
                        // Concatenating "" turns a null name into the text "null" instead of
                        // throwing.
                        datas.add(new SecondaryListAdapter.DataTree<>(subject.get(i).getK_name() + "", new ArrayList<String>() {
                            {
                                add("历年真题");
                                add("章节练习");
                            }
                        }));
                    }
                    adapter.setData(datas);
                    adapter.setSid(subject);
                    recyclerView.setAdapter(adapter);
                }
            }else {
                YiToastUtil.showText(getContext(),msg);
            }
        }else if (o instanceof YITypeBean){

        }

    }

    @Override
    public void onFaile(String error) {
        // Loading is dismissed first, then the error message is handed to the base fragment's
        // netError.
        dismissLoading();
        netError(error);
    }
}
