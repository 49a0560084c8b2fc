/*
 * Feedback with text plus screenshots. Each picked image is uploaded right away; on success its
 * returned path is added to images and the grid is refreshed. Submit sends the trimmed text and
 * the comma-joined paths, and a YiRegistBean reply goes to finishIfDone. A button opens the list
 * of past feedback.
 */
package io.stu.yilong.activity.yinewmy;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.activity.yimy.ShowImageActivity;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewMinePresenter.YiNewFeedPresenter;
import io.stu.yilong.yiadapter.MyImageAdapter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.YiUploadFileBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiFileUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 问题反馈: 文字加截图提交, 可查看我的反馈
 */
public class YiNewFeedActivity extends BaseActivity implements Contracts.BaseView {
    private final Map<String, Object> head = new HashMap<>();
    /**
     * The same list instance backs the grid adapter and is passed to the full-screen viewer. Only
     * paths from successful uploads are added to it.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private YiNewFeedPresenter presenter;
    private MyImageAdapter imageAdapter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_feed;
    }

    @Override
    protected void initView() {
        EditText content = findViewById(R.id.feed_content);
        RecyclerView imageList = findViewById(R.id.feed_imgs);
        // The grid shows 4 thumbnails per row.
        imageList.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new MyImageAdapter(R.layout.item_img, images);
        // Opens the viewer with the whole list in type 1 mode.
        imageAdapter.setOnItemChildClickListener((a, v, position) -> ShowImageActivity.show(this, images, 1));
        imageList.setAdapter(imageAdapter);
        findViewById(R.id.feed_pick).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        findViewById(R.id.feed_list).setOnClickListener(v -> goTo(YiNewFeedListActivity.class));
        findViewById(R.id.feed_save).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                YiToastUtil.showText(this, "请输入反馈内容");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("content", text);
            // Two uploaded paths P and Q are sent as "P,Q"; with no images the field is the empty
            // string.
            map.put("img", TextUtils.join(",", images));
            presenter.addfeed(head, map);
        });
    }

    @Override
    protected void initData() {
        head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        presenter = new YiNewFeedPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each pick uploads one image; the helper's null result means nothing is sent.
        MultipartBody.Part part = YiFileUtil.imagePart(this, resultCode, data);
        if (part != null) {
            presenter.UploadFile(part);
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiUploadFileBean) {
            YiUploadFileBean bean = (YiUploadFileBean) o;
            if (bean.getErr() == 0) {
                // The adapter holds this same list, so a notify after the add is enough to show
                // the new thumbnail.
                images.add(bean.getData());
                imageAdapter.notifyDataSetChanged();
            } else {
                YiToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof YiRegistBean) {
            finishIfDone((YiRegistBean) o);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
