/*
 * Sends the order-list, pay, WXpay and signed-agreement-list requests through YiRxJavaDataImp and
 * hands the parsed bean back to whichever view built the presenter. Each constructor stores
 * exactly one view: the order-detail activity, the order fragment or the pay activity. Every
 * dispatch chain below therefore reaches at most one of them. All four requests follow the same
 * path: the body is read as text and checked with fastjson for an error_code of -5, which diverts
 * to the view's startLogin with the server msg. Otherwise the body is mapped with Gson to a bean
 * that goes to onScuess. Subscriptions collect in one shared CompositeDisposable that stop()
 * clears, and the next request then builds a fresh container.
 */
package io.stu.yilong.presenter.YiMyPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yimy.OrderDetailActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newmy.NewOrderFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yiadapter.newyimine.NewPayActivity;
import io.stu.yilong.yibean.YiNewOrderListBean;
import io.stu.yilong.yibean.YiPayBean;
import io.stu.yilong.yibean.YiWXPayBean;
import io.stu.yilong.yibean.yinewlive.YiLookOrderBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiOrderDetailPresenter implements Contracts.BasePresenter {

    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Created lazily by the first onSubscribe of any request and shared by all four request kinds;
     * stop() clears it and sets it to null, so later requests start a new container.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Only the view passed to the constructor in use is non-null; the other two stay null, and the
     * if/else-if chains in the callbacks rely on that to choose the target.
     */
    private NewOrderFragment newOrderFragment;
    private OrderDetailActivity orderDetailActivity;
    private NewPayActivity newPayActivity;
    private Map<String, Object> paramp;
    int count = 15;

    public YiOrderDetailPresenter(OrderDetailActivity activity) {
        this.orderDetailActivity = activity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiOrderDetailPresenter(NewOrderFragment newOrderFragment) {
        this.newOrderFragment = newOrderFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiOrderDetailPresenter(NewPayActivity newPayActivity) {
        this.newPayActivity = newPayActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }


    @Override
    public void start() {

    }

    /**
     * Call when the view goes away: clear() disposes every subscription the container still holds.
     * Nulling the field makes the next onSubscribe create a new container instead of reusing this
     * one.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }


    /**
     * Fetches the order list; the result reaches the order-detail activity or the order fragment,
     * while a presenter built from the pay activity gets no callback from this request.
     */
    public void getOrder(Map<String, Object> headers, Map<String, Object> params) {
        String url = "https://student.api.school-app.example/person/my_order";
        yiRxJavaDataImp.getData(url, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Creating the container here, rather than in a constructor, lets a request issued
                // after stop() still be tracked.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                // RxJava disposes a Disposable at once when it is added to an already disposed
                // CompositeDisposable, so this check leaves d running in that case rather than
                // cancelling it.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() consumes the whole body. An IOException here, a fastjson parse
                    // failure or a Gson mapping failure all land in the catch, which calls
                    // BaseApp.netErrors() instead of the view's onFaile.
                    String strData = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(strData.trim());
                    if (jsonObject.containsKey("error_code")) {
                        // The cast expects fastjson to hold the number as an Integer; a
                        // non-integer error_code, such as a quoted string, throws
                        // ClassCastException and ends in the catch.
                        int error_code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        // Example: {"error_code":-5,"msg":"m"} calls startLogin(BaseApp.activity,
                        // "m") on the single non-null view and returns before Gson runs, so
                        // onScuess is skipped. Any other code, such as 0, falls through and the
                        // whole body is mapped.
                        if (error_code == -5) {
                            if (orderDetailActivity != null) {
                                orderDetailActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (newOrderFragment != null) {
                                newOrderFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    Log.e("tag", "onNext: " + strData);
                    // Gson maps the untrimmed text; the trim above applies only to the fastjson
                    // check.
                    YiNewOrderListBean yiNewOrderListBean = new Gson().fromJson(strData, YiNewOrderListBean.class);
                    if (orderDetailActivity != null) {
                        orderDetailActivity.onScuess(yiNewOrderListBean);
                    } else if (newOrderFragment != null) {
                        newOrderFragment.onScuess(yiNewOrderListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }


            @Override
            public void onError(Throwable e) {
                // getMessage() can be null, which is logged as "null==========" and passed on to
                // onFaile unchanged.
                Log.i("error", e.getMessage() + "==========");
                if (orderDetailActivity != null) {
                    orderDetailActivity.onFaile(e.getMessage());
                } else if (newOrderFragment != null) {
                    newOrderFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                //请求完成
            }
        });
    }

    /**
     * Same flow as getOrder but yields a YiPayBean, and all three view kinds can receive the
     * result.
     */
    public void pay(Map<String, Object> headers, Map<String, Object> params) {
        String url = "https://student.api.school-app.example/order/apppay_order";
        yiRxJavaDataImp.getData(url, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String strData = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(strData.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (error_code == -5) {
                            if (orderDetailActivity != null) {
                                orderDetailActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (newOrderFragment != null) {
                                newOrderFragment.startLogin(BaseApp.activity, msg);
                            } else if (newPayActivity != null) {
                                newPayActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    // Mapping happens only after the -5 check passes; an error_code other than -5
                    // still produces a YiPayBean from the same body.
                    YiPayBean yiPayBean = new Gson().fromJson(strData, YiPayBean.class);
                    if (orderDetailActivity != null) {
                        orderDetailActivity.onScuess(yiPayBean);
                    } else if (newOrderFragment != null) {
                        newOrderFragment.onScuess(yiPayBean);
                    } else if (newPayActivity != null) {
                        newPayActivity.onScuess(yiPayBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (orderDetailActivity != null) {
                    orderDetailActivity.onFaile(e.getMessage());
                } else if (newOrderFragment != null) {
                    newOrderFragment.onFaile(e.getMessage());
                } else if (newPayActivity != null) {
                    newPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                //请求完成
            }
        });
    }

    /**
     * Yields a YiWXPayBean for the order-detail or pay activity. A presenter built from
     * NewOrderFragment still sends the request and parses the reply, but calls no view.
     */
    public void WXpay(Map<String, Object> headers, Map<String, Object> params) {
        String url = "https://student.api.school-app.example/order/appwxpay_order";
        yiRxJavaDataImp.getData(url, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String strData = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(strData.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (error_code == -5) {
                            if (orderDetailActivity != null) {
                                orderDetailActivity.startLogin(BaseApp.activity, msg);
                            } else if (newPayActivity != null) {
                                newPayActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    // The raw body is logged only after the -5 branch, so login-redirect replies
                    // are not logged.
                    Log.e("tag", "onNext: " + strData);
                    YiWXPayBean yiWXPayBean = new Gson().fromJson(strData, YiWXPayBean.class);
                    if (orderDetailActivity != null) {
                        orderDetailActivity.onScuess(yiWXPayBean);
                    } else if (newPayActivity != null) {
                        newPayActivity.onScuess(yiWXPayBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (orderDetailActivity != null) {
                    orderDetailActivity.onFaile(e.getMessage());
                } else if (newPayActivity != null) {
                    newPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                //请求完成
            }
        });
    }

    /**
     * Precondition: this presenter must be built with NewOrderFragment, because the success and
     * error callbacks call newOrderFragment without a null check.
     */
    public void getLookOrder(Map<String, Object> headers, Map<String, Object> params) {
        // Uses the same subscribe, read and error_code handling as the other requests, but maps
        // the body to YiLookOrderBean.
        String url = "https://student.api.school-app.example/agreement/agree_sign_list";
        yiRxJavaDataImp.getData(url, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String strData = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(strData.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (error_code == -5) {
                            if (newOrderFragment != null) {
                                newOrderFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    Log.e("tag", "onNext:查看协议 " + strData);
                    YiLookOrderBean yiLookOrderBean = new Gson().fromJson(strData, YiLookOrderBean.class);
                    // This call relies on the onScuess overload that NewOrderFragment provides for
                    // YiLookOrderBean.
                    newOrderFragment.onScuess(yiLookOrderBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                newOrderFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
                //请求完成
            }
        });
    }
}
