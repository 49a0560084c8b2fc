/*
 * Shows the chapter list for one subject, using the arguments built by
 * PastExamFragment.newIntence. initView reads the subject name, and initData shows an empty-state
 * picture and text before sending one request with the stored c_id, the subject's s_id and the
 * "paths" value as n_type. When a usable YITypeBean reply arrives, onScuess hides the placeholder
 * and fills the RecyclerView with a ChaperAdapter. Any other outcome leaves the placeholder on
 * screen. The presenter lives from initData until onDestroy stops it.
 */
package io.stu.yilong.fragment.bank;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiQuestionPresenter.YiBankListPresenter;
import io.stu.yilong.yiadapter.ChaperAdapter;
import io.stu.yilong.yibean.YITypeBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个科目的章节练习; 每章可开始做题或收藏 (ChaperAdapter)
 */
public class ChapterPracticeFragment extends BaseFragment implements Contracts.BaseView {
    private RecyclerView recyclerView;
    private View img;
    private TextView shoucang;
    private String kname;
    private YiBankListPresenter yiBankListPresenter;

    /** 参数与 PastExamFragment 相同 */
    public static ChapterPracticeFragment newIntence(String path, String sid, String kname) {
        ChapterPracticeFragment fragment = new ChapterPracticeFragment();
        // Takes the argument Bundle from PastExamFragment.newIntence, so this fragment reads the
        // keys "kname", "sid" and "paths" from that same Bundle.
        fragment.setArguments(PastExamFragment.newIntence(path, sid, kname).getArguments());
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        // Uses the past-exam layout, so that layout must contain recyclerView, img, shoucang and
        // class_type.
        return R.layout.fragment_past_exam;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        img = view.findViewById(R.id.img);
        shoucang = view.findViewById(R.id.shoucang);
        kname = getArguments().getString("kname");
        ((TextView) view.findViewById(R.id.class_type)).setText("【" + kname + "】");
    }

    @Override
    protected void initData() {
        // The "no chapters" state is set first and is only hidden once a non-empty list arrives.
        shoucang.setText("暂无章节");
        img.setBackgroundResource(R.mipmap.noblank);
        Map<String, Object> para = new HashMap<>();
        // c_id comes from shared preferences and s_id from the arguments. n_type takes the "paths"
        // argument.
        para.put("c_id", SharedPreferencesUtil.getInstance(getContext()).getSP("cid"));
        para.put("s_id", getArguments().getString("sid"));
        para.put("n_type", getArguments().getString("paths"));
        Map<String, Object> headmap = new HashMap<>();
        headmap.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        // Kept in a field so onDestroy can stop it. The null check there covers a destroy that
        // happens before initData.
        yiBankListPresenter = new YiBankListPresenter(this);
        yiBankListPresenter.TypeClass(para, headmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (yiBankListPresenter != null) {
            yiBankListPresenter.stop();
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YITypeBean) {
            List<YITypeBean.InfoBean> info = ((YITypeBean) o).getInfo();
            // The list is only shown when err is 0, the list is non-empty and the fragment is
            // still added. A reply that comes after detaching is dropped, and an empty list keeps
            // the placeholder.
            if (((YITypeBean) o).getErr() == 0 && info != null && info.size() > 0 && isAdded()) {
                img.setVisibility(View.GONE);
                shoucang.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(new ChaperAdapter(info, kname));
            }
        }
    }

    /**
     * Errors are ignored, so the placeholder stays on screen.
     */
    @Override
    public void onFaile(String error) {
    }
}
