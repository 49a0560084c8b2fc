/*
 * Sends course-related POST requests and hands each parsed reply to whichever screen or list
 * adapter the presenter was built for. Each constructor stores one target and creates a
 * YiRxJavaDataImp, and each request method passes its URL, headers and params to that object's
 * postData with an anonymous RxJava Observer. The Observer adds its subscription to a shared
 * CompositeDisposable, reads the raw body, checks that it is JSON, maps it with Gson to a bean
 * type that depends on the method, and calls onScuess on the first non-null target. Transport
 * errors go to that target's onFaile, while read or parse failures go to BaseApp.netErrors().
 * Calling stop() disposes every request still running.
 */
package io.stu.yilong.presenter.YiNewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.newyicourse.NewCollectCourseListActivity;
import io.stu.yilong.activity.newyicourse.NewCopySowCatalogueActivity;
import io.stu.yilong.activity.yinewmy.YiNewInformationListActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.fragment.newcourse.NewLiveLessonFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yiadapter.NewLiveyiStreaming.YiNewOpenBackTwoAdapter;
import io.stu.yilong.yiadapter.NewLiveyiStreaming.YiNewPlaybackTimeTwoAdapter;
import io.stu.yilong.yiadapter.newyicourse.YiNewCourseCollQuesAdapter;
import io.stu.yilong.yiadapter.newyicourse.YiNewCourseHisTwoAdapter;
import io.stu.yilong.yibean.YiLiveVideoBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseTabBean;
import io.stu.yilong.yibean.yinewlive.YiLiveCourseBean;
import io.stu.yilong.yibean.yinewlive.YiOpenBackBean;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Presenter that implements Contracts.BasePresenter but does its work in the four request methods;
 * the constructor used decides which single target field is set, and the else-if chains below
 * decide who hears back.
 */
