/*
 * Edits the avatar and name. The extras name, phone and head seed the screen. Tapping the avatar
 * opens an image picker; onActivityResult turns the chosen image into a multipart part and uploads
 * it. On success the returned path is shown and then stored as stu_file through the same profile
 * call that saves the name. A YiRegistBean reply from either save shows its message.
 */
package io.stu.yilong.activity.yimy;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiMyPersonalPresenter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.YiUploadFileBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiFileUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 个人信息: 头像和姓名, 由"我的"页带入当前资料
 */
public class UpdateInfoActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Auth header filled in initData and reused for every save call.
     */
    private final Map<String, Object> head = new HashMap<>();
    private YiMyPersonalPresenter presenter;
    private ImageView headImg;
    private EditText name;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    protected void initView() {
        headImg = findViewById(R.id.info_head);
        name = findViewById(R.id.info_name);
        name.setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.info_phone)).setText("手机号: " + getIntent().getStringExtra("phone"));
        Glide.with(this).load("http://" + getIntent().getStringExtra("head")).placeholder(R.drawable.moren).into(headImg);
        headImg.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        findViewById(R.id.info_save).setOnClickListener(v -> {
            String text = name.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                YiToastUtil.showText(this, "请输入姓名");
            } else {
                save("stu_name", text);
            }
        });
    }

    @Override
    protected void initData() {
        head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        presenter = new YiMyPersonalPresenter(this);
    }

    /**
     * Each call sends a single field, so the name (stu_name) and the avatar (stu_file) go in
     * separate requests.
     */
    private void save(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        presenter.upload(map, head);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null part is uploaded; when the helper returns null, nothing is sent.
        MultipartBody.Part part = YiFileUtil.imagePart(this, resultCode, data);
        if (part != null) {
            presenter.UploadFile(part);
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiUploadFileBean) {
            YiUploadFileBean bean = (YiUploadFileBean) o;
            // err 0 is treated as success; any other value shows the server message and skips the
            // save.
            if (bean.getErr() == 0) {
                Glide.with(this).load("http://" + bean.getData()).into(headImg);
                // Second step of the avatar change: the upload returned a stored path, and this
                // call writes that path into the profile.
                save("stu_file", bean.getData());
            } else {
                YiToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof YiRegistBean) {
            YiToastUtil.showText(this, ((YiRegistBean) o).getMsg());
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
