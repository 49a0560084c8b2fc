/*
 * Shows the question sets of one kind for a subject, and lets the user open one to practise or add
 * it to a collection. The factory stores the kind, subject id and name as arguments. initData
 * reads them, along with the cached cid and token, and asks the list presenter for the sets.
 * onScuess receives that reply and fills the list, hiding the empty placeholder. Taps on an item's
 * child views either start DoExerciseActivity or send a collect request, which reuses the same
 * Authorization header map built in initData.
 */
package io.stu.yilong.fragment.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.stu.yilong.R;
import io.stu.yilong.activity.yibank.DoExerciseActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiQuestionPresenter.YiBankCollectPresenter;
import io.stu.yilong.presenter.YiQuestionPresenter.YiBankListPresenter;
import io.stu.yilong.yiadapter.PastExamAdapter;
import io.stu.yilong.yibean.YITypeBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PastExamFragment extends BaseFragment implements Contracts.BaseView {
    private String path;
    private String sid;
    private String kname;
    private String cid;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    @BindView(R.id.class_type)
    TextView classType;
    private YiBankListPresenter yiBankListPresenter;
    private YiBankCollectPresenter yiBankCollectPresenter;
    /**
     * Authorization header built once in initData and reused by every collect request, so initData
     * must run before any item click.
     */
    private Map<String, Object> headmap;

    /**
     * The bundle keys ("paths", "sid", "kname") must match the ones initData reads, or those
     * fields come back null.
     */
    public static PastExamFragment newIntence(String path, String sid, String kname) {
        PastExamFragment pastExamFragment = new PastExamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("paths", path);
        bundle.putString("sid", sid);
        bundle.putString("kname", kname);
        pastExamFragment.setArguments(bundle);
        return pastExamFragment;
    }

    /**
     * Both presenters are null-checked because the collect presenter exists only after the first
     * collect tap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (yiBankListPresenter != null) {

            yiBankListPresenter.stop();
        }
        if (yiBankCollectPresenter != null) {
            yiBankCollectPresenter.stop();
        }

    }

    @Override
    protected void initData() {
        // The placeholder text and image stay visible unless a non-empty list arrives in onScuess.
        shoucang.setText("暂无习题");
        img.setBackgroundResource(R.mipmap.noblank);

        Bundle bundle = getArguments();
        // Assumes the fragment was built through newIntence; the null defaults apply only when a
        // key is missing from the bundle.
        path = bundle.getString("paths", null);
        sid = bundle.getString("sid", null);
        kname = bundle.getString("kname", null);

        classType.setText("【" + kname + "】");
        //获取缓存
        cid = SharedPreferencesUtil.getInstance(getContext()).getSP("cid");
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");

        // Request parameters: the cached course id, the subject id and the kind passed in as path.
        Map<String, Object> para = new HashMap<>();
        para.put("c_id", cid);
        para.put("s_id", sid);
        para.put("n_type", path);
        headmap = new HashMap<>();
        headmap.put("Authorization", token);
        yiBankListPresenter = new YiBankListPresenter(this);
        yiBankListPresenter.TypeClass(para, headmap);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_past_exam;
    }

    @Override
    public void onScuess(Object o) {
        // Replies of any other type fall through with no effect.
        if (o instanceof YITypeBean) {
            YITypeBean typeBean = (YITypeBean) o;
            List<YITypeBean.InfoBean> info = typeBean.getInfo();
            // A nonzero err, or a null or empty info list, leaves the placeholder shown and the
            // list unset.
            if (typeBean.getErr() == 0) {
                if (info != null && info.size() > 0) {
                    img.setVisibility(View.GONE);
                    shoucang.setVisibility(View.GONE);
                    PastExamAdapter adapter = new PastExamAdapter(1, info);
                    adapter.setTitle(kname);
                    // Skips the list setup when the bound view has already been cleared to null by
                    // unbind.
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // position indexes the same info list given to the adapter, so row
                                // and data line up.
                                int nId = info.get(position).getN_id();

                                int nSid = info.get(position).getN_sid();
                                String nName = info.get(position).getN_name();
                                switch (view.getId()) {
                                    case R.id.start:
                                        Intent intent = new Intent(getContext(), DoExerciseActivity.class);
                                        // The ids are sent as strings by concatenating with "",
                                        // e.g. 7 becomes "7".
                                        intent.putExtra("n_id", nId+"");
                                        intent.putExtra("s_id", nSid+"");
                                        // The title joins kname and the item name with no
                                        // separator, e.g. "A" and "B" give "AB".
                                        intent.putExtra("title", kname+info.get(position).getN_name());
                                        intent.putExtra("num",info.get(position).getCount());
                                        getActivity().startActivity(intent);
                                        break;
                                    // The collect presenter is created on the first tap and reused
                                    // afterwards, so onDestroy can stop it.
                                    case R.id.collect:
                                        //收藏
                                        if (yiBankCollectPresenter == null)
                                            yiBankCollectPresenter = new YiBankCollectPresenter(PastExamFragment.this);
                                        // The collect map holds the item's sid/nid, the cached
                                        // cid, the subject name as name, and the item name as
                                        // tname.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("sid", nSid);
                                        map.put("nid", nId);
                                        map.put("cid", cid);
                                        map.put("name", kname);
                                        map.put("tname", nName);
                                        yiBankCollectPresenter.addCollect(map, headmap);
                                        break;
                                }
                            }
                        });
                    }
                }
            }
        } else if (o instanceof YiRegistBean) {
            // Any YiRegistBean reply has its message shown as a toast.
            YiRegistBean registBean = (YiRegistBean) o;
            YiToastUtil.showText(getContext(), registBean.getMsg());
        }

    }

    /**
     * Failures are ignored, so the placeholder simply remains.
     */
    @Override
    public void onFaile(String info) {
    }
}
