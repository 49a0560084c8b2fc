/*
 * Serves two list screens from one presenter. Each of the four constructors sets exactly one host,
 * an adapter or an activity, and leaves the other three null. getData loads t_clist and reports
 * only to newDoCollAdapter or yiNewDoCollActivity. getErrList loads t_elist and reports only to
 * newWrongAdapter or yiNewWrongActivity. The constructor must therefore match the method called,
 * or the result reaches no host. Disposables are pooled in a lazily created CompositeDisposable
 * that stop() clears and drops.
 */
package io.stu.yilong.presenter.NewQuestionaPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.newdoyiexeces.YiNewDoCollActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewWrongActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yiadapter.NewDoCollAdapter;
import io.stu.yilong.yiadapter.NewWrongAdapter;
import io.stu.yilong.yibean.YiNewCollBankBean;
import io.stu.yilong.yibean.YiNewWrongBankBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewBankCollPresenter implements Contracts.BasePresenter{
    /**
     * Each host field stays null unless its constructor set it, and every callback checks for null
     * before using it.
     */
    private NewDoCollAdapter newDoCollAdapter;
    private NewWrongAdapter newWrongAdapter;
    private YiRxJavaDataImp yiRxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    private YiNewDoCollActivity yiNewDoCollActivity;
    private YiNewWrongActivity yiNewWrongActivity;

    @Override
    public void start() {

    }

    /**
     * 关闭订阅
     */
    public void stop(){
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Use this constructor with getData, which reports to the collection adapter.
     */
    public YiNewBankCollPresenter(NewDoCollAdapter newDoCollAdapter) {
        this.newDoCollAdapter = newDoCollAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Use this constructor with getErrList. Under getData the wrong-list activity is never
     * notified.
     */
    public YiNewBankCollPresenter(YiNewWrongActivity yiNewWrongActivity ) {
        this.yiNewWrongActivity =  yiNewWrongActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Use this constructor with getData, which reports to the collection activity.
     */
    public YiNewBankCollPresenter(YiNewDoCollActivity yiNewDoCollActivity) {
        this.yiNewDoCollActivity = yiNewDoCollActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Use this constructor with getErrList, which reports to the wrong-list adapter.
     */
    public YiNewBankCollPresenter(NewWrongAdapter newWrongAdapter) {
        this.newWrongAdapter = newWrongAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public void getData(Map<String,Object> headers,Map<String,Object> params) {
        yiRxJavaDataImp.getData("https://student.api.example/newtopic/t_clist", headers,params ,new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The container is created lazily and shared by both request methods, so
                        // one stop() call clears the subscriptions of getData and getErrList
                        // alike.
                        if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()){
                            mCompositeDisposable.add(d);
                        }
                    }
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String s = value.string();
                            Log.e("tag", "onNext: "+s );
                            JSONObject jsonObject = JSONObject.parseObject(s.trim());
                            // A negative error_code sends the host to startLogin with the server's
                            // msg. Adapters pass their static mContext, while the activity passes
                            // BaseApp.activity. The return keeps the bean from being parsed.
                            if (jsonObject.containsKey("error_code")) {
                                int error_code = jsonObject.getIntValue("error_code");
                                if (error_code < 0) {
                                    String msg = jsonObject.getString("msg");
                                    if (newDoCollAdapter != null) {
                                        newDoCollAdapter.startLogin(NewDoCollAdapter.mContext, msg);
                                    }
                                    if ( yiNewDoCollActivity != null) {
                                        yiNewDoCollActivity.startLogin(BaseApp.activity, msg);
                                    }
                                    return;
                                }
                            }
                            // A reply without a data key, or with data set to null, reports the
                            // fixed "失败" failure text instead of building an empty bean.
                            if (jsonObject.get("data") == null) {
                                if (newDoCollAdapter != null) {
                                    newDoCollAdapter.onFaile("失败");
                                }
                                if ( yiNewDoCollActivity != null) {
                                    yiNewDoCollActivity.onFaile("失败");
                                }
                                return;
                            }
                            //使用Gson把请求下来的数据转换为bean对象
                            YiNewCollBankBean yiNewCollBankBean = new Gson().fromJson(s, YiNewCollBankBean.class);
                            if (newDoCollAdapter != null) {
                                newDoCollAdapter.onScuess(yiNewCollBankBean);
                            }
                            if (yiNewDoCollActivity != null) {
                                yiNewDoCollActivity.onScuess(yiNewCollBankBean);
                            }

                        } catch (Exception e) {
                            // Any parse or callback exception is printed and routed to
                            // BaseApp.netErrors() instead of the host's onFaile.
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Only the collection adapter and activity receive transport errors here;
                        // the wrong-list hosts are not notified.
                        Log.i("error",e.getMessage()+"==========");
                        if (newDoCollAdapter != null) {
                            newDoCollAdapter.onFaile(e.getMessage());
                        }
                        if (yiNewDoCollActivity != null) {
                            yiNewDoCollActivity.onFaile(e.getMessage());
                        }
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same three-step order as getData: a negative error_code leads to login, missing
     * data leads to failure, and anything else is parsed. This method targets t_elist and the
     * wrong-list hosts, and parses into YiNewWrongBankBean.
     */
    public void getErrList(Map<String,Object> headers,Map<String,Object> params){
        yiRxJavaDataImp.getData("https://student.api.example/newtopic/t_elist", headers,params ,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }
            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(s.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            // msg is passed to startLogin unchanged and may be null if the reply
                            // has no msg key.
                            String msg = jsonObject.getString("msg");
                            if (newWrongAdapter != null) {
                                newWrongAdapter.startLogin(NewWrongAdapter.mContext, msg);
                            }
                            if ( yiNewWrongActivity != null) {
                                yiNewWrongActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    // For example, {"error_code":0} with no data key reports "失败" to whichever
                    // wrong-list host is set.
                    if (jsonObject.get("data") == null) {
                        if (newWrongAdapter != null) {
                            newWrongAdapter.onFaile("失败");
                        }
                        if ( yiNewWrongActivity != null) {
                            yiNewWrongActivity.onFaile("失败");
                        }
                        return;
                    }
                    //使用Gson把请求下来的数据转换为bean对象
                    YiNewWrongBankBean yiNewWrongBankBean = new Gson().fromJson(s, YiNewWrongBankBean.class);
                    if (newWrongAdapter != null) {
                        newWrongAdapter.onScuess(yiNewWrongBankBean);
                    }
                    if (yiNewWrongActivity != null) {
                        yiNewWrongActivity.onScuess(yiNewWrongBankBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Beyond the printed stack trace, the message is also logged under the "tag"
                    // tag before BaseApp.netErrors() runs.
                    Log.e("tag", "onNext: "+e.getMessage() );
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                // Transport errors reach only the wrong-list adapter or activity, as the
                // throwable's message.
                Log.i("error",e.getMessage()+"==========");
                if (newWrongAdapter != null) {
                    newWrongAdapter.onFaile(e.getMessage());
                }
                if (yiNewWrongActivity != null) {
                    yiNewWrongActivity.onFaile(e.getMessage());
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }
}
