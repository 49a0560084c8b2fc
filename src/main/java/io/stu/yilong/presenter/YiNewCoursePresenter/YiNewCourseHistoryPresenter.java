/*
 * Sends three course requests through a YiRxJavaDataImp and hands each parsed reply to whichever
 * view was given to the constructor. Each constructor stores exactly one view, either one of two
 * adapters or one of two fragments, and leaves the other view fields null. history and track
 * report only to their own fragment, while forbidden reports to an adapter. Each reply is read as
 * text and checked for a negative error_code, which leads to a login prompt carrying msg.
 * Otherwise Gson turns the text into a bean. Read or parse failures go to BaseApp.netErrors, and
 * transport errors go to the view's onFaile.
 */
package io.stu.yilong.presenter.YiNewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newcourse.NewCourseHistoryFragment;
import io.stu.yilong.fragment.newcourse.NewCourseTrackFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yiadapter.newyicourse.YiNewCourseCollQuesAdapter;
import io.stu.yilong.yiadapter.newyicourse.YiNewCourseHisTwoAdapter;
import io.stu.yilong.yibean.yinewcourse.YiForbiddenBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseHistoryBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseTrackBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewCourseHistoryPresenter implements Contracts.BasePresenter{

    /**
     * Every constructor creates this, and all three requests are sent through it.
     */
    private YiRxJavaDataImp yiRxJavaDataImp;

    private NewCourseHistoryFragment newCourseHistoryFragment;
    private YiNewCourseCollQuesAdapter yiNewCourseCollQuesAdapter;
    /**
     * Only the collection adapter is set, so history and track find their fragments null and
     * deliver nothing, while forbidden reports here.
     */
    public YiNewCourseHistoryPresenter(YiNewCourseCollQuesAdapter yiNewCourseCollQuesAdapter) {
        this.yiNewCourseCollQuesAdapter = yiNewCourseCollQuesAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    private YiNewCourseHisTwoAdapter yiNewCourseHisTwoAdapter;
    /**
     * Only this adapter is set, and forbidden checks it before the collection adapter.
     */
    public YiNewCourseHistoryPresenter(YiNewCourseHisTwoAdapter yiNewCourseHisTwoAdapter) {
        this.yiNewCourseHisTwoAdapter = yiNewCourseHisTwoAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    private NewCourseTrackFragment newCourseTrackFragment;
    /**
     * Only track replies reach this fragment.
     */
    public YiNewCourseHistoryPresenter(NewCourseTrackFragment newCourseTrackFragment) {
        this.newCourseTrackFragment = newCourseTrackFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Only history replies reach this fragment.
     */
    public YiNewCourseHistoryPresenter(NewCourseHistoryFragment newCourseHistoryFragment) {
        this.newCourseHistoryFragment = newCourseHistoryFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Posts the given headers and params to the record list endpoint and delivers a
     * YiNewCourseHistoryBean to the history fragment.
     */
    public void history(Map<String, Object> headers, Map<String, Object> params) {
            yiRxJavaDataImp.postData("https://student.api.eduapp.example/newclass/record_list", headers, params, new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The body is read once into a string, and that string serves both the
                        // error check and the Gson parse.
                        String string = responseBody.string();
                        Log.e("tag", "onNextnnnnnn: 历史" + string);
                        // Surrounding whitespace is trimmed before fastjson parses the text, and
                        // malformed text throws into the catch below.
                        JSONObject jObject = JSONObject.parseObject(string.trim());
                        // A reply counts as a login failure only if error_code is present and
                        // negative. For example, -1 calls startLogin with msg, while 0 or a
                        // missing key goes on to bean parsing.
                        if (jObject.containsKey("error_code") && jObject.getIntValue("error_code") < 0) {
                            String msg = jObject.getString("msg");
                            if (newCourseHistoryFragment != null)
                                newCourseHistoryFragment.startLogin(BaseApp.activity, msg);
                        }else {
                            // Gson parses the untrimmed string again, so the fastjson object is
                            // used only for the error check.
                            YiNewCourseHistoryBean yiNewCourseHistoryBean = new Gson().fromJson(string, YiNewCourseHistoryBean.class);
                            if (newCourseHistoryFragment != null)
                                newCourseHistoryFragment.onScuess(yiNewCourseHistoryBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Read and parse failures are reported through BaseApp.netErrors, not
                        // through the fragment's onFaile.
                        BaseApp.netErrors();
                    }
                }
                @Override
                public void onError(Throwable e) {
                    Log.i("error", e.getMessage() + "==========");
                    // Transport errors reach the fragment only if this presenter was built with
                    // it.
                    if (newCourseHistoryFragment != null)
                        newCourseHistoryFragment.onFaile(e.getMessage());
                }
                @Override
                public void onComplete() {
                }
            });
    }
    /**
     * 录播轨迹
     */
    public void track(Map<String, Object> headers, Map<String, Object> params) {
        // Same flow as history, but it uses the orbit endpoint, YiNewCourseTrackBean and the track
        // fragment.
        yiRxJavaDataImp.postData("https://student.api.eduapp.example/newclass/record_orbit", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: 轨迹" + string);
                    JSONObject jObject = JSONObject.parseObject(string.trim());
                    // A negative error_code triggers the login prompt instead of parsing the track
                    // bean.
                    if (jObject.containsKey("error_code") && jObject.getIntValue("error_code") < 0) {
                        String msg = jObject.getString("msg");
                        if (newCourseTrackFragment != null)
                            newCourseTrackFragment.startLogin(BaseApp.activity, msg);
                    }else {
                        YiNewCourseTrackBean yiNewCourseTrackBean = new Gson().fromJson(string, YiNewCourseTrackBean.class);
                        if (newCourseTrackFragment != null)
                            newCourseTrackFragment.onScuess(yiNewCourseTrackBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in history, a read or parse failure produces a general network error
                    // notice.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newCourseTrackFragment != null)
                    newCourseTrackFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void forbidden(Map<String, Object> headers, Map<String, Object> params) {
        // Uses getData rather than postData, and replies go to an adapter instead of a fragment.
        yiRxJavaDataImp.getData("https://student.api.eduapp.example/newclass/enable", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: live"+string );
                    // An empty body triggers no callback at all, unlike history and track, which
                    // go straight to parsing.
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string.trim());
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // The hist-two adapter is tried first. The constructors set only one
                            // adapter, so the else branch serves the collection adapter.
                            if (yiNewCourseHisTwoAdapter != null)
                                yiNewCourseHisTwoAdapter.startLogin(YiNewCourseHisTwoAdapter.mContext, msg);
                            else if (yiNewCourseCollQuesAdapter != null)
                                yiNewCourseCollQuesAdapter.startLogin(yiNewCourseCollQuesAdapter.mContext, msg);
                        } else {
                            // With no negative error_code, the reply is mapped to YiForbiddenBean
                            // and passed to the adapter that is present.
                            YiForbiddenBean yiForbiddenBean = new Gson().fromJson(string, YiForbiddenBean.class);
                            if (yiNewCourseHisTwoAdapter != null)
                                yiNewCourseHisTwoAdapter.onScuess(yiForbiddenBean);
                            else if (yiNewCourseCollQuesAdapter != null)
                                yiNewCourseCollQuesAdapter.onScuess(yiForbiddenBean);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage() +"==========");
                // Errors follow the same order as results, with the hist-two adapter first and the
                // collection adapter second.
                if (yiNewCourseHisTwoAdapter != null)
                    yiNewCourseHisTwoAdapter.onFaile(e.getMessage());
                else if (yiNewCourseCollQuesAdapter != null)
                    yiNewCourseCollQuesAdapter.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
