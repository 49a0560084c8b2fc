/*
 * Sends four course actions to fixed endpoints: adding a listening-streak day, deleting and adding
 * a favorite, and recording a listened lesson. One of three constructors picks the caller: a
 * YiSpeedPlayActivity, a YiNewSpeedPlayActivity or a YiNewCollectCourseListAdapter. The other two
 * fields stay null, and each callback walks an if/else-if chain so only the set caller is
 * notified. Every request registers its Disposable in the shared mCompositeDisposable, maps the
 * body with Gson into YiRegistBean, and sends read or mapping failures to BaseApp.netErrors. No
 * error_code check is made before mapping, and stop() cancels pending requests.
 */
package io.stu.yilong.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yivideo.YiNewSpeedPlayActivity;
import io.stu.yilong.activity.yivideo.YiSpeedPlayActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yiadapter.newyicourse.YiNewCollectCourseListAdapter;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class AddLiCoursesPresenter implements Contracts.BasePresenter {
    /**
     * Data layer built by each constructor; estAdd uses getDatas with headers only, the other
     * three use getData with params.
     */
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Lazily created in onSubscribe, shared by all four requests, reset to null by stop().
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Exactly one of these three fields is non-null, set by whichever constructor was used; the
     * callbacks test them in the order speed-play, new speed-play, adapter.
     */
    private YiSpeedPlayActivity yiSpeedPlayActivity;
    private YiNewSpeedPlayActivity yiNewSpeedPlayActivity;
    private YiNewCollectCourseListAdapter yiNewCollectCourseListAdapter;

    /**
     * For the speed-play screen: it receives the results of addColl and addlistenerCourse and the
     * failures of deleteColl, addColl and addlistenerCourse.
     */
    public AddLiCoursesPresenter(YiSpeedPlayActivity yiSpeedPlayActivity) {
        this.yiSpeedPlayActivity = yiSpeedPlayActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * For the collected-course list: it receives success results of deleteColl and addColl; the
     * onError branches test only the two activities, so for this caller a failure is just logged.
     */
    public AddLiCoursesPresenter(YiNewCollectCourseListAdapter yiNewCollectCourseListAdapter) {
        this.yiNewCollectCourseListAdapter = yiNewCollectCourseListAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Same callbacks as the YiSpeedPlayActivity constructor, for the newer play screen.
     */
    public AddLiCoursesPresenter(YiNewSpeedPlayActivity yiNewSpeedPlayActivity) {
        this.yiNewSpeedPlayActivity = yiNewSpeedPlayActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Required by Contracts.BasePresenter; nothing runs until a request method is called.
     */
    @Override
    public void start() {

    }

    /**
     * Disposes all requests registered so far so no pending callback reaches a finished screen or
     * adapter, then drops the container; a later request recreates it.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * 增加连续听课天数
     *
     * @param headers
     */
    public void estAdd(Map<String, Object> headers) {
        // Only headers are sent here, through getDatas; there is no params map.
        String mUrl = "https://student.api.school.example/newclass/est_add";
        yiRxJavaDataImp.getDatas(mUrl, headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                // Added without an isDisposed check; this class only clears and nulls the
                // container, and a cleared CompositeDisposable still accepts new entries.
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is logged and mapped, but this request makes no view callback, and
                    // its failures are only logged.
                    String result = responseBody.string();
                    Gson gson = new Gson();
                    Log.e("tag", "onNext:增加连续听课天数 " + result);
                    YiRegistBean registBean = gson.fromJson(result, YiRegistBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwables) {
                Log.i("error", throwables.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 删除收藏
     *
     * @param params
     */
    public void deleteColl(Map<String, Object> params, Map<String, Object> headers) {
        // A delete result is delivered only to the adapter; the play-screen constructors get no
        // onScuess for it.
        String mUrl = "https://student.api.school.example/person/co_del";
        yiRxJavaDataImp.getData(mUrl, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: " + result);
                    Gson gson = new Gson();

                    // Mapping happens inside the guard, so a presenter built for a play activity
                    // skips it entirely.
                    if (null != yiNewCollectCourseListAdapter) {
                        yiNewCollectCourseListAdapter.onScuess(gson.fromJson(result, YiRegistBean.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwables) {
                Log.i("errors", throwables.getMessage() + "==========");
                // Failures go to whichever play activity was set; an adapter-built presenter only
                // logs them.
                if (null != yiSpeedPlayActivity) {
                    yiSpeedPlayActivity.onFaile(throwables.getMessage());
                } else if (null != yiNewSpeedPlayActivity) {
                    yiNewSpeedPlayActivity.onFaile(throwables.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 添加我的收藏
     *
     * @param params
     * @param headers
     */
    public void addColl(Map<String, Object> params, Map<String, Object> headers) {
        String mUrl = "https://student.api.school.example/person/co_add";
        yiRxJavaDataImp.getData(mUrl, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: " + result);
                    Gson gson = new Gson();
                    // The same bean is offered to the three callers in turn; since only one field
                    // is set, one caller receives it.
                    YiRegistBean registBean = gson.fromJson(result, YiRegistBean.class);
                    if (null != yiSpeedPlayActivity) {
                        yiSpeedPlayActivity.onScuess(registBean);
                    } else if (null != yiNewSpeedPlayActivity) {
                        yiNewSpeedPlayActivity.onScuess(registBean);
                    } else if (null != yiNewCollectCourseListAdapter) {
                        yiNewCollectCourseListAdapter.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwables) {
                Log.i("errors", throwables.getMessage() + "==========");
                if (null != yiSpeedPlayActivity) {
                    yiSpeedPlayActivity.onFaile(throwables.getMessage());
                } else if (null != yiNewSpeedPlayActivity) {
                    yiNewSpeedPlayActivity.onFaile(throwables.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 添加听课记录
     *
     * @param params
     * @param headers
     */
    public void addlistenerCourse(Map<String, Object> params, Map<String, Object> headers) {
        String mUrl = "https://student.api.school.example/newclass/new_record";
        yiRxJavaDataImp.getData(mUrl, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: " + result);
                    Gson gson = new Gson();
                    // The adapter is not part of this chain, so only the two play screens get the
                    // result of recording a lesson.
                    YiRegistBean registBean = gson.fromJson(result, YiRegistBean.class);
                    if (null != yiSpeedPlayActivity) {
                        yiSpeedPlayActivity.onScuess(registBean);
                    } else if (null != yiNewSpeedPlayActivity) {
                        yiNewSpeedPlayActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwables) {
                Log.i("errors", throwables.getMessage() + "==========");
                if (null != yiSpeedPlayActivity) {
                    yiSpeedPlayActivity.onFaile(throwables.getMessage());
                } else if (null != yiNewSpeedPlayActivity) {
                    yiNewSpeedPlayActivity.onFaile(throwables.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
