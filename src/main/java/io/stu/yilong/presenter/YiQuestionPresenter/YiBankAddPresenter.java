/*
 * Presenter that sends two question-bank requests through YiRxJavaDataImp and passes the parsed
 * reply to the one screen that built it. Each constructor stores one view and leaves the other
 * three view fields null, so the null checks in every callback send results only to that view.
 * Subscriptions from both requests go into one CompositeDisposable, created on first use, which
 * stop() clears and drops. addCourse answers with a YiRegistBean for the two fragments, and
 * examlist answers with a YiExamListBean for the two activities.
 */
package io.stu.yilong.presenter.YiQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yibank.WrongQuestionActivity;
import io.stu.yilong.activity.yicourse.ExerciseRecodeActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.bank.GoOnQuestionFragment;
import io.stu.yilong.fragment.bank.QuestionItemFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiExamListBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiBankAddPresenter implements Contracts.BasePresenter {
    /**
     * Every constructor creates this, so the request methods can assume it is non-null.
     */
    private YiRxJavaDataImp yiRxJavaDataImp;
    //试题列表界面
    private QuestionItemFragment questionItemFragment;
    private ExerciseRecodeActivity exerciseRecodeActivity;
    private WrongQuestionActivity wrongQuestionActivity;
    private GoOnQuestionFragment goOnQuestionFragment;
    /**
     * Null until the first request subscribes. stop() sets it back to null, so the next request
     * builds a fresh container.
     */
    private CompositeDisposable mCompositeDisposable;
    public YiBankAddPresenter(QuestionItemFragment questionItemFragment) {
        this.questionItemFragment = questionItemFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiBankAddPresenter(ExerciseRecodeActivity exerciseRecodeActivity) {
        this.exerciseRecodeActivity = exerciseRecodeActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiBankAddPresenter(WrongQuestionActivity wrongQuestionActivity) {
        this.wrongQuestionActivity = wrongQuestionActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiBankAddPresenter(GoOnQuestionFragment goOnQuestionFragment) {
        this.goOnQuestionFragment = goOnQuestionFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    @Override
    public void start() {

    }
    /**
     * Clearing disposes every tracked request, so no callback reaches the view after this call.
     * The null check makes it harmless to call twice or before any request has been made.
     */
    public void stop() {
        if(mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
    //从题库添加或者导入题库
    public void addCourse(Map<String,Object> pram,Map<String,Object> head){
        // Calls getData with the headers first and the parameters second, which is the reverse of
        // this method's own argument order. Only questionItemFragment or goOnQuestionFragment
        // receives the reply. If either activity built this presenter, the reply is parsed and
        // nobody is notified.
        yiRxJavaDataImp.getData("https://student.api.example/topic/t_add", head,pram,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Creates the container on first use. The isDisposed guard skips the add only if
                // the container was disposed rather than cleared.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if(mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    // ResponseBody.string() reads the whole body in one pass. A read failure or a
                    // Gson parse failure goes to the catch, which reports through
                    // BaseApp.netErrors() instead of calling onFaile.
                    String json = body.string();
                    YiRegistBean yiRegistBean = new Gson().fromJson(json,YiRegistBean.class);
                    if(questionItemFragment != null){
                        questionItemFragment.onScuess(yiRegistBean);
                    }
                    if(goOnQuestionFragment != null){
                        goOnQuestionFragment.onScuess(yiRegistBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view receives the raw exception message, which can be null. In that case the
                // log line reads "null==========".
                Log.i("errors",e.getMessage()+"==========");
                if(questionItemFragment != null){
                    questionItemFragment.onFaile(e.getMessage());
                }
                if(goOnQuestionFragment != null){
                    goOnQuestionFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    //测试记录
    public void examlist(Map<String,Object> pram,Map<String,Object> head){
        // Follows the same subscription and routing pattern as addCourse, but goes through
        // postData. Only exerciseRecodeActivity or wrongQuestionActivity receives the
        // YiExamListBean, so an instance built for a fragment ignores the reply.
        yiRxJavaDataImp.postData("https://student.api.example/topic/exam_list", head,pram,new Observer<ResponseBody>() {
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
                    YiExamListBean yiExamListBean = new Gson().fromJson(json,YiExamListBean.class);
                    if(exerciseRecodeActivity != null){
                        exerciseRecodeActivity.onScuess(yiExamListBean);
                    }
                    if(wrongQuestionActivity != null){
                        wrongQuestionActivity.onScuess(yiExamListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors",e.getMessage()+"==========");
                if(exerciseRecodeActivity != null){
                    exerciseRecodeActivity.onFaile(e.getMessage());
                }
                if(wrongQuestionActivity != null){
                    wrongQuestionActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

}
