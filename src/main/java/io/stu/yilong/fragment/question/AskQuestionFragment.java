/*
 * Lets the user submit a question. The type strip keeps the chosen type, and picking an image
 * opens the system content picker and uploads the result; each successful upload appends its
 * returned string to images, which the grid shows. Saving requires a non-blank title and
 * description, then sends them with the type and the image strings joined by commas. A successful
 * submit clears the fields and images. The presenter and header are created in initData.
 */
package io.stu.yilong.fragment.question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.activity.yimy.ShowImageActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiAskQuestionPresenter;
import io.stu.yilong.yiadapter.MyImageAdapter;
import io.stu.yilong.yiadapter.QuestionTypeAdapter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.YiUploadFileBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiFileUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 我要提问: 选类型, 填标题和描述, 可附上传的图片
 */
public class AskQuestionFragment extends BaseFragment implements Contracts.BaseView {
    private final Map<String, Object> head = new HashMap<>();
    /**
     * Backs the image grid and supplies the value of blem_file. It grows only on successful
     * uploads and is cleared after a successful submit.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private final List<String> types = Arrays.asList("课程问题", "题库问题", "直播问题", "其他问题");
    /**
     * Defaults to the first type, matching setDefSelect(0) below.
     */
    private String type = types.get(0);
    private YiAskQuestionPresenter presenter;
    private MyImageAdapter imageAdapter;
    private EditText title;
    private EditText desc;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_ask_question;
    }

    @Override
    protected void initView(View view) {
        title = view.findViewById(R.id.ask_title);
        desc = view.findViewById(R.id.ask_desc);
        RecyclerView typeList = view.findViewById(R.id.ask_types);
        typeList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        QuestionTypeAdapter typeAdapter = new QuestionTypeAdapter(getContext(), types);
        typeAdapter.setDefSelect(0);
        typeAdapter.setOnItemListener((v, position, item) -> {
            type = item;
            // The stored type and the highlighted item change together, so the visible choice is
            // what gets sent.
            typeAdapter.setDefSelect(position);
        });
        typeList.setAdapter(typeAdapter);
        RecyclerView imageList = view.findViewById(R.id.ask_imgs);
        imageList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        imageAdapter = new MyImageAdapter(R.layout.item_img, images);
        // Any child click opens the viewer with the whole image list and 1, whichever position was
        // tapped.
        imageAdapter.setOnItemChildClickListener((a, v, position) -> ShowImageActivity.show(getContext(), images, 1));
        imageList.setAdapter(imageAdapter);
        // onActivityResult passes every result to YiFileUtil.imagePart and uploads only a non-null
        // part.
        view.findViewById(R.id.ask_pick).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        view.findViewById(R.id.ask_save).setOnClickListener(v -> {
            // Text that is blank after trimming counts as empty, so spaces alone are rejected.
            if (TextUtils.isEmpty(title.getText().toString().trim()) || TextUtils.isEmpty(desc.getText().toString().trim())) {
                YiToastUtil.showText(getContext(), "请填写问题标题和描述");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("blem_title", title.getText().toString().trim());
            map.put("blem_title_stye", type);
            map.put("blem_descs", desc.getText().toString().trim());
            // Example: two uploaded images a and b are sent as "a,b".
            map.put("blem_file", TextUtils.join(",", images));
            presenter.AddQuestion(head, map);
        });
    }

    @Override
    protected void initData() {
        head.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        presenter = new YiAskQuestionPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The upload reply comes back through onScuess as a YiUploadFileBean.
        MultipartBody.Part part = YiFileUtil.imagePart(getContext(), resultCode, data);
        if (part != null) {
            presenter.UploadFile(part);
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiUploadFileBean) {
            YiUploadFileBean bean = (YiUploadFileBean) o;
            if (bean.getErr() == 0) {
                images.add(bean.getData());
                imageAdapter.notifyDataSetChanged();
            } else {
                YiToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof YiRegistBean) {
            YiRegistBean bean = (YiRegistBean) o;
            YiToastUtil.showText(getContext(), bean.getMsg());
            // The server message is shown for both outcomes, but the form is reset only when err
            // is 0.
            if (bean.getErr() == 0) {
                title.setText("");
                desc.setText("");
                images.clear();
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
