/*
 * Presenter for the new question bank's practice screen that reuses YiBankListPresenter except for
 * fetching questions and submitting answers. Both go through load, which sends the request via
 * YiRxJavaDataImp, keeps the subscription in mCompositeDisposable so stop can cancel it, and turns
 * the reply into the given bean type for the activity. A reply carrying error_code -5 is handed to
 * the activity's startLogin with the server message instead of being delivered as a bean.
 */
package io.stu.yilong.presenter.NewQuestionaPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.newdoyiexeces.YiNewDoExActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.YiQuestionPresenter.YiBankListPresenter;
import io.stu.yilong.yibean.YiChaperBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 新题库做题: 取题 (t_do_list) 和交卷 (t_do_add) 换成新题库的地址, 其余与旧题库做题相同
 */
public class YiNewDoExPresenter extends YiBankListPresenter {
    private final YiRxJavaDataImp yiRxJavaDataImp = new YiRxJavaDataImp();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final YiNewDoExActivity yiNewDoExActivity;

    public YiNewDoExPresenter(YiNewDoExActivity yiNewDoExActivity) {
        super(yiNewDoExActivity);
        this.yiNewDoExActivity = yiNewDoExActivity;
    }

    @Override
    public void stop() {
        // clear disposes every request started by load but keeps the container usable, so the
        // presenter can load again later.
        mCompositeDisposable.clear();
    }

    //取题
    @Override
    public void chapter(Map<String, Object> pram, Map<String, Object> head) {
        load("https://student.api.example/newtopic/t_do_list", pram, head, YiChaperBean.class);
    }

    //交卷
    @Override
    public void examAdd(Map<String, Object> pram, Map<String, Object> head) {
        load("https://student.api.example/newtopic/t_do_add", pram, head, YiRegistBean.class);
    }

    /**
     * type picks the bean Gson builds: YiChaperBean for questions and YiRegistBean for a
     * submission.
     */
    private void load(String url, Map<String, Object> pram, Map<String, Object> head, Class<?> type) {
        yiRxJavaDataImp.getData(url, head, pram, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be read only once, so the text is kept and used for both
                    // parses.
                    String str = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(str.trim());
                    // The cast expects error_code to be an Integer; a value of another type throws
                    // and ends in the catch block.
                    if (jsonObject.containsKey("error_code") && (int) jsonObject.get("error_code") == -5) {
                        yiNewDoExActivity.startLogin(yiNewDoExActivity, jsonObject.getString("msg"));
                        return;
                    }
                    yiNewDoExActivity.onScuess(new Gson().fromJson(str, type));
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures pass only the message text on to the activity.
                Log.i("error", e.getMessage() + "==========");
                yiNewDoExActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
