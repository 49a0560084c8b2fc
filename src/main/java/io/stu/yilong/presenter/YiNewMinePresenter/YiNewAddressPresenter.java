/*
 * Serves the address screens. getAddress reads the user's address list for the list screen, and
 * addAddress, updateAddress and deleteAddress send header and parameter maps for the edit screen,
 * each through YiRxJavaDataImp with its own RxJava Observer. Every onNext reads the body text once
 * and checks a fastjson view of it for error_code -5; if found, it calls startLogin on the
 * matching screen and stops, and otherwise Gson maps the same text to a bean that goes to
 * onScuess. Exceptions inside onNext and stream errors both end in onFaile with the exception
 * message.
 */
package io.stu.yilong.presenter.YiNewMinePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.newyilogin.YiNewInterestedActivity;
import io.stu.yilong.activity.newyilogin.YiNewRegistActivity;
import io.stu.yilong.activity.yinewmy.YiEditAddressActivity;
import io.stu.yilong.activity.yinewmy.YiMyAddressActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiNewAddressListBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewAddressPresenter implements Contracts.BasePresenter {


    /**
     * Each constructor creates its own YiRxJavaDataImp, so two presenters never share a data-layer
     * instance.
     */
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Only the constructor assigns these screen fields, one per constructor, so the other three
     * stay null for the presenter's lifetime and their null checks in the callbacks skip them.
     */
    private YiNewInterestedActivity yiNewInterestedActivity;
    private YiMyAddressActivity yiMyAddressActivity;
    private YiNewRegistActivity yiNewRegistActivity;
    private YiEditAddressActivity yiEditAddressActivity;




    /**
     * For the list screen: of the request methods, only getAddress reports back to
     * yiMyAddressActivity.
     */
    public YiNewAddressPresenter(YiMyAddressActivity yiMyAddressActivity) {
        this.yiMyAddressActivity = yiMyAddressActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }


    /**
     * For the edit screen: addAddress, updateAddress and deleteAddress report to
     * yiEditAddressActivity, and getAddress does not.
     */
    public YiNewAddressPresenter(YiEditAddressActivity yiEditAddressActivity) {
        this.yiEditAddressActivity = yiEditAddressActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }


    public YiNewAddressPresenter(YiNewInterestedActivity yiNewInterestedActivity) {
        this.yiNewInterestedActivity = yiNewInterestedActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }


    public YiNewAddressPresenter(YiNewRegistActivity yiNewRegistActivity) {
        this.yiNewRegistActivity = yiNewRegistActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }


    /**
     * Empty, so nothing is loaded on start; a request is sent only when a caller invokes one of
     * the methods below.
     */
    @Override
    public void start() {

    }

    /**
     * 获取地址列表
     * @param headers
     */

    public void getAddress(Map<String, Object> headers) {
        // Sends headers only, with no params map; all handling of the reply happens in the
        // anonymous Observer.
        yiRxJavaDataImp.getDatas("https://api.campus.example/person/my_address", headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads and consumes the whole body, so the text is kept in body and
                    // reused for both the fastjson check and the Gson mapping.
                    String body = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + body);
                    // An empty body reaches neither onScuess nor onFaile; the callback just ends
                    // without telling the screen.
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject jsonObject = JSONObject.parseObject(body.trim());
                        if (jsonObject.containsKey("error_code")) {
                            // The cast needs the parsed value to be an Integer. If the server sent
                            // "-5" as a JSON string or null, the cast or unboxing throws, and the
                            // catch below turns that into onFaile.
                            int errcode = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // Only -5 is intercepted. Any other error_code, for example 1, falls
                            // through, and the body is still mapped and handed to onScuess.
                            if (errcode == -5) {
                                if (yiMyAddressActivity != null) {
                                    // BaseApp.activity is passed to startLogin along with msg,
                                    // which fastjson's getString returns as null when the body has
                                    // no msg key.
                                    yiMyAddressActivity.startLogin(BaseApp.activity, msg);
                                }
                                // Returning here skips the Gson mapping, so onScuess is not called
                                // for this response.
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        // Gson reads the original, untrimmed text; fields absent from the JSON
                        // keep their default values in the bean.
                        YiNewAddressListBean addressList = gson.fromJson(body, YiNewAddressListBean.class);
                        if (yiMyAddressActivity != null) {
                            yiMyAddressActivity.onScuess(addressList);
                        }
                    }
                } catch (Exception e) {
                    // Parse and cast failures go to this observer's own onError, so the screen
                    // sees them through the same onFaile path as a network error.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() can be null, in which case the log shows "null==========" and
                // onFaile receives null.
                Log.i("error", e.getMessage() + "==========");

                if (yiMyAddressActivity != null) {
                    yiMyAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    public void addAddress(Map<String, Object>headers,Map<String, Object>params) {
        // Follows the same steps as getAddress but also sends params, and reports to the edit
        // screen rather than the list screen.
        yiRxJavaDataImp.getData("https://api.campus.example/person/add_address", headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    Log.e("tag", "onNext: " + body);
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject jsonObject = JSONObject.parseObject(body.trim());
                        if (jsonObject.containsKey("error_code")) {
                            int errcode = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // As in getAddress, only -5 leads to login. Other codes still reach
                            // onScuess with whatever YiRegistBean fields Gson could fill.
                            if (errcode == -5) {
                                if (yiEditAddressActivity != null) {
                                    yiEditAddressActivity.startLogin(BaseApp.activity, msg);
                                }
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        // The reply is mapped to YiRegistBean, the same type that updateAddress
                        // and deleteAddress deliver, so onScuess receives one bean type for all
                        // three writes.
                        YiRegistBean result = gson.fromJson(body, YiRegistBean.class);
                        if (yiEditAddressActivity != null) {
                            yiEditAddressActivity.onScuess(result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Routes parse failures to onError below, which reports to the edit screen.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                if (yiEditAddressActivity != null) {
                    yiEditAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void updateAddress(Map<String, Object>headers,Map<String, Object>params) {
        // Differs from addAddress only in the endpoint; the maps are passed through unchanged.
        yiRxJavaDataImp.getData("https://api.campus.example/person/update_address", headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    Log.e("tag", "onNext: " + body);
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject jsonObject = JSONObject.parseObject(body.trim());
                        if (jsonObject.containsKey("error_code")) {
                            int errcode = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            if (errcode == -5) {
                                // Login is triggered on the edit screen, the same screen that
                                // issued the update.
                                if (yiEditAddressActivity != null) {
                                    yiEditAddressActivity.startLogin(BaseApp.activity, msg);
                                }
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        // The same bean type as add and delete, so the edit screen's onScuess
                        // cannot tell from the type which of the three writes finished.
                        YiRegistBean result = gson.fromJson(body, YiRegistBean.class);
                        if (yiEditAddressActivity != null) {
                            yiEditAddressActivity.onScuess(result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                if (yiEditAddressActivity != null) {
                    yiEditAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    public void deleteAddress(Map<String, Object>headers,Map<String, Object>params) {
        // Which address is removed depends entirely on the caller's params; this method adds
        // nothing to either map.
        yiRxJavaDataImp.getData("https://api.campus.example/person/del_address", headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    Log.e("tag", "onNext: " + body);
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject jsonObject = JSONObject.parseObject(body.trim());
                        if (jsonObject.containsKey("error_code")) {
                            int errcode = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            if (errcode == -5) {
                                // A -5 reply sends the edit screen to login and the delete result
                                // is not reported.
                                if (yiEditAddressActivity != null) {
                                    yiEditAddressActivity.startLogin(BaseApp.activity, msg);
                                }
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        // Maps the reply to the same YiRegistBean that addAddress and
                        // updateAddress deliver.
                        YiRegistBean result = gson.fromJson(body, YiRegistBean.class);
                        if (yiEditAddressActivity != null) {
                            yiEditAddressActivity.onScuess(result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and cast failures end in onFaile on the edit screen, as in the other
                    // write methods.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                if (yiEditAddressActivity != null) {
                    yiEditAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }



}
