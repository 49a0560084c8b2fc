/*
 * Shows the app name and the local version code, then asks the server for update info. It adds a
 * line with either the new version's notes or a note that the app is up to date.
 */
package io.stu.yilong.activity.yinewmy;

import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiMyPersonalPresenter;
import io.stu.yilong.yibean.YiUpdateBean;
import io.stu.yilong.yiutil.YiOSUtil;

/**
 * 关于我们: 当前版本和新版本说明
 */
public class YiAboutActivity extends BaseActivity implements Contracts.BaseView {
    private TextView text;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView() {
        text = findViewById(R.id.msg_text);
        // The same versionCode is used here for display and again in onScuess for the comparison.
        text.setText(getString(R.string.app_name) + " 版本号 " + YiOSUtil.versionCode(this));
    }

    @Override
    protected void initData() {
        new YiMyPersonalPresenter(this).update();
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiUpdateBean) {
            YiUpdateBean.InfoBean info = ((YiUpdateBean) o).getInfo();
            // A newer version is reported only when the server code is strictly greater. With
            // local 5 and server 6, the version and its notes are shown; with server 5 or a null
            // info, "已是最新版本" is shown. append keeps the first line.
            text.append(info != null && info.getVersion_code() > YiOSUtil.versionCode(this)
                    ? "\n发现新版本 " + info.getVersion() + "\n" + info.getContent() : "\n已是最新版本");
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
