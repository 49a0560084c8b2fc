/*
 * Shows a paged list of live sessions grouped by day, and runs an agreement-signing and
 * identity-check flow on top of it. Two presenters report back through the same onScuess and
 * onFaile callbacks, which pick the branch by the runtime type of the response. The list path is
 * getData, then a YiNewLiveStreamBean response, then endList, then regrouping and the adapter. The
 * signing path is getDatas, then a YiNewLoginBean response, then getPopAgreement, then
 * getPopRatifyAnAccord, then getCheckCard, and finally a YiRegistBean response that picks the
 * success or failure panel. Both paths share page, endList, the two dialogs and the dialog view
 * fields, so the dialog helpers assume getPopRatifyAnAccord has already run.
 */
package io.stu.yilong.fragment.newlivestreaming;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.stu.yilong.R;
import io.stu.yilong.activity.yinewmy.YiAgreementActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.base.Constants;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewLogPresenter.YiNewLoginPresenter;
import io.stu.yilong.presenter.YiNewPresenter.YiNewLivePresenter;
import io.stu.yilong.yiadapter.NewLiveyiStreaming.YiNewLiveAdapter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.yilongnewbean.YiNewLoginBean;
import io.stu.yilong.yibean.yinewlive.YiNewLiveStreamBean;
import io.stu.yilong.yibean.yinewlive.YiNewLiveStreamListBean;
import io.stu.yilong.yiutil.GsonUtil;
import io.stu.yilong.yiutil.NetTwoUtil;
import io.stu.yilong.yiutil.NetUtil;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.SortListUtil;
import io.stu.yilong.yiutil.YiDateUtil;
import io.stu.yilong.yiutil.YiOSUtil;
import io.stu.yilong.yiutil.YiScreenListenerUtils;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  新直播界面(封装框架)
 */
public class NewLiveFragment extends BaseFragment implements Contracts.BaseView {

    /**
     * Argument keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * View fields marked with BindView are bound by ButterKnife from ids in the layout returned by
     * getFragmentLayoutId. They are only usable while the fragment's view exists.
     */
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;

    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;

    private String mParam1;
    private String mParam2;
    /**
     * Holds every item loaded since the last page-1 response, not just the latest page. Each
     * successful response regroups the whole list, so later pages extend the day groups built from
     * earlier ones.
     */
    private List<YiNewLiveStreamBean.DataBean.ListBean> endList;                    //已加载的直播数据
    private YiNewLivePresenter yiNewLivePresenter;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    /**
     * Rebuilt on every successful list response, with one day-key entry per item in endList before
     * duplicates are removed.
     */
    private List<YiNewLiveStreamListBean> listBeans;
    private Map<String, Object> headmap;
    private YiNewLiveAdapter yiNewLiveAdapter;

    private int type = 1;
    /**
     * One-based page number sent as "page". It is reset to 1 by initData, by a visible hint and by
     * pull-to-refresh, and it is incremented by load-more.
     */
    private int page = 1;

    /**
     * Agreement dialog. getPopAgreement dismisses it and replaces it on each call, and the screen
     * listener and several handlers dismiss it.
     */
    private AlertDialog agreedialog;
    private YiScreenListenerUtils mScreenListener;
    /**
     * Identity-check dialog created by getPopRatifyAnAccord. A new instance is created on each
     * call, and the field keeps only the latest one.
     */
    private AlertDialog alertDialogs;
    /**
     * Submit button in the identity-check dialog. Agreesuccess and AgreeFail reuse it with new
     * text and a new click action, so its role depends on which panel is showing.
     */
    private Button btn;
    /**
     * Assigned only in getPopRatifyAnAccord. Callers elsewhere check it for null because onScuess
     * and disMiss can run before that dialog has been built.
     */
    private InputMethodManager imm;

    /**
     * The name, ID-number, success and failure panels of the identity-check dialog. Agreesuccess
     * and AgreeFail each show one of them and hide the other three.
     */
    private RelativeLayout pop_naneRl;
    private RelativeLayout pop_pswdRl;
    private RelativeLayout pop_succeed_rl;
    private RelativeLayout pop_fall_rl;
    /**
     * Set by the shared TextWatcher from listener. Both flags must be true to enable the submit
     * button.
     */
    private boolean nameFilled;
    private boolean idCardFilled;
    private EditText edIdCard;
    private ImageView imgBtn;
    private EditText edname;
    private ImageView eliminateImg;
    private ImageView sfEliminateImg;
    private PopupWindow popupWindow;

