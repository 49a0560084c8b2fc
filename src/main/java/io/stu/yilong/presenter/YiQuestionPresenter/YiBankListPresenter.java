/*
 * Presenter behind the question-bank screens: five request methods each send one call through
 * YiRxJavaDataImp and pass the Gson-parsed reply to the screen that built the presenter. Each of
 * the eight constructors sets one view field and leaves the rest null, so the null checks in every
 * callback choose the receiver. If a method is called from a screen it does not route to, the
 * reply is parsed and no one is notified. All subscriptions share one CompositeDisposable that is
 * created on first use and that stop() clears and drops. Read or parse failures go to
 * BaseApp.netErrors(), and transport errors go to the view's onFaile.
 */
package io.stu.yilong.presenter.YiQuestionPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yibank.CheckErrorParsingActivity;
import io.stu.yilong.activity.yibank.CheckParsingActivity;
import io.stu.yilong.activity.yibank.DoExerciseActivity;
import io.stu.yilong.activity.yibank.GoOnExerciseActivity;
import io.stu.yilong.activity.yibank.ResultReportActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.BankQuestionFragment;
import io.stu.yilong.fragment.bank.ChapterPracticeFragment;
import io.stu.yilong.fragment.bank.PastExamFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YITypeBean;
import io.stu.yilong.yibean.YiChaperBean;
import io.stu.yilong.yibean.YiCourseBean;
import io.stu.yilong.yibean.YiExamWrongBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiBankListPresenter implements Contracts.BasePresenter {
    private YiRxJavaDataImp yiRxJavaDataImp;
    //试题列表界面
    private BankQuestionFragment  bankQuestionFragment;
    //做题界面
    private ChapterPracticeFragment chapterPracticeFragment;
    private PastExamFragment pastExamFragment;
    private DoExerciseActivity doExerciseActivity;
    private CheckParsingActivity checkParsingActivity;
    private ResultReportActivity resultReportActivity;
    private CheckErrorParsingActivity checkErrorParsingActivity;
    private GoOnExerciseActivity goOnExerciseActivity;
    /**
     * Shared by all five request methods. It is null before the first subscription and again after
     * stop().
     */
    private CompositeDisposable mCompositeDisposable;
    public YiBankListPresenter(BankQuestionFragment bankQuestionFragment) {
        this.bankQuestionFragment = bankQuestionFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiBankListPresenter(ResultReportActivity resultReportActivity) {
        this.resultReportActivity = resultReportActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiBankListPresenter(ChapterPracticeFragment chapterPracticeFragment) {
        this.chapterPracticeFragment = chapterPracticeFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    /**
     * TypeClass is the only method in this class that delivers to this fragment.
     */
    public YiBankListPresenter(PastExamFragment pastExamFragment) {
        this.pastExamFragment = pastExamFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiBankListPresenter(DoExerciseActivity doExerciseActivity) {
        this.doExerciseActivity = doExerciseActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiBankListPresenter(CheckParsingActivity checkParsingActivity) {
        this.checkParsingActivity = checkParsingActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiBankListPresenter(CheckErrorParsingActivity checkErrorParsingActivity) {
        this.checkErrorParsingActivity = checkErrorParsingActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiBankListPresenter(GoOnExerciseActivity goOnExerciseActivity) {
        this.goOnExerciseActivity = goOnExerciseActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    @Override
    public void start() {

    }
    /**
     * Disposes every in-flight request at once and drops the container, so the next request
     * creates a new one in onSubscribe. Calling it before any request, or twice, does nothing.
     */
    public void stop() {
        if(mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
    //试题列表
    public void questionCourse(Map<String,Object> head,Map<String,Object> pram){
        // Unlike the other methods, this one takes the headers first, and both maps go to getData
        // in that same order, so callers must not swap them. Only bankQuestionFragment receives
        // the YiCourseBean.
        yiRxJavaDataImp.getData("https://student.api.example/course/s_list", head,pram,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Creates the shared container on first use. Every request method below repeats
                // this same guard.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if(mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String json = body.string();
                    YiCourseBean yiCourseBean = new Gson().fromJson(json,YiCourseBean.class);
                    if(bankQuestionFragment != null){
                        bankQuestionFragment.onScuess(yiCourseBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures do not reach bankQuestionFragment.onFaile; they only trigger
                    // the app-wide BaseApp.netErrors() handler.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors",e.getMessage()+"==========");
                if(bankQuestionFragment != null){
                    bankQuestionFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    //获取课程类型
    public void TypeClass(Map<String,Object> pram,Map<String,Object> head){
        // Serves pastExamFragment and chapterPracticeFragment with a YITypeBean. fastjson checks
        // the reply before Gson maps it.
        yiRxJavaDataImp.getData("https://student.api.example/course/lib_type", head,pram,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if(mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String json = body.string();
                    // The text is trimmed before fastjson parses it, so surrounding whitespace
                    // does not matter. Malformed JSON throws into the catch and calls
                    // BaseApp.netErrors().
                    JSONObject jsonObject = JSONObject.parseObject(json.trim());
                    // A reply whose info key is missing or maps to null counts as a failure: the
                    // fragments get the fixed message 失败 and the Gson step is skipped. For
                    // example, {"error_code":1} stops here, while {"info":[]} continues on to
                    // YITypeBean.
                    if(jsonObject.get("info") == null){
                        //没有info时按失败处理
                        if(pastExamFragment != null){
                            pastExamFragment.onFaile("失败");
                        }
                        if(chapterPracticeFragment != null){
                            chapterPracticeFragment.onFaile("失败");
                        }
                        return;
                    }
                    // Gson parses the original string again to build the bean. The fastjson object
                    // is used only for the info check.
                    YITypeBean yiTypeBean = new Gson().fromJson(json,YITypeBean.class);
                    if(pastExamFragment != null){
                        pastExamFragment.onScuess(yiTypeBean);
                    }
                    if(chapterPracticeFragment != null){
                        chapterPracticeFragment.onScuess(yiTypeBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Each attached fragment gets the exception message, which can be null. This
                // differs from the fixed 失败 text used when info is missing.
                Log.i("error",e.getMessage()+"==========");
                if(pastExamFragment != null){
                    pastExamFragment.onFaile(e.getMessage());
                }
                if(chapterPracticeFragment != null){
                    chapterPracticeFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    //获取分类列表
    public void chapter(Map<String,Object> pram,Map<String,Object> head){
        // Posts for the question list. The YiChaperBean goes to whichever of checkParsingActivity,
        // doExerciseActivity or goOnExerciseActivity built the presenter.
        yiRxJavaDataImp.postData("https://student.api.example/topic/to_list", head,pram,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if(mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String json = body.string();
                    // The raw reply is logged before parsing, so it shows up in the log even if
                    // Gson fails on the next line.
                    Log.i("zhuces", json + "-----------------");
                    YiChaperBean yiChaperBean = new Gson().fromJson(json,YiChaperBean.class);
                    if(checkParsingActivity != null){
                        checkParsingActivity.onScuess(yiChaperBean);
                    }
                    if(doExerciseActivity != null){
                        doExerciseActivity.onScuess(yiChaperBean);
                    }
                    if(goOnExerciseActivity != null){
                        goOnExerciseActivity.onScuess(yiChaperBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if(checkParsingActivity != null){
                    checkParsingActivity.onFaile(e.getMessage());
                }
                if(doExerciseActivity != null){
                    doExerciseActivity.onFaile(e.getMessage());
                }
                if(goOnExerciseActivity != null){
                    goOnExerciseActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    //提交试卷
    public void examAdd(Map<String,Object> pram,Map<String,Object> head){
        // Sends the paper through getData. The possible receivers are doExerciseActivity,
        // resultReportActivity, checkErrorParsingActivity and goOnExerciseActivity. Two of them
        // also take a YiChaperBean from chapter(), so their onScuess accepts both bean types.
        yiRxJavaDataImp.getData("https://student.api.example/topic/exam_add", head,pram,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if(mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String json = body.string();
                    Log.i("zhucev", json + "-----------------");
                    YiRegistBean yiRegistBean = new Gson().fromJson(json,YiRegistBean.class);
                    if(doExerciseActivity != null){
                        doExerciseActivity.onScuess(yiRegistBean);
                    }
                    if(resultReportActivity != null){
                        resultReportActivity.onScuess(yiRegistBean);
                    }
                    if(checkErrorParsingActivity != null){
                        checkErrorParsingActivity.onScuess(yiRegistBean);
                    }
                    if(goOnExerciseActivity != null){
                        goOnExerciseActivity.onScuess(yiRegistBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in the other methods, a bad body reaches only BaseApp.netErrors(), and
                    // none of the four activities is told.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if(doExerciseActivity != null){
                    doExerciseActivity.onFaile(e.getMessage());
                }
                if(resultReportActivity != null){
                    resultReportActivity.onFaile(e.getMessage());
                }
                if(checkErrorParsingActivity != null){
                    checkErrorParsingActivity.onFaile(e.getMessage());
                }
                if(goOnExerciseActivity != null){
                    goOnExerciseActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    //获取错题
    public void examWrong(Map<String,Object> pram,Map<String,Object> head){
        // Posts for the wrong questions. Only checkErrorParsingActivity is notified, so when any
        // other screen built the presenter the reply is parsed and dropped.
        yiRxJavaDataImp.postData("https://student.api.example/topic/exam_wrong", head,pram,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if(mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String json = body.string();
                    Log.i("zhucebbb", json + "-----------------");
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    // An error_code of -5 is reported as the failure message "-5" and returns
                    // before Gson runs. Any other code, or a reply with no error_code key, falls
                    // through to YiExamWrongBean parsing, so error_code 0 still leads to onScuess.
                    if(jsonObject.containsKey("error_code")){
                        // The (int) cast unboxes through Integer, so error_code must arrive as an
                        // integer. A string or another number type throws ClassCastException,
                        // which the catch turns into BaseApp.netErrors().
                        int errorCode = (int) jsonObject.get("error_code");
                        if(errorCode == -5){
                            if(checkErrorParsingActivity != null){
                                checkErrorParsingActivity.onFaile(errorCode+"");
                            }
                            return;
                        }
                    }

                    // Gson reads the same string that fastjson already checked. Only replies that
                    // pass the -5 test get this far.
                    YiExamWrongBean yiExamWrongBean = new Gson().fromJson(json,YiExamWrongBean.class);

                    if(checkErrorParsingActivity != null){
                        checkErrorParsingActivity.onScuess(yiExamWrongBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if(checkErrorParsingActivity != null){
                    checkErrorParsingActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
}
