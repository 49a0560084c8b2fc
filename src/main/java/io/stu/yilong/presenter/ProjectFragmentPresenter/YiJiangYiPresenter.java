/*
 * Loads one page of handouts and sends a delete request. Each JSON reply is parsed with Gson and
 * passed to whichever of two screens this presenter was built for. Each constructor sets one
 * screen reference and leaves the other null, so callbacks reach only that screen. Every request
 * registers its subscription in one CompositeDisposable, which is created on first use and shared
 * by all requests. stop() clears that container and drops it, so the next request starts a fresh
 * one. Errors while reading or parsing a reply go to BaseApp.netErrors rather than to the screen's
 * onFaile.
 */
package io.stu.yilong.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yijiangyi.JiangYiActivity;
import io.stu.yilong.activity.yijiangyi.NewJiangYiActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiHandOutBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class YiJiangYiPresenter implements Contracts.BasePresenter {
    /**
     * Set only by the first constructor. It stays null when the presenter is built for
     * NewJiangYiActivity, which is why every callback null-checks it.
     */
    private JiangYiActivity jiangYiActivity;
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Created by the first onSubscribe rather than in a constructor. stop() sets it back to null.
     */
    private CompositeDisposable mCompositeDisposable;
    private NewJiangYiActivity newJiangYiActivity;

    public YiJiangYiPresenter(JiangYiActivity jiangYiActivity) {
        this.jiangYiActivity = jiangYiActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiJiangYiPresenter(NewJiangYiActivity newJiangYiActivity) {
        this.newJiangYiActivity = newJiangYiActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * clear() disposes every tracked request but leaves the container usable. Nulling it makes
     * handouts' onNext ignore any reply that still arrives, until a later request recreates the
     * container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
            Log.e("tag", "stop: ");
        }
    }

    /**
     * The body carries a fixed page size of "15" as a String, the caller's page number as an
     * Integer, and sid. headerParams is passed through unchanged.
     */
    public void handouts(int pages, String sid, Map<String, Object> headerParams) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("count", "15");
        bodyParams.put("page", pages);
        bodyParams.put("sid", sid);

        yiRxJavaDataImp.postData("https://student.api.example/newclass/new_handout", headerParams, bodyParams, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Lazy creation gives the first request after construction, or after stop(), a
                // container to register in.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                } else {
                    // Tracking the Disposable here is what lets stop() cancel this request.
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // If stop() has run, the reply is dropped without being read and neither
                    // screen is notified.
                    if (mCompositeDisposable != null) {
                        // ResponseBody.string() consumes the stream, so the body can be read only
                        // once.
                        String s = responseBody.string();
                        Log.e("tag", "onNext: " + s);
                        YiHandOutBean handOutBean = new Gson().fromJson(s, YiHandOutBean.class);
                        // Both references are checked, so the bean reaches whichever screen this
                        // presenter was built with.
                        if (jiangYiActivity != null) {
                            jiangYiActivity.onScuess(handOutBean);
                        }
                        if (newJiangYiActivity != null) {
                            newJiangYiActivity.onScuess(handOutBean);
                        }

                    }
                } catch (Exception e) {
                    // Body-read, JSON-parse and screen-callback exceptions all land here and go to
                    // the app-wide handler instead of onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null. The log then shows "null==========" and the screens
                // receive null.
                Log.i("errors", e.getMessage() + "==========");
                if (jiangYiActivity != null) {
                    jiangYiActivity.onFaile(e.getMessage());
                }
                if (newJiangYiActivity != null) {
                    newJiangYiActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * The caller builds both maps and the request goes through getData. Only JiangYiActivity gets
     * the result, so a presenter built for NewJiangYiActivity runs the request but reports
     * nothing.
     */
    public void deletelisten(Map<String, Object> bodyParams, Map<String, Object> headerParams) {
        yiRxJavaDataImp.getData("https://student.api.example/class/r_del", headerParams, bodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                } else {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    Log.i("zhuce", s + "-----------------");
                    // The reply is parsed as YiRegistBean and passed through the same onScuess
                    // name that handout pages use. JiangYiActivity therefore receives two bean
                    // types through it.
                    YiRegistBean yiRegistBean = new Gson().fromJson(s, YiRegistBean.class);
                    if (jiangYiActivity != null) {
                        jiangYiActivity.onScuess(yiRegistBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (jiangYiActivity != null) {
                    jiangYiActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
