/*
 * Presenter for the single collect request, built around either a ChaperAdapter or a
 * PastExamFragment. The constructor's choice decides which of the two receives the YiRegistBean
 * reply or the error message, because the other field stays null. Subscriptions go into a
 * CompositeDisposable that is created on the first request.
 */
package io.stu.yilong.presenter.YiQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.fragment.bank.PastExamFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yiadapter.ChaperAdapter;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiBankCollectPresenter implements Contracts.BasePresenter {
    private YiRxJavaDataImp yiRxJavaDataImp;
    //是否收藏
    private ChaperAdapter chaperAdapter;
    //过往考试
    private PastExamFragment pastExamFragment;
    private CompositeDisposable mCompositeDisposable;

    /**
     * This only clears the container and keeps it. Later requests add to the same
     * CompositeDisposable, which still accepts new disposables.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
    public YiBankCollectPresenter(ChaperAdapter chaperAdapter) {
        this.chaperAdapter = chaperAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiBankCollectPresenter(PastExamFragment pastExamFragment) {
        this.pastExamFragment = pastExamFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    @Override
    public void start() {

    }
    //课程收藏
    public void addCollect(Map<String,Object> pram,Map<String,Object> head){
        yiRxJavaDataImp.getData("https://student.api.example/topic/c_add", head,pram,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                // Added without an isDisposed check. Because stop() clears the container rather
                // than disposing it, the container keeps accepting new disposables.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // A read failure or parse failure is only printed here. Neither onFaile nor
                    // BaseApp.netErrors() is called, so the view gets no callback at all.
                    String json = body.string();
                    YiRegistBean yiRegistBean = new Gson().fromJson(json,YiRegistBean.class);
                    if(pastExamFragment != null){
                        pastExamFragment.onScuess(yiRegistBean);
                    }
                    if(chaperAdapter != null){

                        chaperAdapter.onScuess(yiRegistBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors",e.getMessage()+"==========");
                if(pastExamFragment != null){
                    pastExamFragment.onFaile(e.getMessage());
                }
                if(chaperAdapter != null){
                    chaperAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
}
