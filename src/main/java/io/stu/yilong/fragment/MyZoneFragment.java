/*
 * Runs the "me" tab. initData stores the token header and asks for the latest version. onResume
 * asks for the personal record each time the tab shows, so edits made on other screens appear on
 * return. Replies reach onScuess by bean type. The first personal record is kept in me, and once
 * me is set its name, nickname, phone and avatar path go to each entry screen. Changing the avatar
 * is a chain: pick an image, upload the file, save the returned path with upload, then refresh the
 * record when the YiRegistBean reply arrives.
 */
package io.stu.yilong.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.stu.yilong.R;
import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.activity.yimy.AdviceFeedBackActivity;
import io.stu.yilong.activity.yimy.MyOrderActivity;
import io.stu.yilong.activity.yimy.MyQuestionsActivity;
import io.stu.yilong.activity.yimy.MyTeacherActivity;
import io.stu.yilong.activity.yimy.UpdateInfoActivity;
import io.stu.yilong.activity.yinewmy.YiAboutActivity;
import io.stu.yilong.activity.yinewmy.YiChangePwsActivity;
import io.stu.yilong.activity.yinewmy.YiMyAddressActivity;
import io.stu.yilong.activity.yinewmy.YiMyCollActivity;
import io.stu.yilong.activity.yinewmy.YiNewFeedActivity;
import io.stu.yilong.activity.yinewmy.YiNewNickActivity;
import io.stu.yilong.activity.zxing.activity.CaptureActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiMyPersonalPresenter;
import io.stu.yilong.yibean.YiMyPersonalBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.YiUpdateBean;
import io.stu.yilong.yibean.YiUploadFileBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiFileUtil;
import io.stu.yilong.yiutil.YiOSUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 我的: 个人信息、头像上传、版本检查, 我的各页面的入口, 退出登录
 */
public class MyZoneFragment extends BaseFragment implements Contracts.BaseView {
    private final Map<String, Object> head = new HashMap<>();
    private YiMyPersonalPresenter presenter;
    private YiMyPersonalBean.ListBean me;
    private ImageView headImg;
    private TextView name;
    private TextView version;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_my_zone;
    }

    @Override
    protected void initView(View view) {
        headImg = view.findViewById(R.id.my_head);
        name = view.findViewById(R.id.my_name);
        version = view.findViewById(R.id.my_version);
        // Opens a content picker for images with request code 1. onActivityResult passes every
        // result to YiFileUtil.imagePart without checking the code.
        headImg.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        // ids and screens are parallel arrays that pair by index, e.g. index 7 pairs my_scan with
        // CaptureActivity. An added entry must go at the same position in both.
        int[] ids = {R.id.my_info, R.id.my_nick, R.id.my_order, R.id.my_coll, R.id.my_question, R.id.my_teacher,
                R.id.my_address, R.id.my_scan, R.id.my_advice, R.id.my_feed, R.id.my_pwd, R.id.my_about};
        Class[] screens = {UpdateInfoActivity.class, YiNewNickActivity.class, MyOrderActivity.class, YiMyCollActivity.class,
                MyQuestionsActivity.class, MyTeacherActivity.class, YiMyAddressActivity.class, CaptureActivity.class,
                AdviceFeedBackActivity.class, YiNewFeedActivity.class, YiChangePwsActivity.class, YiAboutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Copied into a local because a lambda cannot capture the changing i, so each listener
            // keeps its own screen.
            Class screen = screens[i];
            view.findViewById(ids[i]).setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), screen);
                // Until the first personal reply sets me, screens open without the profile extras.
                if (me != null) {
                    intent.putExtra("name", me.getStu_name()).putExtra("nick", me.getStu_nick())
                            .putExtra("phone", me.getStu_phone()).putExtra("head", me.getStu_file());
                }
                startActivity(intent);
            });
        }
        // After clearAlias, the login screen starts and the host activity finishes, so this tab's
        // activity leaves the back stack.
        view.findViewById(R.id.my_logout).setOnClickListener(v -> {
            clearAlias();
            startActivity(new Intent(getContext(), YiNewLoginActivity.class));
            getActivity().finish();
        });
    }

    @Override
    protected void initData() {
        head.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        presenter = new YiMyPersonalPresenter(this);
        presenter.update();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从修改资料的页面回来时刷新
        presenter.postCode(head);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // imagePart receives resultCode and the data intent; a null part skips the upload
        // entirely.
        MultipartBody.Part part = YiFileUtil.imagePart(getContext(), resultCode, data);
        if (part != null) {
            presenter.UploadFile(part);
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiMyPersonalBean) {
            YiMyPersonalBean bean = (YiMyPersonalBean) o;
            if (bean.getErr() != 0) {
                YiToastUtil.showText(getContext(), bean.getMsg());
            } else if (bean.getList() != null && !bean.getList().isEmpty()) {
                me = bean.getList().get(0);
                // Falls back to the phone number when no nickname is set; TextUtils.isEmpty treats
                // null and "" alike.
                name.setText(TextUtils.isEmpty(me.getStu_nick()) ? me.getStu_phone() : me.getStu_nick());
                Glide.with(this).load("http://" + me.getStu_file()).placeholder(R.drawable.moren).into(headImg);
            }
        } else if (o instanceof YiUpdateBean) {
            YiUpdateBean.InfoBean info = ((YiUpdateBean) o).getInfo();
            // Compares the server's version_code with the installed one from YiOSUtil. E.g. 12
            // against 11 shows 发现新版本 with the version name, while an equal or lower code, or
            // missing info, shows 已是最新版本.
            version.setText(info != null && info.getVersion_code() > YiOSUtil.versionCode(getContext())
                    ? "发现新版本 " + info.getVersion() : "已是最新版本");
        } else if (o instanceof YiUploadFileBean) {
            YiUploadFileBean bean = (YiUploadFileBean) o;
            if (bean.getErr() == 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("stu_file", bean.getData());
                // Second step of the avatar change: the data returned by the upload is saved as
                // stu_file on the profile.
                presenter.upload(map, head);
            } else {
                YiToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof YiRegistBean) {
            YiToastUtil.showText(getContext(), ((YiRegistBean) o).getMsg());
            // Any YiRegistBean, here the reply to upload, re-requests the profile so the new
            // avatar shows.
            presenter.postCode(head);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