    /**
     * agreeId, agr_cou and agree_type are copied from the first entry of the agreement list in the
     * YiNewLoginBean response. agreeId is later sent as agr_id and passed to the agreement screen.
     */
    private int agreeId;                                                //固定的协议id
    private int agr_cou;                                                //当前第几次认证
    private int agreeIndex;                                             //协议的索引
    private int agree_type;                                             //协议的类型

    @BindView(R.id.img_net)
    ImageView imgNet;

    public NewLiveFragment() {
        // Required empty public constructor
    }

    /**
     * Standard fragment factory. It stores the two strings in the arguments bundle so they survive
     * the fragment being recreated.
     */
    public static NewLiveFragment newInstance(String param1, String param2) {
        NewLiveFragment fragment = new NewLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        // Only accounts whose stored "is_stu" value is "1" go through the signing checks. The
        // pending-agreement query is sent only while the screen is lit, which fits with the screen
        // listener in getPopAgreement dismissing the dialog on screen changes.
        super.onResume();

        String user_permission = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (user_permission.equals("1")) {
            if (isLight()) {
                getDatas();
            }
            String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
            YiNewLoginPresenter yiNewLoginPresenter = new YiNewLoginPresenter(this);

            HashMap<String, Object> headers = new HashMap<>();
            headers.put("Authorization", token);

            // This repeats the enclosing condition, so estAdd runs on every resume of such an
            // account, lit screen or not.
            if (user_permission.equals("1")) {
                yiNewLoginPresenter.estAdd(headers);
            }
        }
    }

    //如果true表示为亮屏状态false息屏状态
    public boolean isLight() {
        // Uses PowerManager.isScreenOn on the hosting activity, so it needs the fragment to be
        // attached. getActivity is null otherwise.
        PowerManager pm = (PowerManager) getActivity().getSystemService(
                Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn(); // 如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。
        Log.e("协议", "isLight: " + isScreenOn);
        return isScreenOn;

    }

    @Override
    public void onDestroy() {
        // Stops the screen-state listener registered by getPopAgreement, if one was ever started.
        super.onDestroy();
        if (mScreenListener != null)
            mScreenListener.end();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        // Hides the network-error panel at start. Only onFaile and loadFail make it visible again.
        netLin.setVisibility(View.GONE);
    }

    /**
     * Asks the server for this user's pending agreements. The Authorization header is the stored
     * token, and the body carries the JPush registration id, term_type 3 on a pad or 4 otherwise,
     * and is_agree_sign 1. The YiNewLoginBean reply is handled in onScuess, which either opens the
     * agreement dialog or closes everything. It is called from onResume, from the success button
     * and from the dialog's close button.
     */
    public void getDatas() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);