public class YiNewCourseTabPresenter implements Contracts.BasePresenter {
    /**
     * Created in every constructor, so every request method can use it without a null check.
     */
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Created lazily by the first onSubscribe and set back to null by stop(), so it is null both
     * before any request and right after stop().
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Target fields: the class sets them only in its constructors, and each constructor sets
     * exactly one, so at most one is non-null and the else-if chains act as a lookup of the
     * current target.
     */
    private NewCourseFragment newCourseFragment;
    private NewCopySowCatalogueActivity newCopySowCatalogueActivity;
    private NewLiveLessonFragment newLiveLessonFragment;
    private YiNewCourseCollQuesAdapter yiNewCourseCollQuesAdapter;
    private YiNewPlaybackTimeTwoAdapter yiNewPlaybackTimeTwoAdapter;
    private NewCollectCourseListActivity newCollectCourseListActivity;
    private YiNewOpenBackTwoAdapter yiNewOpenBackTwoAdapter;
    private YiNewInformationListActivity yiNewInformationListActivity;
    private YiNewCourseHisTwoAdapter yiNewCourseHisTwoAdapter;
    /**
     * Each overload stores its argument as the sole callback target and builds its own data
     * source; passing null leaves no target, so replies are parsed but delivered to nobody.
     */
    public YiNewCourseTabPresenter(NewCopySowCatalogueActivity newCopySowCatalogueActivity) {
        this.newCopySowCatalogueActivity = newCopySowCatalogueActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiNewCourseTabPresenter(NewCollectCourseListActivity newCollectCourseListActivity) {
        this.newCollectCourseListActivity = newCollectCourseListActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiNewCourseTabPresenter( YiNewPlaybackTimeTwoAdapter yiNewPlaybackTimeTwoAdapter) {
        this.yiNewPlaybackTimeTwoAdapter= yiNewPlaybackTimeTwoAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiNewCourseTabPresenter(NewLiveLessonFragment newLiveLessonFragment) {
        this.newLiveLessonFragment = newLiveLessonFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiNewCourseTabPresenter(YiNewCourseCollQuesAdapter yiNewCourseCollQuesAdapter) {
        this.yiNewCourseCollQuesAdapter = yiNewCourseCollQuesAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiNewCourseTabPresenter(YiNewOpenBackTwoAdapter yiNewOpenBackTwoAdapter) {
        this.yiNewOpenBackTwoAdapter = yiNewOpenBackTwoAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewCourseTabPresenter(YiNewCourseHisTwoAdapter yiNewCourseHisTwoAdapter) {
        this.yiNewCourseHisTwoAdapter = yiNewCourseHisTwoAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Required by Contracts.BasePresenter and left empty; requests start only when one of the
     * named methods is called.
     */
    @Override
    public void start() {

    }

    /**
     * clear() disposes every subscription added so far; nulling the field afterwards means the
     * next request's onSubscribe builds a fresh container instead of reusing this one.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
    /**
     * Fetches the class list and delivers a YiNewCourseTabBean; a presenter built around
     * YiNewOpenBackTwoAdapter is not in either chain here and gets neither a result nor a failure
     * from this call.
     */
    public void starts(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.postData("https://api.school.example/newclass/new_class", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Created on first use, so requests sent before stop() and those sent after it are
                // tracked in different containers.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Any exception inside this block, from reading the body, from either JSON parser
                // or from a target's onScuess, is caught below and reported through
                // BaseApp.netErrors() instead of onFaile.
                try {
                    // OkHttp's string() reads the whole body into memory and closes it, so the
                    // body can be read only once in this handler.
                    String json = responseBody.string();
                    Log.e("tag", "onNext: starts" + json );
                    // An empty or null body is dropped without any callback, so the target gets
                    // neither onScuess nor onFaile for it.
                    if (!TextUtils.isEmpty(json)) {
                        // Throws on malformed JSON, which ends in netErrors()
                        JSONObject.parseObject(json);
                        // Gson fills only the fields it finds in YiNewCourseTabBean, so valid JSON
                        // with a different shape still reaches the target as a partly filled bean.
                        YiNewCourseTabBean yiNewCourseTabBean = new Gson().fromJson(json, YiNewCourseTabBean.class);
                        // Only the first non-null target in this order is called; with one target
                        // set per presenter, this picks the screen or adapter that built it.
                        if (newCopySowCatalogueActivity != null) {
                            newCopySowCatalogueActivity.onScuess(yiNewCourseTabBean);
                        }else if (newCourseFragment!=null){
                            newCourseFragment.onScuess(yiNewCourseTabBean);
                        }else if (newLiveLessonFragment!=null){
                            newLiveLessonFragment.onScuess(yiNewCourseTabBean);
                        }else if (yiNewCourseCollQuesAdapter != null){
                            yiNewCourseCollQuesAdapter.onScuess(yiNewCourseTabBean);
                        }else if (yiNewPlaybackTimeTwoAdapter != null){
                            yiNewPlaybackTimeTwoAdapter.onScuess(yiNewCourseTabBean);
                        }
                        else if (newCollectCourseListActivity != null){
                            newCollectCourseListActivity.onScuess(yiNewCourseTabBean);
                        }else if (yiNewCourseHisTwoAdapter!=null){
                            yiNewCourseHisTwoAdapter.onScuess(yiNewCourseTabBean);
                        }
                    }
                } catch (Exception e) {
                    // Read and parse errors are logged and handed to the app-wide handler, so the
                    // target sees no callback for this reply.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null, in which case the log shows "null==========" and the
                // target's onFaile receives null.
                Log.i("error", e.getMessage() + "==========");
                // Transport or server errors from postData land here and are forwarded to the same
                // target that would have received a success.
                if (newCopySowCatalogueActivity != null) {
                    newCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if (newCourseFragment!=null){
                    newCourseFragment.onFaile(e.getMessage());
                }else if (newLiveLessonFragment!=null){
                    newLiveLessonFragment.onFaile(e.getMessage());
                }else if (yiNewCourseCollQuesAdapter!=null){
                    yiNewCourseCollQuesAdapter.onFaile(e.getMessage());
                }else if (yiNewPlaybackTimeTwoAdapter!=null){
                    yiNewPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                }
                else if (newCollectCourseListActivity!=null){
                    newCollectCourseListActivity.onFaile(e.getMessage());
                }
                else if (yiNewCourseHisTwoAdapter!=null){
                    yiNewCourseHisTwoAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Fetches replay data from the review endpoint and delivers a YiOpenBackBean; this chain also
     * covers YiNewOpenBackTwoAdapter, unlike starts.
     */
    public void startPlayBack(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.postData("https://api.school.example/newclass/review_s", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Same single-read body handling as starts; the log tag reads live although
                    // this is the replay request.
                    String json = responseBody.string();
                    Log.e("tag", "onNext: live" + json );
                    if (!TextUtils.isEmpty(json)) {
                        // Parsed only to reject malformed JSON; the result is discarded and the
                        // Gson call below builds the bean.
                        JSONObject.parseObject(json);
                        YiOpenBackBean yiOpenBackBean = new Gson().fromJson(json, YiOpenBackBean.class);
                        // Same target order as starts up to the playback adapter, then
                        // YiNewOpenBackTwoAdapter, then the history adapter before the collect
                        // activity.
                        if (newCopySowCatalogueActivity != null) {
                            newCopySowCatalogueActivity.onScuess(yiOpenBackBean);
                        }else if (newCourseFragment!=null){
                            newCourseFragment.onScuess(yiOpenBackBean);
                        }else if (newLiveLessonFragment!=null){
                            newLiveLessonFragment.onScuess(yiOpenBackBean);
                        }else if (yiNewCourseCollQuesAdapter != null){
                            yiNewCourseCollQuesAdapter.onScuess(yiOpenBackBean);
                        }else if (yiNewPlaybackTimeTwoAdapter != null){
                            yiNewPlaybackTimeTwoAdapter.onScuess(yiOpenBackBean);
                        }else if (yiNewOpenBackTwoAdapter != null){
                            yiNewOpenBackTwoAdapter.onScuess(yiOpenBackBean);
                        }
                        else if (yiNewCourseHisTwoAdapter!=null){
                            yiNewCourseHisTwoAdapter.onScuess(yiOpenBackBean);
                        }
                        else if (newCollectCourseListActivity != null){
                            newCollectCourseListActivity.onScuess(yiOpenBackBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures follow the same target order as the success chain above, so a given
                // presenter always hears back from one place.
                Log.i("error", e.getMessage() + "==========");
                if (newCopySowCatalogueActivity != null) {
                    newCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if (newCourseFragment!=null){
                    newCourseFragment.onFaile(e.getMessage());
                }else if (newLiveLessonFragment!=null){
                    newLiveLessonFragment.onFaile(e.getMessage());
                }else if (yiNewCourseCollQuesAdapter!=null){
                    yiNewCourseCollQuesAdapter.onFaile(e.getMessage());
                }else if (yiNewPlaybackTimeTwoAdapter!=null){
                    yiNewPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                }else if (yiNewOpenBackTwoAdapter!=null){
                    yiNewOpenBackTwoAdapter.onFaile(e.getMessage());
                }
                else if (yiNewCourseHisTwoAdapter!=null){
                    yiNewCourseHisTwoAdapter.onFaile(e.getMessage());
                }
                else if (newCollectCourseListActivity!=null){
                    newCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Posts to the same URL as starts but maps the reply to YiLiveCourseBean, so the target's
     * onScuess overload for that bean type is chosen even though the request is the same.
     */
    public void startsLive(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.postData("https://api.school.example/newclass/new_class", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read in full once and logged with the live tag before any
                    // parsing.
                    String json = responseBody.string();
                    Log.e("tag", "onNext: live" + json );
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject.parseObject(json);
                        // The bean type is the only difference from starts in the success path;
                        // the target order matches startPlayBack.
                        YiLiveCourseBean yiLiveCourseBean = new Gson().fromJson(json, YiLiveCourseBean.class);

                        // First non-null target wins, in the same order as startPlayBack: two
                        // screens, the live fragment, then the adapters and the collect activity
                        // last.
                        if (newCopySowCatalogueActivity != null) {
                            newCopySowCatalogueActivity.onScuess(yiLiveCourseBean);
                        }else if (newCourseFragment!=null){
                            newCourseFragment.onScuess(yiLiveCourseBean);
                        }else if (newLiveLessonFragment!=null){
                            newLiveLessonFragment.onScuess(yiLiveCourseBean);
                        }else if (yiNewCourseCollQuesAdapter != null){
                            yiNewCourseCollQuesAdapter.onScuess(yiLiveCourseBean);
                        }else if (yiNewPlaybackTimeTwoAdapter != null){
                            yiNewPlaybackTimeTwoAdapter.onScuess(yiLiveCourseBean);
                        }else if (yiNewOpenBackTwoAdapter != null){
                            yiNewOpenBackTwoAdapter.onScuess(yiLiveCourseBean);
                        }
                        else if (yiNewCourseHisTwoAdapter!=null){
                            yiNewCourseHisTwoAdapter.onScuess(yiLiveCourseBean);
                        }
                        else if (newCollectCourseListActivity != null){
                            newCollectCourseListActivity.onScuess(yiLiveCourseBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Messages may be null here as well; the same eight-target order as the success
                // path is used.
                Log.i("error", e.getMessage() + "==========");
                if (newCopySowCatalogueActivity != null) {
                    newCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if (newCourseFragment!=null){
                    newCourseFragment.onFaile(e.getMessage());
                }else if (newLiveLessonFragment!=null){
                    newLiveLessonFragment.onFaile(e.getMessage());
                }else if (yiNewCourseCollQuesAdapter!=null){
                    yiNewCourseCollQuesAdapter.onFaile(e.getMessage());
                }else if (yiNewPlaybackTimeTwoAdapter!=null){
                    yiNewPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                }else if (yiNewOpenBackTwoAdapter!=null){
                    yiNewOpenBackTwoAdapter.onFaile(e.getMessage());
                }
                else if (yiNewCourseHisTwoAdapter!=null){
                    yiNewCourseHisTwoAdapter.onFaile(e.getMessage());
                }
                else if (newCollectCourseListActivity!=null){
                    newCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Again posts to the class-list URL, this time mapping the reply to YiLiveVideoBean, and it
     * covers only the catalogue activity and the two fragment fields.
     */
    public void startVideo(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.postData("https://api.school.example/newclass/new_class",headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // OkHttp buffers and closes the body here, so a later read would find nothing.
                    String json = responseBody.string();
                    Log.e("tag", "onNext: ssssssssss" + json );
                    if (!TextUtils.isEmpty(json)) {
                        // A malformed body throws here and goes to BaseApp.netErrors() before Gson
                        // runs.
                        JSONObject.parseObject(json);
                        YiLiveVideoBean yiLiveVideoBean =new Gson().fromJson(json,YiLiveVideoBean.class);
                        // Only three targets are checked, so a presenter built around any adapter
                        // or the collect activity gets no callback from this request.
                        if (newCopySowCatalogueActivity != null) {
                            newCopySowCatalogueActivity.onScuess(yiLiveVideoBean);
                        }else if (newCourseFragment!=null){
                            newCourseFragment.onScuess(yiLiveVideoBean);
                        }else if (newLiveLessonFragment!=null){
                            newLiveLessonFragment.onScuess(yiLiveVideoBean);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Errors reach only the same three targets; for any other presenter the failure is
                // logged and nothing else happens.
                if (newCopySowCatalogueActivity != null) {
                    newCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if (newCourseFragment!=null){
                    newCourseFragment.onFaile(e.getMessage());
                }else if (newLiveLessonFragment!=null){
                    newLiveLessonFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
