/*
 * Shows a paged list of live classes in a pull-to-refresh, load-more list and opens the live room
 * a user taps. initView builds the list, presenter and listeners, then initData asks for page 1;
 * refresh and load-more call getData again, which sends a list request and a personal-info request
 * with the stored token. onScuess handles both replies: list pages are appended to the shared
 * list, an error_code of -1 clears stored preferences and opens LoginActivity, and personal info
 * fills stu_file and stu_name. Tapping a started row parses its view URL into map, fills the room
 * fields, logs into the DWLive room and starts LivePlayActivity.
 */
package io.stu.yilong.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.activity.yilogin.LoginActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiLivePresenter.YiLiveDirePresenter;
import io.stu.yilong.yiadapter.LiveListAdapter;
import io.stu.yilong.yibean.YiLiveListBean;
import io.stu.yilong.yibean.YiMyPersonalBean;
import io.stu.yilong.yipush.TagAliasOperatorHelper;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiDateUtil;
import io.stu.yilong.yiutil.YiLogUtils;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * title 直播
 */
public class DirectFragment extends BaseFragment implements Contracts.BaseView {
    /**
     * Page number of the latest list request, starting at 1; refresh resets it, load-more raises
     * it, and onScuess clears the list first when it is 1.
     */
    int page = 1;
    @BindView(R.id.feiji)
    ImageView feiji;
    @BindView(R.id.recy)
    SwipeRecyclerView recy;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.re_layout)
    RelativeLayout reLayout;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * The same list object is handed to liveListAdapter; each page reply is appended here, and row
     * taps index into it by adapter position.
     */
    private List<YiLiveListBean.DataBean.ListBean> list;
    private LiveListAdapter liveListAdapter;
    private boolean isAliasAction;
    /**
     * Sent as count with every list request.
     */
    int pageSize = 20;

    String passwordStr = "密码";
    private String password;
    private String msg;
    private RxPermissions rxPermissions;
    /**
     * The query-parameter names that initEditTextInfo looks up in map.
     */
    String userIdStr = "userid";
    private String userId;
    String roomIdStr = "roomid";
    private String roomid;
    String viewNameStr = "viewername";
    private String viewname;
    private View mRoot;

    private int action;
    /**
     * stu_file and stu_name come from the personal-info reply and are used when a room login
     * succeeds.
     */
    private String stu_file;
    private String stu_name;
    private Intent intent;
    private String live_instructor;
    /**
     * Start and end times of the tapped row, turned into dates in onLogin to choose live_states.
     */
    private int live_lat;
    private int live_eat;
    private int live_states;
    private int grantNum;
    private YiLiveDirePresenter yiLiveDirePresenter;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void initData() {
        rxPermissions = new RxPermissions(this);
        page = 1;
        // The spinner is hidden again in onScuess for a list reply or in onFaile.
        showLoading();
        getData(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is created in initView, so it can still be null if the view goes before
        // that runs.
        if (yiLiveDirePresenter!=null){
            yiLiveDirePresenter.stop();
        }
    }

    @Override
    protected void initView(View v) {
        imBack.setVisibility(View.GONE);
        toolbarTitle.setText("直播");
        list = new ArrayList<>();
        yiLiveDirePresenter = new YiLiveDirePresenter(this);
        recy.useDefaultLoadMore();
        recy.setLayoutManager(new LinearLayoutManager(getContext()));// 布局管理器。
        recy.setLoadMoreListener(loadMoreListener);// 加载更多的监听。
        refreshLayout.setOnRefreshListener(refreshListener);// 刷新监听。
        // The adapter shares list, so list.addAll followed by setNewData in onScuess shows the new
        // rows.
        liveListAdapter = new LiveListAdapter(1, list);
        recy.setAdapter(liveListAdapter);
    }

    /**
     * Puts the stored token in an Authorization header and asks for page pageNo with count
     * pageSize and the fixed coll and rule values. The presenter's results come back through
     * onScuess or onFaile, which handle YiLiveListBean and YiMyPersonalBean replies.
     */
    public void getData(int pageNo) {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNo);
        params.put("count", pageSize);
        params.put("coll", "3");
        params.put("rule", "1");
        yiLiveDirePresenter.LiveList(params, head);
        // Sent again with every page, so stu_file and stu_name are refreshed on each load.
        yiLiveDirePresenter.postCode(head);

    }

    /**
     * 弹出提示，确认后跳转登录
     */
    public void getPopus() {
        // The dialog cannot be cancelled and shows msg. The cancel button gets a listener but is
        // hidden, so the only way out is the button that opens LoginActivity and finishes the host
        // activity.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.new_order, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        Button konw = inflate.findViewById(R.id.konw);
        Button cancle = inflate.findViewById(R.id.cancle);
        TextView zhu = inflate.findViewById(R.id.zhu);
        zhu.setText(msg);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancle.setVisibility(View.GONE);
        konw.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
            dialog.dismiss();
        });
        dialog.show();
        // The window background is made transparent after show(), so only the inflated layout's
        // own background is seen.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private long mLastClickTime = 0;
    /**
     * Minimum gap in ms between two accepted room taps; taps at 0 s and 3 s start one login, and a
     * third tap at 6 s starts another.
     */
    public static final long TIME_INTERVAL = 5000L;

    // 刷新。
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // After 1 s this stops the spinner, empties the shown list and reloads page 1. page is
            // reset before getData so onScuess treats the reply as a first page.
            recy.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                    if (list!=null){
                        list.clear();
                        if (liveListAdapter!=null){
                            liveListAdapter.notifyDataSetChanged();
                        }
                    }
                    page = 1;
                    getData(1);
                }
            }, 1000);
        }
    };

    // 加载更多。
    private SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // page is raised at once but the request is sent 1 s later; a refused reply in
            // onScuess lowers it again.
            page = page + 1;
            recy.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData(page);
                }
            }, 1000);
        }
    };

    @Override
    public void onScuess(Object data) {
        // List replies and personal-info replies share this callback and are told apart by type;
        // any other type is ignored.
        if (data instanceof YiLiveListBean) {
            YiLiveListBean liveListBean = (YiLiveListBean) data;
            YiLiveListBean.DataBean dataBean = liveListBean.getData();
            dismissLoading();
            // A first-page reply replaces the rows instead of adding to them.
            if (page == 1) {
                if (list != null) {
                    list.clear();
                }
            }
            int error_code = liveListBean.getError_code();
            int err = liveListBean.getErr();
            msg = liveListBean.getMsg();
            // error_code -1 sends the user to log in again. If a phone is stored, a delete of that
            // alias is first queued under a new sequence number; then all stored preferences are
            // cleared and LoginActivity replaces the host activity.
            if (error_code == -1) {
                String phone = SharedPreferencesUtil.getInstance(getContext()).getSP("phone");
                if (!TextUtils.isEmpty(phone)) {
                    action = TagAliasOperatorHelper.ACTION_DELETE;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = action;
                    TagAliasOperatorHelper.sequence++;
                    isAliasAction = true;
                    tagAliasBean.alias = phone;
                    tagAliasBean.isAliasAction = isAliasAction;
                    TagAliasOperatorHelper.getInstance().handleAction(getContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                }
                SharedPreferencesUtil.getInstance(getContext()).clear();
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else {
                if (err == 0) {
                    if (dataBean != null) {
                        List<YiLiveListBean.DataBean.ListBean> pageItems = dataBean.getList();
                        // For a non-empty page, reLayout is hidden, the rows are appended, and
                        // loadMoreFinish(false, true) lets the list ask for more.
                        if (pageItems != null && pageItems.size() > 0) {
                            reLayout.setVisibility(View.GONE);
                            list.addAll(pageItems);
                            liveListAdapter.setNewData(this.list);
                            // The listener is set again on each non-empty page. It reads list when
                            // tapped, so it also sees rows appended later.
                            liveListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    String uri = list.get(position).getLi_class().getLive_viewurl();
                                    live_instructor = list.get(position).getLi_class().getLive_instructor();
                                    live_lat = list.get(position).getLi_class().getLive_lat();
                                    live_eat = list.get(position).getLi_class().getLive_eat();
                                    TextView zhibo = view.findViewById(R.id.zhibo);
                                    if (view.getId() == R.id.re_live) {
                                        // Whether a room has started is read from the row's label
                                        // text, not from the item data.
                                        if (zhibo.getText().toString().equals("未开始")) {
                                            YiToastUtil.showText(getContext(), "直播尚未开始");
                                        } else {
                                            long nowTime = System.currentTimeMillis();
                                            if (nowTime - mLastClickTime > TIME_INTERVAL) {
                                                mLastClickTime = nowTime;
                                                // map is a field so that initEditTextInfo can read
                                                // it after this.
                                                map = parseUrl(uri);
                                                // 地址参数不足时无法登录直播间
                                                if (map == null) {
                                                    return;
                                                }
                                                // Fills roomid, userId and password from map before
                                                // doLiveLogin reads them.
                                                initEditTextInfo();
                                                doLiveLogin();
                                            }
                                        }
                                    }
                                }
                            });
                            if (recy != null) {
                                recy.loadMoreFinish(false, true);
                            }
                        } else {
                            // An empty later page ends load-more with loadMoreFinish(false,
                            // false); for an empty first page nothing else changes.
                            if (recy != null && page > 1) {
                                recy.loadMoreFinish(false, false);
                            }
                        }
                    }
                } else {
                    // Any non-zero err shows the server message.
                    YiToastUtil.showText(getContext(), msg);
                    Log.d("TAG", "onScuess: 1111111"+msg);
                    if (recy != null && page > 1) {
                        // The refused page is asked for again on the next load-more.
                        page--;
                        recy.loadMoreFinish(false, true);
                    }
                }
            }
        } else if (data instanceof YiMyPersonalBean){
            // The local list shadows the field. The loop keeps the last entry's file and phone, so
            // with several entries only the final one is used; stu_name holds the phone.
            YiMyPersonalBean myPersonalBean = (YiMyPersonalBean) data;
            List<YiMyPersonalBean.ListBean> list = myPersonalBean.getList();
            int stu_err = myPersonalBean.getErr();
            if (stu_err==0){
                if (list!=null && list.size()>0){
                    for (int i=0;i<list.size();i++){
                        stu_file = list.get(i).getStu_file();
                        stu_name = list.get(i).getStu_phone();
                    }
                }
            }
        }
    }

    /**
     * Query parameters from the view URL of the last accepted tap, as parsed by parseUrl.
     */
    Map<String, String> map;

    /**
     * 直播接口
     */
    private void doLiveLogin() {
        mRoot = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomid);
        loginInfo.setUserId(userId);
        loginInfo.setViewerName(stu_name);
        loginInfo.setViewerToken(password);
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // On success, the room ids are saved first. Then LivePlayActivity opens with the
                // head URL, the instructor, the stored class_type and a state code.
                writeSharePreference();// 将直播间用户信息写入
                String class_type = SharedPreferencesUtil.getInstance(getContext()).getSP("class_type");
                intent = new Intent(getContext(), LivePlayActivity.class);
                intent.putExtra("headurl","http://"+stu_file);
                intent.putExtra("name",live_instructor);
                intent.putExtra("class_type", class_type);
                String onTime = YiDateUtil.getCurDate();
                String dateStart = YiDateUtil.timedate(live_lat + "");
                String dateEnd = YiDateUtil.timedate(live_eat + "");
                // Both compare the current date with the start and end dates. before == 3 gives
                // state 0; before == 1 with after == 3 gives 1; after == 1 gives 2. Any other pair
                // keeps the previous live_states value.
                int before = YiDateUtil.timeCompare(onTime, dateStart);
                int after = YiDateUtil.timeCompare(onTime, dateEnd);
                if (before == 3) {
                    live_states = 0;      //notstart
                } else if (before == 1 && after == 3) {
                    live_states = 1;      //living
                } else if (after == 1) {
                    live_states = 2;      // end
                }
                intent.putExtra("states", live_states);
                startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // The error is shown through toastOnUiThread, which works from any thread.
                toastOnUiThread(e.getLocalizedMessage());

            }
        }, loginInfo);

        //非回放登录
        DWLive.getInstance().startLogin();

    }

    /**
     * 是否运行在主线程
     *
     * @return
     */
    protected boolean checkOnMainThread() {
        // Compares the calling thread's Looper with the main one; a thread with no Looper gets
        // null and so counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 弹出Toast的方法(可在非UI线程使用)
     *
     * @param msg
     */
    public void toastOnUiThread(String msg) {
        // Off the main thread the toast is posted to the main looper; on it, the toast is shown at
        // once.
        if (!checkOnMainThread()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {

                @Override
                public void run() {
                    YiToastUtil.showText(getContext(), msg);
                    Log.d("TAG", "onScuess: 2222222"+msg);
                }
            });
        } else {
            YiToastUtil.showText(getContext(), msg);
            Log.d("TAG", "onScuess: 3333333"+msg);
        }
    }

    /**
     * 讲直播间用户信息写入
     */
    private void writeSharePreference() {
        // Stores the room's user id and room id under the live keys; the name and password keys
        // get fixed values.
        SharedPreferencesUtil.getInstance(getContext()).putSP("liveuid", userId);
        SharedPreferencesUtil.getInstance(getContext()).putSP("liveroomid", roomid);
        SharedPreferencesUtil.getInstance(getContext()).putSP("liveusername", "s");
        SharedPreferencesUtil.getInstance(getContext()).putSP("livepassword", "1");
    }

    /**
     * 初始化text info
     */
    private void initEditTextInfo() {
        // Keys missing from map leave the values from an earlier tap in place. For userid "U1
        // 密码:P1", userId becomes "U1" and password becomes "P1", the text after the last "密码:".
        if (map.containsKey(roomIdStr)) {
            roomid = map.get(roomIdStr);
        }
        if (map.containsKey(userIdStr)) {
            // When " 密码" is absent, split[0] is the whole value. The loop repeats the same
            // assignment.
            String[] split = map.get(userIdStr).split(" 密码");
            for (int i = 0; i < split.length; i++) {
                if (split.length > 0) {
                    userId = split[0];
                }
            }
        }
        if (map.containsKey(viewNameStr)) {
            viewname = map.get(viewNameStr);
        }
        if (map.containsKey(userIdStr)) {
            // The loop leaves the last piece. Without "密码:", password becomes the whole userid
            // value.
            String[] split = map.get(userIdStr).split("密码:");
            for (int i = 0; i < split.length; i++) {
                password = split[i];
            }
        }
    }

    /**
     * title 解析url 得到各项参数
     */
    private Map<String, String> parseUrl(String uri) {
        // Takes the text after the first "?", or the whole string when there is none, and splits
        // it on "&". Fewer than two pairs returns null, so a URL with one parameter never logs in.
        Map<String, String> map = new HashMap<>();
        String body = uri.substring(uri.indexOf("?") + 1, uri.length());
        String[] kvs = null;
        kvs = body.split("&");
        if (kvs.length < 2) {
            return null;
        }
        for (String kv : kvs) {
            String[] keyValue = null;
            // Splitting on "=" keeps only the second piece as the value, so "a=b=c" stores "b"
            // under "a".
            keyValue = kv.split("=");
            if (keyValue.length < 2) {
                // A pair without "=" is stored with an empty value.
                map.put(keyValue[0], "");
                YiLogUtils.e(keyValue[0]);
            } else {
                // 参数值可能含密码，只记录参数名
                YiLogUtils.e(keyValue[0]);
                map.put(keyValue[0], keyValue[1]);
            }
            // Each whole pair is also split on "密码" and every piece is stored as a key with an
            // empty value. For example, "roomid=R" also adds the key "roomid=R", which
            // initEditTextInfo never reads.
            String[] split = kv.split("密码");
            for (int i = 0; i < split.length; i++) {
                map.put(split[i], "");
            }
        }
        return map;
    }

    @Override
    public void onFaile(String msg) {
        // Only the spinner is hidden here; page is not lowered as it is for a refused reply.
        YiLogUtils.e("gfdsdf" + msg);
        dismissLoading();

    }

    @Override
    public int getFragmentLayoutId() {
        // The layout holds the views that DirectFragment_ViewBinding looks up.
        return R.layout.fragment_direct;
    }
}