        Map<String, Object> par = new HashMap<>();
        par.put("info", JPushInterface.getRegistrationID(getContext()));
        if (YiOSUtil.isPad(getContext())) {
            par.put("term_type",3);
        }else{
            par.put("term_type",4);
        }
        par.put("is_agree_sign",1);
        YiNewLoginPresenter presenter = new YiNewLoginPresenter(this);
        presenter.stuInfo(headers,par);

    }

    /**
     * 协议全部签署成功
     */
    public void Agreesuccess(){
        // Needs getPopRatifyAnAccord to have run first, because the panel and btn fields come from
        // that dialog. The button then re-queries through getDatas. If nothing else is pending,
        // the reply reaches disMiss; otherwise the next agreement's dialog opens.
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_succeed_rl.setVisibility(View.VISIBLE);
        pop_fall_rl.setVisibility(View.GONE);
        btn.setText("立刻学习");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatas();
            }
        });
        // An empty listener still makes the panel clickable, so taps on the success panel are
        // consumed there and do nothing.
        pop_succeed_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
    }


    /**
     *  当认证次数超过三次后出现的提示语
     */
    public void AgreeFail(){
        // Reached when checkCard replies err 3, or straight after consent when agr_cou is already
        // 3 or more. Like Agreesuccess, it needs the verification dialog's views to exist.
        pop_succeed_rl.setVisibility(View.GONE);
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_fall_rl.setVisibility(View.VISIBLE);
        btn.setText("拨打电话");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent);
            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
    }

    /**
     *  拿到数据
     */
    public void getData() {
        // Builds a new presenter on each call and requests the current page with "count" "10".
        // onScuess treats a reply with fewer than 10 items as the last page, so the two numbers
        // must stay in step.
        yiNewLivePresenter = new YiNewLivePresenter(this);
        //请求头
        headmap = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headmap.put("Authorization", token);
        //请求参数
        Map<String, Object> par = new HashMap<>();
        par.put("page", page);
        par.put("count", "10");
        yiNewLivePresenter.update(headmap, par);
    }

    //判断是否正在使用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager gives the hint before it adds a new page; that page loads in initData instead.
        if (isVisibleToUser && getView() != null) {
            page = 1;
            getData();
            if (courseRecordRefreshLayout != null) {
                // Reopens load-more, which an earlier short page may have closed with
                // finishLoadMoreWithNoMoreData.
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    //初始化的数据
    @Override
    protected void initData() {
        // endList must exist before any response arrives, because onScuess calls addAll on it.
        // showLoading is matched by dismissLoading in onScuess and in onFaile.
        showLoading();
        page = 1;
        endList = new ArrayList<>();
        yiNewLivePresenter = new YiNewLivePresenter(this);

        //总没有数据了
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        //上拉加载更多的监听
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Waits 2000 ms, then asks for the next page; after the first page, for example,
                // page becomes 2. finishLoadMore runs as soon as the request is issued, not when
                // the reply comes back.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        //下拉刷新数据的监听
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After the same 2000 ms delay, goes back to page 1 and empties the accumulated
                // items, so the page-1 reply rebuilds the groups from scratch.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        if (endList != null && endList.size() > 0) {
                            endList.clear();
                            if (yiNewLiveAdapter != null) {
                                yiNewLiveAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });

        // Retry shows the loader again and re-requests the current page without resetting it.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getData();
            }
        });
        // Loads at once only if the page is already visible; otherwise setUserVisibleHint loads it
        // when it becomes visible.
        if (getUserVisibleHint()) {
            getData();
        }

    }

    /**
     * Appends Constants.PHONE to a fixed message. Both the colour span and PhoneClick cover only
     * the number, from the prefix length to the end of the text. The white highlight colour hides
     * the flash that LinkMovementMethod shows on tap.
     */
    public void setTextSpan(){
        String text = "您还未购买课程，先看看公开课吧！若需购买，请联系"+Constants.PHONE;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        builder.setSpan(redSpan, "您还未购买课程，先看看公开课吧！若需购买，请联系".length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        PhoneClick phoneClick = new PhoneClick();
        builder.setSpan(phoneClick, "您还未购买课程，先看看公开课吧！若需购买，请联系".length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字
        courseRecordEmptyText.setText(builder);
        //解决点击后变颜色的问题
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }


    @Override
    public void onScuess(Object object) {
        // Shared callback for every presenter this fragment creates. The instanceof chain below
        // separates the live list, the identity-check reply and the pending-agreement reply.
        dismissLoading();
        if (object instanceof YiNewLiveStreamBean) {
            YiNewLiveStreamBean liveStreamBean = (YiNewLiveStreamBean) object;
            int err = liveStreamBean.getErr();
            if (err == 0) {
                listBeans = new ArrayList<>();
                YiNewLiveStreamBean.DataBean data = liveStreamBean.getData();
                if (data != null) {
                    List<YiNewLiveStreamBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        // A page shorter than 10 marks the end of the data. On page 1 it also
                        // drops earlier items; for example, a page-1 reply with 4 items clears
                        // endList, closes load-more and then adds those 4.
                        if (list.size() < 10) {
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        if (list.size() > 0) {
                            // Page 1 replaces rather than extends, so a refresh or visibility
                            // reload does not duplicate items.
                            if (endList != null && page == 1) {
                                endList.clear();
                            }

                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);

                            endList.addAll(list);
                            // One header candidate per item, keyed by YiDateUtil.getDay of its
                            // live_lat value.
                            for (int i = 0; i < endList.size(); i++) {
                                YiNewLiveStreamListBean candidate = new YiNewLiveStreamListBean();
                                candidate.setTime(YiDateUtil.getDay(endList.get(i).getLive_lat()));
                                listBeans.add(candidate);
                            }


                            // Removes repeated day keys and keeps the first occurrence of each in
                            // order, because HashSet.add returns false for a key it already holds.
                            // Keys A, A, B give groups A and B.
                            Set<String> set = new HashSet<>();
                            List<YiNewLiveStreamListBean> newList = new ArrayList<>();
                            for (YiNewLiveStreamListBean cd : listBeans) {
                                if (set.add(cd.getTime())) {
                                    newList.add(cd);
                                }
                            }


                            // Fills each day group by scanning all of endList, so the cost is
                            // groups times items; 20 items over 3 days mean 60 getDay calls. A
                            // group gets its list once at least one item matches its day.
                            for (int i = 0; i < newList.size(); i++) {
                                String time = newList.get(i).getTime();
                                YiNewLiveStreamListBean group = newList.get(i);
                                List<YiNewLiveStreamBean.DataBean.ListBean> groupItems = new ArrayList<>();
                                for (int j = 0; j < endList.size(); j++) {
                                    String times = YiDateUtil.getDay(endList.get(j).getLive_lat());
                                    YiNewLiveStreamBean.DataBean.ListBean listBean = endList.get(j);
                                    if (time.equals(times)) {
                                        groupItems.add(listBean);
                                        group.setList(groupItems);
                                    }
                                }
                            }

                            // SortListUtil.sort receives the groups and the field name "time", and
                            // its result is what the adapter shows.
                            List<YiNewLiveStreamListBean> sort = SortListUtil.sort(newList, "time");

                            // Page 1, or no adapter yet, builds a fresh adapter and layout
                            // manager. Later pages pass the fully regrouped list to setData, since
                            // sort covers all of endList and not just the new page.
                            if (yiNewLiveAdapter == null || page == 1) {
                                yiNewLiveAdapter = new YiNewLiveAdapter(sort, getContext(), getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(yiNewLiveAdapter);
                            } else {
                                if (yiNewLiveAdapter != null) {
                                    yiNewLiveAdapter.setData(sort);
                                }
                            }
                        }
                        else {
                            // An empty page shows the empty state only when nothing was loaded
                            // before, so an empty later page leaves the existing list on screen.
                            if (endList.size() <= 0) {
                                Log.e("协议", "onScuess: aaaaaaa");
                                noData();
                            }
                        }
                    } else {
                        Log.e("协议", "onScuess: bbbbbbb");
                        noData();
                    }
                } else {
                    Log.e("协议", "onScuess: cccccccc");
                    noData();
                }
            } else {
                Log.e("协议", "onScuess: ddddddddd");
                // A non-zero err on the list reply shows the load-failure panel rather than the
                // empty state.
                loadFail();
            }
        } else if (object instanceof YiRegistBean) {
            // Reply to getCheckCard. Err 0 shows the success panel. Err 3 shows the message and
            // the failure panel. Err 4 closes both dialogs and the keyboard without a message. Any
            // other err only shows msg and leaves the form open so the user can correct it.
            YiRegistBean yiRegistBean = (YiRegistBean) object;
            int err = yiRegistBean.getErr();
            String msg = yiRegistBean.getMsg();
            if (err == 0){
                Agreesuccess();                                 //签署成功
            }else if (err == 3){
                YiToastUtil.showText(getContext(), msg);
                AgreeFail();
            }else if (err == 4){
                if (alertDialogs != null)
                    alertDialogs.dismiss();
                if (agreedialog != null)
                    agreedialog.dismiss();
                if (imm != null && edname != null)
                    imm.hideSoftInputFromWindow(edname.getWindowToken(), 0); //强制隐藏键盘
            }else {
                YiToastUtil.showText(getContext(), msg);
            }

        }else if (object instanceof YiNewLoginBean) {
            // Reply to getDatas. The data is saved as JSON under "user_info" before the agreement
            // list is checked. Only the first pending agreement is shown, a null or empty list
            // closes any open dialogs through disMiss, and a non-zero err is not handled.
            YiNewLoginBean yiNewLoginBean = (YiNewLoginBean) object;
            int err = yiNewLoginBean.getErr();
            if (err == 0) {
                YiNewLoginBean.DataBean data = yiNewLoginBean.getData();
                if (data != null) {
                    List<YiNewLoginBean.DataBean.AgreeIdAppListBean> ids = data.getAgree_id_app_list();
                    String str = GsonUtil.toJsonStr(data);
                    //保存用户个人信息到本地
                    SharedPreferencesUtil.getInstance(getContext()).putSP("user_info", str);
                    if (ids != null ){
                        if (ids.size()>0){
                            agreeId = ids.get(0).getAgr_id();
                            agr_cou = ids.get(0).getAgr_cou();
                            agree_type = ids.get(0).getType();
                            if (imm != null && edname != null)
                                imm.hideSoftInputFromWindow(edname.getWindowToken(), 0); //强制隐藏键盘
                            if (alertDialogs != null)
                                alertDialogs.dismiss();
                            getPopAgreement();
                        }else{
                            disMiss();
                        }
                    }else{
                        disMiss();
                    }
                }else{
                    disMiss();
                }
            }
        }
    }

    /**
     * Closes both dialogs and the keyboard. Each step checks for null because either dialog may
     * never have been created.
     */
    public void disMiss(){
        if (alertDialogs != null)
            alertDialogs.dismiss();
        if (agreedialog != null)
            agreedialog.dismiss();
        if (imm != null && edname != null)
            imm.hideSoftInputFromWindow(edname.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * Makes the phone number in the empty-state message open the dialer. The empty updateDrawState
     * leaves out the default underline and link colour, so the number shows only the colour from
     * the ForegroundColorSpan.
     */
    private class PhoneClick extends ClickableSpan {
        @Override                                               //可点击
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" +Constants.PHONE));
            startActivity(intent);
        }
        @Override                                               //设置文字样式
        public void updateDrawState(@NonNull TextPaint ds) {

        }
    }

    /**
     * Picks the empty-state text. For accounts with "is_stu" equal to "1", the stored
     * Constants.SHOWdirect value "1" selects one message and any other value the other. All other
     * accounts get the clickable phone message from setTextSpan.
     */
    public void noData(){
        String directType = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.SHOWdirect);
        String user_permission = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (user_permission.equals("1")) {

            if (directType.equals("1")){
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的班主任");
            }else{
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播预告哦～");
            }


        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            setTextSpan();
        }
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaile(String errorCode) {
        Log.e("协议", "onFaile: "+errorCode );
        dismissLoading();

        if (errorCode.equals("-5")){
            startLogin(getActivity(),errorCode);

        }else{
            if (textOne == null){
                return;
            }
            if (!NetUtil.isNetworkAvailable(getContext())) {
                textOne.setText("您的网络好像出现了点问题");
                textTwo.setText("点击按钮再试一下吧!");
                imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
            } else {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                textOne.setText("数据加载失败");
                textTwo.setText("请点击重试");
            }
            retry.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.VISIBLE);
            rl.setVisibility(View.GONE);
            courseRecordEmptyRl.setVisibility(View.GONE);
        }
    }

    /**
     * Used for a list reply with a non-zero err. Unlike onFaile it does not check that the views
     * are bound and does not hide the empty-state panel.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_newlive;
    }


    /**
     *  签署协议所要弹框内容
     */
    public void getPopAgreement() {
        // Builds a non-cancelable agreement dialog. agree_type 1 or 2 picks the agreement
        // sentence; any other type keeps whatever text the layout already has. Spans 3 to 11 cover
        // the title between the book-title brackets, and the type-2 title is two characters
        // longer, which gives 13. Any screen on, off or unlock event dismisses the dialog, and the
        // previous listener is ended first so only one stays registered.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.course_pop, null);
        // 创建自定义样式的Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        if (agreedialog != null)
            agreedialog.dismiss();
        agreedialog = builder.create();

        Button consent_btn = view.findViewById(R.id.login_Dialog_consent_btn);
        TextView disagree_btn = view.findViewById(R.id.login_Dialog_disagree_btn);
        TextView agreementView = view.findViewById(R.id.login_Dialog_atext);
        if (agree_type == 1){                       //签署的是班型协议
            SpannableStringBuilder agreementText = new SpannableStringBuilder("a 《岳麓课堂班型协议》主要用来约定学员与北京岳麓教育科技有限公司权利与义务。");
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.BLACK);
            agreementText.setSpan(graySpan, 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementView.setMovementMethod(LinkMovementMethod.getInstance());
            AgreementClick agreementClick = new AgreementClick();
            agreementText.setSpan(agreementClick, 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置文字
            agreementView.setText(agreementText);
            agreementView.setBackground(null);

            //解决点击后变颜色的问题
            agreementView.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));

        }else if (agree_type == 2){                     //签署的是高阶班型协议
            SpannableStringBuilder agreementText = new SpannableStringBuilder("a 《岳麓课堂高阶班型协议》主要用来约定学员与北京岳麓教育科技有限公司权利与义务。");
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.BLACK);
            agreementText.setSpan(graySpan, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementView.setMovementMethod(LinkMovementMethod.getInstance());
            AgreementClick agreementClick = new AgreementClick();
            agreementText.setSpan(agreementClick, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置文字
            agreementView.setText(agreementText);
            agreementView.setBackground(null);

            //解决点击后变颜色的问题
            agreementView.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));
        }

        //监听屏幕亮屏与锁屏
        if (mScreenListener != null)
            mScreenListener.end();
        mScreenListener = new YiScreenListenerUtils(getActivity());
        mScreenListener.begin(new YiScreenListenerUtils.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (agreedialog != null)
                    agreedialog.dismiss();
                Log.e("协议", "onScreenOff===: " + "屏幕打开了");
            }

            @Override
            public void onScreenOff() {
                if (agreedialog != null)
                    agreedialog.dismiss();
                Log.e("协议", "onScreenOff===: " + "屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                if (agreedialog != null)
                    agreedialog.dismiss();
                Log.e("协议", "onScreenOff===: " + "解锁了");
            }
        });

        //同意
        consent_btn.setOnClickListener(v -> {
            // getPopRatifyAnAccord must run before the checks below, because it assigns imm and
            // the panel fields that AgreeFail and the keyboard call use.
            agreedialog.dismiss();
            getPopRatifyAnAccord();                     //同意之后的弹框内容
            //判断认证次数是否超过三次
            if (agr_cou >= 3) {
                //拨打电话
                AgreeFail();
            } else {
                // Shows the soft keyboard for the name field when fewer than three attempts have
                // been made.
                imm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // The dialog is shown before its window is styled, because getWindow setup is applied to
        // the created window.
        if (!agreedialog.isShowing()) {
            agreedialog.show();
        }
        // A transparent window background lets the inflated layout's own background and shape show
        // through.
        Window window = Objects.requireNonNull(agreedialog.getWindow());
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }


    /**
     * 同意协议后的实名认证弹框内容
     */
    public void getPopRatifyAnAccord() {
        // Each call inflates new views, creates a new non-cancelable dialog and rebinds every
        // panel, field and button reference, so earlier references stop being updated.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ratify_an_accord_pop, null);
        // 创建自定义样式的Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialogs = builder.create();

        btn = view.findViewById(R.id.pop_btn);
        imgBtn = view.findViewById(R.id.pop_imgBtn);            //关闭按钮
        eliminateImg = view.findViewById(R.id.pop_eliminate_img);   //姓名删除
        sfEliminateImg = view.findViewById(R.id.pop_sf_eliminate);  //身份证删除

        ImageView pop_succeed_img = view.findViewById(R.id.pop_succeed_img);
        ImageView pop_fall_img = view.findViewById(R.id.pop_fall_img);
        pop_naneRl = view.findViewById(R.id.pop_naneRl);
        pop_pswdRl = view.findViewById(R.id.pop_pswdRl);
        pop_succeed_rl = view.findViewById(R.id.pop_succeed_Rl);
        pop_fall_rl = view.findViewById(R.id.pop_fall_Rl);
        TextView pop_fall_text = view.findViewById(R.id.pop_fall_text);
        pop_fall_text.setText("请拨打"+Constants.PHONE);
        TextView pop_succeed_text = view.findViewById(R.id.pop_succeed_text);
        TextView pop_fall_texts = view.findViewById(R.id.pop_fall_texts);


        edname = view.findViewById(R.id.pop_name_ed);                //输入姓名
        edIdCard = view.findViewById(R.id.pop_ed);                     //输入身份证号
        // One shared watcher factory serves both fields; it strips disallowed characters and keeps
        // the submit button in step with nameFilled and idCardFilled.
        edname.addTextChangedListener(listener(edname));
        edIdCard.addTextChangedListener(listener(edIdCard));
        // Focusing a field closes the agreement dialog behind this one and shows that field's
        // clear icon; losing focus hides the icon.
        edname.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                eliminateImg.setVisibility(View.VISIBLE);
            } else {
                eliminateImg.setVisibility(View.GONE);
            }
        });
        edIdCard.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                sfEliminateImg.setVisibility(View.VISIBLE);
            } else {
                sfEliminateImg.setVisibility(View.GONE);
            }
        });

        //关闭
        imgBtn.setOnClickListener(v -> {

            // NetTwoUtil result 1 only shows the no-network toast. Results 0 or 2 close this
            // dialog and re-query through getDatas, which reopens the agreement dialog if it is
            // still pending. Every result then dismisses the agreement dialog.
            int netWorkTwo = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("协议", "onViewClicked: ==-=-=" + netWorkTwo);
            if (netWorkTwo == 1) {
                YiToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWorkTwo == 0 || netWorkTwo == 2) {
                alertDialogs.dismiss();
                getDatas();                                      //重新获取协议
            }
            agreedialog.dismiss();
        });

        //设置文字
        String text = "请拨打" + Constants.PHONE;
        SpannableStringBuilder failText = new SpannableStringBuilder(text);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.databule));
        // The colour and the FailPhoneClick span start after the prefix, so only the phone number
        // is coloured and clickable.
        failText.setSpan(graySpan, "请拨打".length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pop_fall_text.setMovementMethod(LinkMovementMethod.getInstance());
        FailPhoneClick failPhoneClick = new FailPhoneClick();
        failText.setSpan(failPhoneClick, "请拨打".length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字
        pop_fall_text.setText(failText);
        //解决点击后变颜色的问题
        pop_fall_text.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));

        // Checks the form before sending. A name shorter than 2 characters is rejected; "A", for
        // example, fails. The ID must be 15 digits, 18 digits, or 17 digits followed by X or x, so
        // 16 digits fail. The watcher has already removed spaces, so the trimmed value checked
        // here matches what getCheckCard sends.
        btn.setOnClickListener(new View.OnClickListener() {
            private String idCardRegex;

            private String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";

            @Override
            public void onClick(View v) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); //强制隐藏键盘
                String name = edname.getText().toString();

                if (name.length() < 2) {
                    Toast.makeText(getActivity(), "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                    return;
                }
                idCardRegex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)" ;
                String idCard = edIdCard.getText().toString().trim();
                if (!idCard.matches(idCardRegex)) {
                    Toast.makeText(getActivity(), "请输入18位或15位身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }

                    getCheckCard();
            }
        });
        // The new identity-check dialog is shown before the agreement dialog is dismissed, so one
        // of the two is on screen throughout the switch.
        if (!alertDialogs.isShowing()) {
            alertDialogs.show();
        }
        if (agreedialog != null)
            agreedialog.dismiss();

        // Styles the dialog as a full-width bottom sheet with an enter animation and no decor
        // padding. The last background call leaves the window transparent.
        Window window = alertDialogs.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.pop_shop_anim); //添加动画
        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度充满屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialogs.getWindow().setBackgroundDrawable(null);
        Window windows = Objects.requireNonNull(alertDialogs.getWindow());
        windows.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     *  签署协议所要请求的地址
     */
    public void getCheckCard() {
        // Sends the typed name, the ID number and agreeId as agr_id; the YiRegistBean reply is
        // handled in onScuess. If yiNewLivePresenter is null, no request is sent; initData and
        // getData create it.
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);


        Map<String, Object> body = new HashMap<>();
        body.put("name", edname.getText().toString());
        body.put("id_card", edIdCard.getText().toString());
        body.put("agr_id", agreeId);

        if (yiNewLivePresenter != null)
            yiNewLivePresenter.checkCard(headers, body);
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {

        // Changes the activity window's alpha and adds FLAG_DIM_BEHIND, then applies the
        // attributes with setAttributes.
        FragmentActivity activity = getActivity();
        WindowManager.LayoutParams lp = Objects.requireNonNull(activity).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);

    }

    /**
     * One watcher per field. The view argument picks the branch, and nameFilled/idCardFilled are
     * shared so the button reflects both fields.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // In the name field, everything except CJK unified ideographs U+4E00 to U+9FA5,
                // Latin letters, the middle dot, the bullet and the period is removed; "Li3 Ming"
                // becomes "LiMing". setText re-enters afterTextChanged, which finds nothing left
                // to strip and stops. The cursor is then moved to the end.
                if (view == edname) {
                    nameFilled = (s.length() > 0);

                    String ends = edname.getText().toString();
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(ends);
                    String replaceAll = m.replaceAll("");
                    if (!ends.equals(replaceAll)) {
                        edname.setText(replaceAll);
                        edname.setSelection(replaceAll.length());
                    }
                    // Reads the field, not the local value, so after a nested setText the state
                    // from the stripped text is used. The clear icon's listener is set again on
                    // every change.
                    if (nameFilled) {
                        eliminateImg.setVisibility(View.VISIBLE);
                        eliminateImg.setOnClickListener(v -> {
                            edname.setText("");
                            eliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        eliminateImg.setVisibility(View.GONE);
                    }
                } else if (view == edIdCard) {
                    // idCardFilled is recorded before stripping. As in the name branch, the nested
                    // setText pass re-runs this branch on the cleaned text.
                    idCardFilled = (s.length() > 0);
                    String ends = edIdCard.getText().toString();
                    // Removes every character that is not a Latin letter or a digit.
                    Pattern p = Pattern.compile("[^ABCGHDEFIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]");
                    Matcher m = p.matcher(ends);
                    String replaceAll = m.replaceAll("");
                    if (!ends.equals(replaceAll)) {
                        edIdCard.setText(replaceAll);
                        edIdCard.setSelection(replaceAll.length());
                    }

                    if (idCardFilled) {
                        sfEliminateImg.setVisibility(View.VISIBLE);
                        sfEliminateImg.setOnClickListener(v -> {
                            edIdCard.setText("");
                            sfEliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        sfEliminateImg.setVisibility(View.GONE);
                    }
                }
                // The submit button is enabled, with the active background, only when both fields
                // hold text. Emptying either field disables it again.
                if (nameFilled && idCardFilled) {
                    btn.setEnabled(true);
                    btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btn.setEnabled(false);
                    btn.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));

                }
            }
        };
    }


    /**
     * Opens the agreement text in YiAgreementActivity with agreeId as an extra, but only when
     * NetTwoUtil returns 0 or 2. A result of 1 only shows a toast, and any other result does
     * nothing.
     */
    private class AgreementClick extends ClickableSpan {
        @Override                                               //可点击
        public void onClick(@NonNull View widget) {
            int netWork = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("协议", "onViewClicked: ==-=-=" + netWork);
            if (netWork == 1) {
                YiToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWork == 0 || netWork == 2) {
                agreedialog.dismiss();
                Log.e("------->","点击了");
                Intent intent = new Intent(getContext(), YiAgreementActivity.class);
                intent.putExtra("agreeId", agreeId);
                startActivity(intent);
            }
        }

        /**
         * Sets only the underline and does not call the superclass, so the default link colour is
         * not applied and the black ForegroundColorSpan colour stays.
         */
        @Override                                               //设置文字样式
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(true);  // 显示超链接的下划线
        }
    }

    /**
     * Clickable phone number in the failure panel. It opens the dialer with Constants.PHONE.
     */
    private class FailPhoneClick extends ClickableSpan {
        @Override                                               //可点击
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+Constants.PHONE));
            startActivity(intent);
        }

        /**
         * Left empty, so the number gets no underline or link colour and keeps the colour from its
         * ForegroundColorSpan.
         */
        @Override                                               //设置文字样式
        public void updateDrawState(@NonNull TextPaint ds) {
        }
    }

}
