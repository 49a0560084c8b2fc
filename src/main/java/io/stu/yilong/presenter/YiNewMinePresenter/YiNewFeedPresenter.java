/*
 * Handles the feedback screens. addfeed posts feedback params and getFeed fetches the feedback
 * list, and UploadFile sends one multipart part. Each Observer reads the body once and checks
 * fastjson's view of it for error_code -5, which calls startLogin and stops; otherwise it maps the
 * text with Gson and passes the bean to onScuess. Any exception in onNext and any stream error end
 * in onFaile. addfeed and UploadFile report to the feed form screen and getFeed to the list
 * screen, so the constructor chosen decides which results are heard.
 */
package io.stu.yilong.presenter.YiNewMinePresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yinewmy.YiNewFeedActivity;
import io.stu.yilong.activity.yinewmy.YiNewFeedListActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiNewFeedListBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.YiUploadFileBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class YiNewFeedPresenter implements Contracts.BasePresenter{
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Only the constructor sets these, one per constructor, so exactly one screen field is
     * non-null and the callbacks of the other screen's requests go nowhere.
     */
    private YiNewFeedActivity yiNewFeedActivity;
    private YiNewFeedListActivity yiNewFeedListActivity;

    /**
     * Stays null until the first UploadFile subscription creates it; only UploadFile adds to it.
     */
    private CompositeDisposable mCompositeDisposable;

    public YiNewFeedPresenter(YiNewFeedActivity yiNewFeedActivity) {
        this.yiNewFeedActivity = yiNewFeedActivity;
        yiRxJavaDataImp=new YiRxJavaDataImp();
    }

    public YiNewFeedPresenter(YiNewFeedListActivity yiNewFeedListActivity) {
        this.yiNewFeedListActivity = yiNewFeedListActivity;
        yiRxJavaDataImp=new YiRxJavaDataImp();
    }

    /**
     * Empty; nothing is requested until a caller invokes addfeed, getFeed or UploadFile.
     */
    @Override
    public void start() {

    }


    public void addfeed( Map<String, Object> headers,Map<String, Object>params) {
        // Uses postData with both maps, whereas getFeed uses getDatas with headers only.
        yiRxJavaDataImp.postData("https://api.campus.example/person/f_add", headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + body);
                    // There is no empty-body check here, unlike the address presenter. Parsing an
                    // empty string makes parseObject or the containsKey call throw, and the catch
                    // reports it through onFaile.
                    JSONObject jsonObject = JSONObject.parseObject(body.trim());
                    if (jsonObject.containsKey("error_code")){
                        // A non-integer error_code value makes this cast throw, and the catch
                        // turns that into onFaile.
                        int errcode= (int)jsonObject.get("error_code");
                        String msg=jsonObject.getString("msg");
                        // -5 returns before Gson runs; any other code still goes on to onScuess.
                        if (errcode == -5){
                            if (yiNewFeedActivity!=null){
                                yiNewFeedActivity.startLogin(BaseApp.activity,msg);
                            }
                            return;
                        }
                    }

                    Gson gson = new Gson();
                    // Gson maps the untrimmed text, and the form screen receives a YiRegistBean.
                    YiRegistBean result   = gson.fromJson(body, YiRegistBean.class);
                    if (yiNewFeedActivity!=null){
                        yiNewFeedActivity.onScuess(result);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Calls this observer's own onError, so the form screen sees parse failures as
                    // onFaile.
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A null exception message is logged as "null==========" and is passed on to
                // onFaile as null.
                Log.i("error",e.getMessage()+"==========");

                if (yiNewFeedActivity!=null){
                    yiNewFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getFeed( Map<String, Object> headers ) {
        // Takes the same steps as addfeed, but reports to the list screen and sends no params.
        yiRxJavaDataImp.getDatas("https://api.campus.example/person/f_list", headers,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + body);
                    JSONObject jsonObject = JSONObject.parseObject(body.trim());
                    if (jsonObject.containsKey("error_code")){
                        int errcode= (int)jsonObject.get("error_code");
                        String msg=jsonObject.getString("msg");
                        if (errcode == -5){
                            // The login redirect goes to the list screen, the only screen that
                            // receives getFeed's results.
                            if (yiNewFeedListActivity!=null){
                                yiNewFeedListActivity.startLogin(BaseApp.activity,msg);
                            }
                            return;
                        }
                    }

                    Gson gson = new Gson();
                    // The list screen receives a YiNewFeedListBean built from the raw body.
                    YiNewFeedListBean feedList   = gson.fromJson(body, YiNewFeedListBean.class);
                    if (yiNewFeedListActivity!=null){
                        yiNewFeedListActivity.onScuess(feedList);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");

                if (yiNewFeedListActivity!=null){
                    yiNewFeedListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void UploadFile(MultipartBody.Part body) {
        // Sends no headers; the part is passed straight to the data layer's uploadFile.
        yiRxJavaDataImp.uploadFile("1",body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Creates the container on first use. The isDisposed test means that once it has
                // been disposed, later subscriptions are no longer added to it.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(body.trim());
                    if (jsonObject.containsKey("error_code")){
                        int errcode= (int)jsonObject.get("error_code");
                        String msg=jsonObject.getString("msg");
                        // A -5 reply sends the form screen to login, and the upload result is not
                        // delivered.
                        if (errcode == -5){
                            if (yiNewFeedActivity!=null){
                                yiNewFeedActivity.startLogin(BaseApp.activity,msg);
                            }
                            return;
                        }
                    }
                    // Logging comes after the -5 check, so a reply that triggers login is never
                    // logged.
                    Log.e("tag", "onNext: " + body);
                    Gson gson = new Gson();
                    // The form screen gets a YiUploadFileBean here, whereas addfeed gives it a
                    // YiRegistBean, both through onScuess.
                    YiUploadFileBean upload = gson.fromJson(body, YiUploadFileBean.class);
                    if (yiNewFeedActivity!=null){
                        yiNewFeedActivity.onScuess(upload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and cast failures from the upload reply reach the form screen as
                    // onFaile.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                if (yiNewFeedActivity != null) {
                    yiNewFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }



}
