/*
 * Wraps each HTTP call in an RxJava pipeline. Every public method first rejects an empty url. It
 * then picks an ApiServiceManager service method according to which header, parameter or body
 * arguments are present. The request runs on the io scheduler, and the ResponseBody reaches the
 * caller's Observer on the Android main thread. Overloads that take an optional map fall back to a
 * simpler overload when that map is null or empty, so most chains end at the url-only getData or
 * postData. Nothing is returned: the outcome, and the Disposable passed to onSubscribe, belong to
 * the observer.
 */
package io.stu.yilong.model;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 网络请求方法的真正的调用
 */

public class YiRxJavaDataImp {
    private HashMap<String, String> map;

    /**
     * get请求
     *
     * @param url
     * @param observer
     */
    public void getData(String url, Observer<ResponseBody> observer) {
        // TextUtils.isEmpty is true for both null and "", so either one throws here, synchronously
        // to the caller, before any request is built or the observer sees onSubscribe.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread.
        // observeOn(AndroidSchedulers.mainThread()) moves onNext and onError back to it, so
        // observers may update views directly.
        ApiServiceManager
                .getManagerInstance()
                .getApiService()
                .getData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A non-empty params map goes to the service as request parameters. Null or an empty map, for
     * example {}, becomes the plain getData(url, observer) call.
     */
    public void getData(String url, Map<String, Object> params, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (params != null && params.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().getData(url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    //将获取到的参数集合传给契约接口,然后调用接口方法执行,获取数据
                    .subscribe(observer);
        } else if (params == null || params.size() == 0) {
            getData(url, observer);
        }
    }

    /**
     * Here the map is treated as request headers, not parameters, and the service method takes the
     * headers before the url. Without headers it becomes the same plain GET as the other
     * overloads.
     */
    public void getDatas(String url, Map<String, Object> headers, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (headers != null && headers.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().getDatas(headers, url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    //将获取到的参数集合传给契约接口,然后调用接口方法执行,获取数据
                    .subscribe(observer);
        } else if (headers == null || headers.size() == 0) {
            getData(url, observer);
        }
    }

    /**
     * Only params decides the branch: when it is null or empty, the headers are dropped as well and
     * the plain GET runs.
     */
    public void getData(String url, Map<String, Object> headers, Map<String, Object> params, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // The headers map is passed to the service exactly as given, even when it is null or
        // empty, because only params is tested.
        if (params != null && params.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().getData(url, headers, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // 将获取到的参数集合传给契约接口,然后调用接口方法执行,获取数据
                    .subscribe(observer);
        }else if (params == null || params.size() == 0) {
            getData(url,observer);
        }
    }

    /**
     * Empty headers fall back to postData(url, params, observer), which sends params as the
     * parameter map, or posts the url alone if params is empty too.
     */
    public void postData(String url, Map<String, Object> headers,Map<String,Object> params,Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (headers != null && headers.size() > 0) {
            // params is forwarded exactly as given here, even if it is null or empty, because only
            // headers decides the branch.
            ApiServiceManager.getManagerInstance().getApiService().postData(headers, url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // 将获取到的参数集合传给契约接口,然后调用接口方法执行,获取数据
                    .subscribe(observer);
        }else {
            postData(url,params,observer);
        }
    }

    /**
     * Same fallback as postDatas(url, headers, params, observer): empty headers hand params to
     * postData(url, params, observer).
     */
    public void postDatanns(String url, Map<String, Object> headers,HashMap<String,Object> params, Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (headers != null && headers.size() > 0) {
            // postbody is used here instead of postData, and it receives the HashMap params
            // alongside the headers.
            ApiServiceManager.getManagerInstance()
                    .getApiService()
                    .postbody(headers, url,params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    //将获取到的参数集合传给契约接口,然后调用接口方法执行,获取数据
                    .subscribe(observer);
        }else {
            postData(url,params,observer);
        }
    }

    /**
     * Same fallback as the postData overload taking headers and params: empty headers hand params to
     * postData(url, params, observer).
     */
    public void postDatas(String url, Map<String, Object> headers, HashMap<String,Object> params,Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (headers != null && headers.size() > 0) {
            ApiServiceManager.getManagerInstance()
                    .getApiService()
                    .postDatas(headers, url,params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    //将获取到的参数集合传给契约接口,然后调用接口方法执行,获取数据
                    .subscribe(observer);
        }else {
            postData(url,params,observer);
        }
    }


    public void postData(String url, Map<String, Object> params, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // An empty or null params map turns this into the url-only postData below, which ends the
        // fallback chain for posts.
        if (params != null && params.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postData(url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            postData(url, observer);
        }
    }


    /**
     * Unlike postData(url, params, observer), this sends the map as headers, not as parameters.
     */
    public void postDatas(String url, Map<String, Object> headers, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Non-empty headers call the two-argument postData(headers, url) on the service. That is a
        // different service method from postData(url, params), even though the map types match.
        if (headers != null && headers.size() > 0) {
            ApiServiceManager.getManagerInstance()
                    .getApiService()
                    .postData(headers, url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    //将获取到的参数集合传给契约接口,然后调用接口方法执行,获取数据
                    .subscribe(observer);
        } else {
            postData(url, observer);
        }
    }


    public void postData(String url, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        ApiServiceManager.getManagerInstance().getApiService().postData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The RequestBody is handed to the service unchanged; this method does not check it for null.
     */
    public void postData(String url, RequestBody body, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        ApiServiceManager.getManagerInstance().getApiService().postData(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void postData(String url, Map<String, Object> headers, RequestBody body, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // With no headers the same body is posted through postData(url, body, observer), so the
        // body is never lost on the fallback.
        if (headers != null && headers.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postData(headers, url, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            postData(url, body, observer);
        }
    }

    /**
     * The response arrives through the same ResponseBody observer as the other calls, so the
     * caller reads or saves the stream itself.
     */
    public void downloadFile(String url, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        ApiServiceManager.getManagerInstance().getApiService().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void uploadFile(String url, MultipartBody.Part file, Observer<ResponseBody> observer) {
        // The token is read from shared preferences on every upload, before the url is validated,
        // and is placed under the Authorization header key.
        String token = SharedPreferencesUtil.getInstance(BaseApp.mContext).getSP("token");
        Log.e("tag", "uploadFile");
        Map<String,Object> headers =new HashMap<>();
        headers.put("Authorization",token);
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // This call goes through getApiServices() rather than getApiService(), and passes only the
        // file part and the Authorization header to the service.
        ApiServiceManager.getManagerInstance().getApiServices().uploadFile(file,headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //将获取到的参数集合传给契约接口,然后调用接口方法执行,获取数据
                .subscribe(observer);
    }
}
