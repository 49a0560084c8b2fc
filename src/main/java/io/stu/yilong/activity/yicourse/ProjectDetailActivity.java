/*
 * Shows one course's subject list and routes taps to the study or handout screens. initView builds
 * the Authorization header from the stored token and reads class_type from preferences. initData
 * reads the stored cid and the intent's sid and name, fills both title views, and asks
 * YiProjectMyPresenter.course for the details. The presenter calls back onScuess, which builds a
 * CourseDetailAdapter over the returned rows and wires each row's buttons. The top bar offers back
 * and a link to JiangDownActivity.
 */
package io.stu.yilong.activity.yicourse;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.stu.yilong.R;
import io.stu.yilong.activity.yijiangyi.JiangDownActivity;
import io.stu.yilong.activity.yijiangyi.NewJiangYiActivity;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.ProjectFragmentPresenter.YiProjectMyPresenter;
import io.stu.yilong.yiadapter.CourseDetailAdapter;
import io.stu.yilong.yibean.YiCourseDetailBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiOtherUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectDetailActivity extends BaseActivity implements Contracts.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private YiProjectMyPresenter yiProjectMyPresenter;
    /**
     * Request headers shared by every presenter call from this screen; it holds only the
     * Authorization token.
     */
    private Map<String, Object> headmap;
    /**
     * Taken from preferences and passed on to both child screens, under "class_type" for
     * ProjectItemActivity and under "name" for NewJiangYiActivity.
     */
    private String class_type;
    private String names;

    @Override
    protected void initView() {
        headmap = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        class_type = SharedPreferencesUtil.getInstance(this).getSP("class_type");
        headmap.put("Authorization", token);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (yiProjectMyPresenter != null){
            yiProjectMyPresenter.stop();
        }
    }

    @Override
    protected void initData() {
        // The request body pairs the course id kept in preferences with the subject id from the
        // intent; a missing "sid" extra is sent as 0.
        String cid = SharedPreferencesUtil.getInstance(this).getSP("cid");
        Map<String, Object> map = new HashMap<>();
        Intent intent = getIntent();
        names = intent.getStringExtra("name");
        int sid = intent.getIntExtra("sid", 0);
        map.put("c_id",cid);
        map.put("s_id",sid);
        name.setText(names);
        toolbarTitle.setText(names);
        toolbarRightTest.setText("已下载讲义");
        // The presenter is created only here, so onDestroy checks it for null in case the screen
        // closes before initData runs.
        yiProjectMyPresenter = new YiProjectMyPresenter(this);
        yiProjectMyPresenter.course(map,headmap);
    }

    @Override
    public void onScuess(Object result) {
        if (result instanceof YiCourseDetailBean){
            YiCourseDetailBean bean = (YiCourseDetailBean) result;
            // Only an err of 0 with a non-null date fills the list; any other reply leaves the
            // list empty with no message.
            if (bean.getErr() == 0){
                YiCourseDetailBean.DateBean date = bean.getDate();
                if (date != null){
                    List<YiCourseDetailBean.DateBean.ListBean> list = date.getList();
                    // A new adapter and layout manager are set on each successful reply, replacing
                    // any earlier list rather than adding to it.
                    CourseDetailAdapter courseDetailAdapter = new CourseDetailAdapter(1,list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(courseDetailAdapter);
                    courseDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                            // Row fields are read from the list captured at the moment this
                            // adapter was built, so position indexes that same list.
                            int sid = list.get(position).getS_id();
                            String s_name = list.get(position).getS_name();
                            int year = list.get(position).getS_year();
                            // The click is acted on only when YiOtherUtils.isFastClick() returns
                            // true; otherwise the tap is dropped.
                            if (YiOtherUtils.isFastClick()) {
                                switch (view.getId()) {
                                    case R.id.go_study:
                                        Intent intent = new Intent(ProjectDetailActivity.this, ProjectItemActivity.class);
                                        intent.putExtra("sid", sid);
                                        // The next title is the year, a space, then the subject
                                        // name, so s_year 3 with s_name "Unit" gives "3 Unit".
                                        intent.putExtra("name", year + " " + s_name);
                                        intent.putExtra("class_type", class_type);
                                        startActivity(intent);
                                        break;
                                    case R.id.xia:
                                        Intent intent1 = new Intent(ProjectDetailActivity.this, NewJiangYiActivity.class);
                                        // NewJiangYiActivity expects the subject id as a String,
                                        // so it is concatenated onto an empty string, while
                                        // ProjectItemActivity reads it as an int.
                                        intent1.putExtra("sid","" + sid);
                                        intent1.putExtra("videoTitle",year + " " + s_name);
                                        intent1.putExtra("name",class_type);
                                        startActivity(intent1);
                                        break;
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Back closes this screen; the right toolbar text opens the downloaded-handouts list without
     * extras.
     */
    @OnClick({R.id.im_back, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                Intent intent = new Intent(this, JiangDownActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Failed requests are ignored here, so the screen keeps whatever it last showed.
     */
    @Override
    public void onFaile(String err) {

    }
}
