/*
 * Fetches data for the main screen (the full course list, recommended courses, the banner list and
 * a version check) through YiRxJavaDataImp, and parses each JSON reply with Gson into its own
 * bean. The presenter is built for either a MainFragment or a MainActivity, and each callback
 * checks which one is non-null, so only update() ever reaches the activity. Every request's
 * Disposable goes into one shared CompositeDisposable that stop() clears. Parsing failures are
 * caught inside onNext and never reach onFaile.
 */
package io.stu.yilong.presenter.YiMainPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.MainActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.MainFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiBannerListBean;
import io.stu.yilong.yibean.YiBuyClassBean;
import io.stu.yilong.yibean.YiRecommentBean;
import io.stu.yilong.yibean.YiUpdateBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class YiMainFragmentPresenter implements Contracts.BasePresenter {
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Only one of mainFragment and mainActivity is set, depending on which constructor ran; the
     * other stays null.
     */
    private MainFragment mainFragment; //包含更新 buyclass
    private MainActivity mainActivity; //包括更新
    /**
     * Created lazily by the first onSubscribe and reset to null by stop(), so a request started
     * after stop() builds a fresh container.
     */
    private CompositeDisposable mCompositeDisposable; // 基本的订阅容器，不对外暴露
    private int count = 15;
    private HashMap<String,Object> blist;

    // 构造方法,构造一个实例获取  参数::view层传过来
    public YiMainFragmentPresenter(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiMainFragmentPresenter(MainFragment mainFragment){
        this.mainFragment = mainFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * clear() disposes every subscription added so far, cutting off their pending callbacks.
     * Dropping the reference afterwards lets the next onSubscribe start over with a new container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            // RxJava清空所有观察者
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    //开全部课程
    public void buyClass(Map<String, Object> headers){
        // Calls getDatas with only the headers map; the reply is turned into a YiBuyClassBean for
        // the fragment.
        yiRxJavaDataImp.getDatas("https://student.api.sample.example/class/c_list",headers,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The null check runs first so the add below has a container; a freshly built
                // CompositeDisposable is not disposed, so d is added.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
                    mCompositeDisposable.add(d);
            }

            // 接收请求
            @Override
            public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    // An empty body produces no callback at all; an unreadable or malformed one
                    // goes to BaseApp.netErrors rather than onFaile.
                    if(!TextUtils.isEmpty(json)){
                        YiBuyClassBean buyClassBean = new Gson().fromJson(json,YiBuyClassBean.class);

                        //通知ok
                        if(mainFragment!= null){
                            mainFragment.onScuess(buyClassBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            // 请求失败
            @Override
            public void onError(@NonNull Throwable e) {
                // 通知error
                if(mainFragment!= null){
                    mainFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // 一般不用实现
            }
        });
    }

    //更新
    public void update(){
        // Takes no parameters or headers; both the fragment and the activity may receive the
        // resulting YiUpdateBean.
        yiRxJavaDataImp.getData("https://dept.api.sample.example/ver/android",new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
                    mCompositeDisposable.add(d);
            }

            // 接收请求
            @Override
            public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    // fastjson is used only to look at the "info" field before the full Gson
                    // parse; a body that is not a JSON object throws and lands in the catch below.
                    Object info = JSONObject.parseObject(json.trim()).get("info");
                    if(info == null){return;}
                    // A missing info field or an empty-string info means no update is reported, so
                    // neither view is called. For example {"info":""} returns here, while
                    // {"info":"x"} goes on to the Gson parse.
                    if(info.equals("")){return;}
                    Log.e("tag","onNext: "+json);
                    YiUpdateBean updateBean = new Gson().fromJson(json,YiUpdateBean.class);
                    //通知ok
                    if(mainFragment!= null){
                        mainFragment.onScuess(updateBean);
                    }
                    if(mainActivity != null){
                        mainActivity.onScuess(updateBean);
                    }


                } catch (Exception e) {
                    // Unlike buyClass, failures here are only printed; BaseApp.netErrors is not
                    // called.
                    e.printStackTrace();
                }

            }

            // 请求失败
            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("tag",e.getMessage()+"更新==========");
                // 通知error
                if(mainFragment!= null){
                    mainFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // 一般不用实现
            }
        });
    }

    //推荐课程
    public void recommentClass(Map<String, Object> params, Map<String, Object> headers){
        // Passes headers first and params second to postData, the reverse of this method's own
        // parameter order.
        yiRxJavaDataImp.postData("https://student.api.sample.example/class/cp_ject",headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
                    mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    // There is no emptiness check here: Gson returns null for an empty body, and
                    // that null is passed on to onScuess.
                    YiRecommentBean recommentBean = new Gson().fromJson(json,YiRecommentBean.class);

                    //通知ok
                    if(mainFragment!= null){
                        mainFragment.onScuess(recommentBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // 通知error
                if(mainFragment!= null){
                    mainFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // 一般不用实现
            }
        });
    }

    //bannerList
    public void bannerlist(Map<String, Object> params, Map<String, Object> headers){
        // Follows the same flow as recommentClass but parses into YiBannerListBean; read or parse
        // errors are only printed.
        yiRxJavaDataImp.postData("https://student.api.sample.example/blem/r_list",headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
                    mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    YiBannerListBean bannerListBean = new Gson().fromJson(json,YiBannerListBean.class);

                    //通知ok
                    if(mainFragment!= null){
                        mainFragment.onScuess(bannerListBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // 通知error
                if(mainFragment!= null){
                    mainFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // 一般不用实现
            }
        });
    }

    /**
     * The contract's start() does nothing here; requests begin only through the named methods.
     */
    @Override
    public void start() {

    }
}
