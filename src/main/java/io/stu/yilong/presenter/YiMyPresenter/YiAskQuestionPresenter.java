/*
 * Drives the question screens: posting a new question, uploading a file, and paging through all
 * questions and through the user's own questions. Each request goes through YiRxJavaDataImp, and
 * Gson parses the JSON reply into a bean for that request. Each of the four constructors binds a
 * single view, and each request reports only to the views it checks, so a presenter built for one
 * screen drops results aimed at another. All Disposables go into one shared CompositeDisposable
 * that stop() clears. Read or parse failures in onNext go to BaseApp.netErrors, and transport
 * errors go to the view's onFaile.
 */
package io.stu.yilong.presenter.YiMyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yimy.MyQuestionsActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.question.AllQuestionFragment;
import io.stu.yilong.fragment.question.AskQuestionFragment;
import io.stu.yilong.fragment.question.QuestionFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiAllQuestionBean;
import io.stu.yilong.yibean.YiQuestionBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.YiUploadFileBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class YiAskQuestionPresenter implements Contracts.BasePresenter {
    private YiRxJavaDataImp yiRxJavaDataImp;
    private AllQuestionFragment allQuestionFragment;
    private AskQuestionFragment askQuestionFragment;
    private QuestionFragment questionFragment;
    private CompositeDisposable mCompositeDisposable; // 基本的订阅容器，不对外暴露
    /**
     * Page size sent with every list request; allQuestion and Question both put it under "count".
     */
    private int count = 15;
    /**
     * Rebuilt on each list call, so the map from a previous call is replaced rather than reused.
     */
    private HashMap<String,Object> params;
    /**
     * Only one of the four view fields is non-null for a given instance.
     */
    private MyQuestionsActivity myQuestionsActivity;


    // 构造方法
    public YiAskQuestionPresenter(MyQuestionsActivity myQuestionsActivity){
        this.myQuestionsActivity = myQuestionsActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiAskQuestionPresenter(AllQuestionFragment allQuestionFragment){
        this.allQuestionFragment = allQuestionFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiAskQuestionPresenter(AskQuestionFragment askQuestionFragment){
        this.askQuestionFragment = askQuestionFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiAskQuestionPresenter(QuestionFragment questionFragment){
        this.questionFragment = questionFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * clear() disposes the pending requests. Setting the field to null afterwards makes the next
     * onSubscribe create a new container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    //提问问题
    public void AddQuestion(Map<String, Object> headers,Map<String, Object> params){
        // Headers and params are passed through as given; the reply is read as a YiRegistBean and
        // goes only to askQuestionFragment.
        yiRxJavaDataImp.postData("https://student.api.sample.example/blem/b_add",headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Lazily creates the shared container on the first request, or on the first
                // request after stop().
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
                    mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    String json = responseBody.string();

                    // Gson gives null for an empty body, and that null is passed to onScuess
                    // unchecked.
                    YiRegistBean result = new Gson().fromJson(json,YiRegistBean.class);

                    if(askQuestionFragment!= null){
                        askQuestionFragment.onScuess(result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // getMessage() can be null; concatenation then logs "null==========" and onFaile
                // gets null.
                Log.i("error",e.getMessage()+"==========");
                // 通知error
                if(askQuestionFragment!= null){
                    askQuestionFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // 一般不用实现
            }
        });

    }

    //上传文件
    public void UploadFile(MultipartBody.Part file){
        // The first argument to uploadFile is a fixed string; the part is sent as given and the
        // reply is parsed into YiUploadFileBean.
        yiRxJavaDataImp.uploadFile("1",file,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
                    mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    // string() consumes the body, so it can be read only once; the text is kept in
                    // json for the parse.
                    String json = responseBody.string();

                    YiUploadFileBean fileBean = new Gson().fromJson(json,YiUploadFileBean.class);

                    //通知view层
                    if(askQuestionFragment!= null){
                        askQuestionFragment.onScuess(fileBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // 通知error
                if(askQuestionFragment!= null){
                    askQuestionFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // 一般不用实现
            }
        });


    }

    //全部问题
    public void allQuestion(int page,Map<String, Object> headers){
        // For page 3 the map sent is {count=15, page=3}; the page value is passed on as given,
        // with no range check.
        params = new HashMap<>();
        params.put("count",count);
        params.put("page",page);

        // Unlike Question, this request uses getData, with the same headers and params.
        yiRxJavaDataImp.getData("https://student.api.sample.example/blem/b_mlistall",headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
                    mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    String json = responseBody.string();

                    YiAllQuestionBean allQuestionBean = new Gson().fromJson(json,YiAllQuestionBean.class);
                    // The result reaches only allQuestionFragment; a presenter built for another
                    // screen discards it.
                    if(allQuestionFragment!= null){
                        allQuestionFragment.onScuess(allQuestionBean);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // 通知error
                if(allQuestionFragment!= null){
                    allQuestionFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // 一般不用实现
            }
        });
    }

    //我的问题
    public void Question(int page,Map<String, Object> headers){
        // Builds the same params as allQuestion but sends them with postData to a different
        // endpoint.
        params = new HashMap<>();
        params.put("count",count);
        params.put("page",page);
        yiRxJavaDataImp.postData("https://student.api.sample.example/blem/b_mlist",headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
                    mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    String json = responseBody.string();

                    YiQuestionBean questionItemBean = new Gson().fromJson(json,YiQuestionBean.class);
                    // Both questionFragment and myQuestionsActivity are checked, so the same
                    // YiQuestionBean serves either screen.
                    if(questionFragment!= null){
                        questionFragment.onScuess(questionItemBean);
                    }
                    //myquestion activity
                    if(myQuestionsActivity != null){
                        myQuestionsActivity.onScuess(questionItemBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // 通知error
                if(questionFragment!= null){
                    questionFragment.onFaile(e.getMessage());
                }
                //myquestion activity
                if(myQuestionsActivity != null){
                    myQuestionsActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // 一般不用实现
            }
        });
    }

    /**
     * Left empty; nothing starts until one of the request methods is called.
     */
    @Override
    public void start() {

    }
}
