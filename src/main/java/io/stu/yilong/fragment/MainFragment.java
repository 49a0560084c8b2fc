/*
 * Builds the home screen from four independent requests sent together in initData. These are
 * banners and recommended courses, both filtered by the saved cid, purchased classes, and the
 * latest version. Each reply reaches onScuess and is routed by its bean type to the view it fills.
 * List replies become newline-joined text. Purchased classes become tappable rows that save the
 * chosen cid and class_type to shared preferences for other pages.
 */
package io.stu.yilong.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMainPresenter.YiMainFragmentPresenter;
import io.stu.yilong.yiadapter.TextListAdapter;
import io.stu.yilong.yibean.YiBannerListBean;
import io.stu.yilong.yibean.YiBuyClassBean;
import io.stu.yilong.yibean.YiListBean;
import io.stu.yilong.yibean.YiRecommentBean;
import io.stu.yilong.yibean.YiUpdateBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiLogUtils;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页: 轮播图、推荐课程、全部课程和最新版本
 */
public class MainFragment extends BaseFragment implements Contracts.BaseView {
    private YiMainFragmentPresenter yiMainFragmentPresenter;
    private TextView banner;
    private TextView recomment;
    private LinearLayout classes;
    private TextView version;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View view) {
        banner = view.findViewById(R.id.main_banner);
        recomment = view.findViewById(R.id.main_recomment);
        classes = view.findViewById(R.id.main_class);
        version = view.findViewById(R.id.main_version);
    }

    @Override
    protected void initData() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        Map<String, Object> params = new HashMap<>();
        params.put("cid", SharedPreferencesUtil.getInstance(getContext()).getSP("cid"));
        yiMainFragmentPresenter = new YiMainFragmentPresenter(this);
        // Banners and recommendations share the same params and headers maps. cid is read only
        // once, here, so choosing a class later does not re-request these two lists.
        yiMainFragmentPresenter.bannerlist(params, headers);
        yiMainFragmentPresenter.recommentClass(params, headers);
        yiMainFragmentPresenter.buyClass(headers);
        yiMainFragmentPresenter.update();
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiBannerListBean) {
            // Method references pick the text for each line: a banner shows its title, a
            // recommendation its k_name.
            show(banner, (YiBannerListBean) o, YiBannerListBean.DataBean::getTitle);
        } else if (o instanceof YiRecommentBean) {
            show(recomment, (YiRecommentBean) o, YiRecommentBean.DataBean::getK_name);
        } else if (o instanceof YiBuyClassBean) {
            showClasses((YiBuyClassBean) o);
        } else if (o instanceof YiUpdateBean) {
            // The version view shows the version name and the update notes on separate lines.
            YiUpdateBean.InfoBean info = ((YiUpdateBean) o).getInfo();
            version.setText(info.getVersion() + "\n" + info.getContent());
        }
    }

    /**
     * err 为 0 时每项一行, 否则提示 msg
     */
    private <T> void show(TextView view, YiListBean<T> bean, TextListAdapter.Text<T> text) {
        if (bean.getErr() != 0) {
            YiToastUtil.showText(getContext(), bean.getMsg());
            return;
        }
        StringBuilder lines = new StringBuilder();
        // With err 0 and null data the view is cleared to empty text. trim drops the last newline,
        // e.g. items A and B give "A\nB".
        if (bean.getData() != null) {
            for (T item : bean.getData()) {
                lines.append(text.of(item)).append('\n');
            }
        }
        view.setText(lines.toString().trim());
    }

    /**
     * 已购班级一行一个, 点一行存下它的 id (cid) 和类型 (class_type), 其他页按它请求; 还没存过时存第一个
     */
    private void showClasses(YiBuyClassBean bean) {
        List<YiBuyClassBean.DataBean> data = bean.getData();
        if (bean.getErr() != 0) {
            YiToastUtil.showText(getContext(), bean.getMsg());
        } else if (data != null && !data.isEmpty()) {
            for (YiBuyClassBean.DataBean item : data) {
                TextView row = new TextView(getContext());
                row.setText(item.getK_name());
                row.setPadding(0, 24, 0, 24);
                row.setOnClickListener(v -> choose(item));
                // Each reply appends its rows to classes. Each lambda captures its own item, so a
                // tap saves that row's class.
                classes.addView(row);
            }
            // The first class is chosen only when no cid is saved yet, so a class picked earlier
            // is kept when the list reloads.
            if (SharedPreferencesUtil.getInstance(getContext()).getSP("cid").isEmpty()) {
                choose(data.get(0));
            }
        }
    }

    private void choose(YiBuyClassBean.DataBean item) {
        // Both values are written together on each choice, so cid and class_type always describe
        // the same class.
        SharedPreferencesUtil.getInstance(getContext()).putSP("cid", item.getC_id());
        SharedPreferencesUtil.getInstance(getContext()).putSP("class_type", item.getClass_type());
    }

    @Override
    public void onFaile(String error) {
        YiLogUtils.e(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter when the views its replies fill are gone.
        yiMainFragmentPresenter.stop();
    }
}
