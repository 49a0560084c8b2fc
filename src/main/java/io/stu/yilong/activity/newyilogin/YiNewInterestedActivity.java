/*
 * Lets a user tick the projects they are interested in and save them. initData asks the presenter
 * for the project list, and the YiNewInterestBean reply fills a multiple-choice ListView,
 * pre-checking ids saved under "inte_pid". save collects the checked rows into chosen and sends
 * their ids. The YiRegistBean reply then writes those ids and the chosen projects to shared
 * preferences. save relies on projects and the list rows sharing indexes, since both come from the
 * same reply.
 */
package io.stu.yilong.activity.newyilogin;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;

import io.stu.yilong.R;
import io.stu.yilong.activity.yihome.HomeActivity;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewLogPresenter.YiNewLoginPresenter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.yilongnewbean.YiNewInterestBean;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择感兴趣的项目; type 为 1 时(刚注册/登录)保存后进入首页
 */
public class YiNewInterestedActivity extends BaseActivity implements Contracts.BaseView {
    private ListView list;
    /**
     * Starts empty, so save finds nothing to check before the list reply arrives.
     */
    private List<YiNewClassBean.DataBean> projects = new ArrayList<>();
    /**
     * Rebuilt on every save and read only after the save succeeds, where it is stored as JSON
     * under "like_list".
     */
    private final List<YiNewClassBean.DataBean> chosen = new ArrayList<>();
    /**
     * Kept from save so the success reply stores exactly the ids that were sent.
     */
    private String likePid;
    private YiNewLoginPresenter yiNewLoginPresenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_interested;
    }

    @Override
    protected void initView() {
        list = findViewById(R.id.list);
        findViewById(R.id.btSubmit).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        yiNewLoginPresenter = new YiNewLoginPresenter(this);
        yiNewLoginPresenter.intest();
    }

    private void save() {
        chosen.clear();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < projects.size(); i++) {
            if (list.isItemChecked(i)) {
                chosen.add(projects.get(i));
                ids.add("" + projects.get(i).getId());
            }
        }
        // Nothing is sent when no row is checked; the user gets a prompt instead.
        if (ids.isEmpty()) {
            YiToastUtil.showText(this, "请选择感兴趣的项目");
            return;
        }
        Map<String, Object> headmap = new HashMap<>();
        headmap.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        Map<String, Object> map = new HashMap<>();
        // Ids are joined by commas. For example, checked ids 3 and 7 give "3,7".
        likePid = TextUtils.join(",", ids);
        map.put("like_pid", likePid);
        yiNewLoginPresenter.up_like_pid(headmap, map);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewInterestBean) {
            YiNewInterestBean bean = (YiNewInterestBean) o;
            // A non-zero err or a missing list leaves the previous rows in place and only shows
            // the server message.
            if (bean.getErr() != 0 || bean.getData() == null) {
                YiToastUtil.showText(this, bean.getMsg());
                return;
            }
            projects = bean.getData();
            List<String> names = new ArrayList<>();
            for (YiNewClassBean.DataBean project : projects) names.add(project.getName());
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
            // Wrapping both the saved string and each id in commas makes the match whole-id only.
            // With saved "3,17", id 1 looks for ",1," inside ",3,17," and stays unchecked, while
            // id 17 matches.
            String liked = "," + SharedPreferencesUtil.getInstance(this).getSP("inte_pid") + ",";
            for (int i = 0; i < projects.size(); i++) {
                list.setItemChecked(i, liked.contains("," + projects.get(i).getId() + ","));
            }
        } else if (o instanceof YiRegistBean) {
            YiRegistBean bean = (YiRegistBean) o;
            if (bean.getErr() != 0) {
                YiToastUtil.showText(this, bean.getMsg());
                return;
            }
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
            // The same key read when the list loads, so reopening this screen pre-checks what was
            // just saved.
            sp.putSP("inte_pid", likePid);
            sp.putSP("like_list", new Gson().toJson(chosen));
            // Only type 1 opens the home screen before closing; any other type just closes back to
            // the caller.
            if (getIntent().getIntExtra("type", 0) == 1) {
                startActivity(new Intent(this, HomeActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
