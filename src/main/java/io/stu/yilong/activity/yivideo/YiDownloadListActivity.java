/*
 * Lists the entries returned by DownloadInfo.getDownloads and opens a tapped entry in
 * YiSpeedPlayActivity with its video id, title and sid. The toolbar's right text opens a dialog,
 * and the radio choice made there is saved to shared preferences as download_num.
 * YiSpeedPlayActivity adds its downloads through the same static accessor.
 */
package io.stu.yilong.activity.yivideo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.databinding.DialogDownloadNumBinding;
import io.stu.yilong.yiadapter.OffLineAdapter;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.List;

/**
 * 离线下载: 播放页下载的课程, 点"播放"离线播放; 右上角设置同时下载的个数
 */
public class YiDownloadListActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("离线下载");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        TextView right = findViewById(R.id.toolbar_right_test);
        right.setText("下载设置");
        right.setOnClickListener(v -> downloadNum());
    }

    @Override
    protected void initData() {
        List<DownloadInfo> downloads = DownloadInfo.getDownloads();
        OffLineAdapter offLineAdapter = new OffLineAdapter(1, downloads);
        offLineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the same downloads list the adapter was built from, so each row
            // lines up with its entry.
            DownloadInfo info = downloads.get(position);
            YiSpeedPlayActivity.start(this, info.getVideoId(), info.getTitle(), info.getSid());
        });
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(offLineAdapter);
        // The empty view is decided once, from the list as it is when the screen opens.
        findViewById(R.id.empty).setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 选择同时下载的个数, 存为 "download_num"
     */
    private void downloadNum() {
        // A new dialog view is inflated on every tap of the toolbar text.
        DialogDownloadNumBinding binding = DialogDownloadNumBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(binding.getRoot()).show();
        binding.rg.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = group.findViewById(checkedId);
            // Saves the label of the checked button, e.g. a button showing 3 stores the string
            // "3"; the dialog closes on the first pick.
            SharedPreferencesUtil.getInstance(this).putSP("download_num", button.getText().toString());
            dialog.dismiss();
        });
        // Cancel closes the dialog without saving anything.
        binding.cancel.setOnClickListener(v -> dialog.dismiss());
    }
}
