/*
 * Issues the live-related requests and routes each parsed reply to the fragment or adapter that
 * built the presenter. Each of the five constructors stores one target plus a new YiRxJavaDataImp
 * and leaves the other four target fields null. Every callback then walks an if/else-if chain in a
 * fixed order, with directFragment checked first, and delivers to the first non-null target it
 * finds. When a method's chain does not name the stored target, the reply is parsed and then
 * discarded, and an error is only logged. All subscriptions go into one lazily created
 * CompositeDisposable that stop() clears.
 */
package io.stu.yilong.presenter.YiLivePresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.DirectFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yiadapter.LiveListAdapter;
import io.stu.yilong.yiadapter.NewLiveyiStreaming.YiNewLiveOpenTwoAdapter;
import io.stu.yilong.yiadapter.NewLiveyiStreaming.YiNewLiveTwoAdapter;
import io.stu.yilong.yiadapter.newyicourse.NewLiveStreamAdapter;
import io.stu.yilong.yibean.YiLiveListBean;
import io.stu.yilong.yibean.YiMyPersonalBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiLiveDirePresenter implements Contracts.BasePresenter {

    private DirectFragment directFragment;
    private LiveListAdapter liveListAdapter;
    private YiNewLiveTwoAdapter yiNewLiveTwoAdapter;
    private YiNewLiveOpenTwoAdapter yiNewLiveOpenTwoAdapter;
    private NewLiveStreamAdapter newLiveStreamAdapter;
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Created by the first onSubscribe of any request and set back to null by stop(), so later
     * requests get a new container.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * clear() disposes the tracked requests but keeps the container reusable; nulling it makes the
     * next onSubscribe create a fresh one, so this presenter can still issue requests after
     * stop().
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            //停止M层耗时操作
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * The constructor that is used decides which branch of the dispatch chains below can fire;
     * every other target stays null.
     */
    public YiLiveDirePresenter(DirectFragment directFragment){
        this.directFragment = directFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiLiveDirePresenter(LiveListAdapter liveListAdapter){
        this.liveListAdapter = liveListAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiLiveDirePresenter(YiNewLiveOpenTwoAdapter yiNewLiveOpenTwoAdapter){
        this.yiNewLiveOpenTwoAdapter = yiNewLiveOpenTwoAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiLiveDirePresenter(YiNewLiveTwoAdapter yiNewLiveTwoAdapter){
        this.yiNewLiveTwoAdapter = yiNewLiveTwoAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiLiveDirePresenter(NewLiveStreamAdapter newLiveStreamAdapter){
        this.newLiveStreamAdapter = newLiveStreamAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Only liveListAdapter is served. A presenter built with any other constructor parses the
     * reply and drops it, and its errors only reach the log.
     */
    public void update(Map<String,Object> params , Map<String,Object> headers){
        yiRxJavaDataImp.getData("https://dept.api.edu.example/live/atset", headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    // A parse failure or an exception from the adapter callback goes to the catch
                    // and BaseApp.netErrors(), not to onFaile.
                    YiRegistBean yiRegistBean = new Gson().fromJson(s,YiRegistBean.class);
                    if (liveListAdapter!=null){
                        liveListAdapter.onScuess(yiRegistBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (liveListAdapter!=null){
                    liveListAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //直播列表的逻辑
    public void LiveList(Map<String,Object> params ,Map<String,Object> headers){
        // Uses postData rather than getData. Only directFragment and liveListAdapter are served,
        // with the fragment checked first; for the three other constructors the list is parsed and
        // dropped.
        yiRxJavaDataImp.postData("https://student.api.edu.example/class/live", headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The whole body is read before the check, so the notice is matched against
                    // the raw text. When it matches, neither onScuess nor onFaile fires and the
                    // caller gets no callback at all.
                    String s = responseBody.string();
                    // 服务端提示直播仅支持高端班型时不做处理
                    if (s.contains("直播暂时值支持高端班型")){

                    }else {
                        YiLiveListBean yiLiveListBean = new Gson().fromJson(s, YiLiveListBean.class);
                        if (directFragment!=null) {
                            directFragment.onScuess(yiLiveListBean);
                        }else if (liveListAdapter!=null){
                            liveListAdapter.onScuess(yiLiveListBean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // Checks targets in the same order as onNext, so the target that would get the
                // list gets the error instead.
                if (directFragment!=null){
                    directFragment.onFaile(e.getMessage());
                }else if (liveListAdapter!=null){
                    liveListAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //用户信息接口
    public void postCode(Map<String,Object> headers){
        // postDatas sends only the header map, with no parameters. The YiMyPersonalBean goes to
        // directFragment, yiNewLiveTwoAdapter or yiNewLiveOpenTwoAdapter, in that order;
        // liveListAdapter and newLiveStreamAdapter never receive it.
        yiRxJavaDataImp.postDatas("https://student.api.edu.example/blem/u_list", headers,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    YiMyPersonalBean yiMyPersonalBean = new Gson().fromJson(string,YiMyPersonalBean.class);
                    if (directFragment!=null){
                        directFragment.onScuess(yiMyPersonalBean);
                    }else if (yiNewLiveTwoAdapter!=null){
                        yiNewLiveTwoAdapter.onScuess(yiMyPersonalBean);
                    }else if (yiNewLiveOpenTwoAdapter!=null){
                        yiNewLiveOpenTwoAdapter.onScuess(yiMyPersonalBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (directFragment!=null){
                    directFragment.onFaile(e.getMessage());
                }else if (yiNewLiveTwoAdapter!=null){
                    yiNewLiveTwoAdapter.onFaile(e.getMessage());
                }else if (yiNewLiveOpenTwoAdapter!=null){
                    yiNewLiveOpenTwoAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //关闭直播的相关接口
    public void closeLive(Map<String,Object> headers ,Map<String,Object> params){
        // Unlike update and LiveList, this signature lists headers before params, and getData
        // receives them in that same order.
        yiRxJavaDataImp.getData("https://student.api.edu.example/newclass/live_close", headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    YiRegistBean yiRegistBean = new Gson().fromJson(s,YiRegistBean.class);
                    // Example: a presenter built from YiNewLiveOpenTwoAdapter matches neither
                    // branch, so the close reply is parsed and dropped, and an error is only
                    // logged.
                    if (directFragment!=null) {
                        directFragment.onScuess(yiRegistBean);
                    }else if (yiNewLiveTwoAdapter!=null){
                        yiNewLiveTwoAdapter.onScuess(yiRegistBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (directFragment!=null){
                    directFragment.onFaile(e.getMessage());
                }else if (yiNewLiveTwoAdapter!=null){
                    yiNewLiveTwoAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //下单的相关接口
    public void to_Order(Map<String,Object> headers , Map<String,Object> params){
        // Uses the longest chain in the class, with four targets; liveListAdapter is the only one
        // never served here.
        yiRxJavaDataImp.getData("https://student.api.edu.example/newclass/to_order", headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    YiRegistBean yiRegistBean = new Gson().fromJson(s,YiRegistBean.class);
                    // Example: a presenter built from NewLiveStreamAdapter finds directFragment
                    // and yiNewLiveTwoAdapter null, so the third branch hands the YiRegistBean to
                    // newLiveStreamAdapter.
                    if (directFragment!=null) {
                        directFragment.onScuess(yiRegistBean);
                    }else if (yiNewLiveTwoAdapter!=null){
                        yiNewLiveTwoAdapter.onScuess(yiRegistBean);
                    }else if (newLiveStreamAdapter!=null){
                        newLiveStreamAdapter.onScuess(yiRegistBean);
                    }else if (yiNewLiveOpenTwoAdapter!=null){
                        yiNewLiveOpenTwoAdapter.onScuess(yiRegistBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Mirrors the success chain in the same order, so the one target that would get
                // onScuess gets onFaile with the message, which may be null.
                if (directFragment!=null){
                    directFragment.onFaile(e.getMessage());
                }else if (yiNewLiveTwoAdapter!=null){
                    yiNewLiveTwoAdapter.onFaile(e.getMessage());
                }else if (newLiveStreamAdapter!=null){
                    newLiveStreamAdapter.onFaile(e.getMessage());
                }else if (yiNewLiveOpenTwoAdapter!=null){
                    yiNewLiveOpenTwoAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
