package io.stu.yilong.fragment;

import android.view.View;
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
import java.util.Map;

/**
 * 首页: 轮播图、推荐课程、全部课程和最新版本
 */
public class MainFragment extends BaseFragment implements Contracts.BaseView {
    private YiMainFragmentPresenter yiMainFragmentPresenter;
    private TextView banner;
    private TextView recomment;
    private TextView classes;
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
        yiMainFragmentPresenter.bannerlist(params, headers);
        yiMainFragmentPresenter.recommentClass(params, headers);
        yiMainFragmentPresenter.buyClass(headers);
        yiMainFragmentPresenter.update();
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiBannerListBean) {
            show(banner, (YiBannerListBean) o, YiBannerListBean.DataBean::getTitle);
        } else if (o instanceof YiRecommentBean) {
            show(recomment, (YiRecommentBean) o, YiRecommentBean.DataBean::getK_name);
        } else if (o instanceof YiBuyClassBean) {
            show(classes, (YiBuyClassBean) o, YiRecommentBean.DataBean::getK_name);
        } else if (o instanceof YiUpdateBean) {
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
        if (bean.getData() != null) {
            for (T item : bean.getData()) {
                lines.append(text.of(item)).append('\n');
            }
        }
        view.setText(lines.toString().trim());
    }

    @Override
    public void onFaile(String error) {
        YiLogUtils.e(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        yiMainFragmentPresenter.stop();
    }
}
