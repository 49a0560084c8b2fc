/*
 * Loads live-class data for several fragments: card checks, live previews, open classes, their
 * categories, playback searched by time or by course, and review lists. Each constructor stores a
 * single fragment. Each request method sends one call through YiRxJavaDataImp, converts the
 * response text with Gson, and delivers the bean to the first non-null fragment in a fixed order,
 * with newLiveFragment usually first. Every request method except checkCard adds its Disposable to
 * a shared CompositeDisposable created on first subscribe; stop clears and drops it, and the next
 * subscribe creates a new one. Exceptions while reading or parsing a response are only printed, so
 * the fragment receives neither onScuess nor onFaile for them.
 */
package io.stu.yilong.presenter.YiNewPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.fragment.newliveopen.NewLookBackFragment;
import io.stu.yilong.fragment.newliveopen.NewOpenClassFragment;
import io.stu.yilong.fragment.newlivestreaming.NewLiveFragment;
import io.stu.yilong.fragment.newlivestreaming.NewPlaybackCourseFragment;
import io.stu.yilong.fragment.newlivestreaming.NewPlaybackTimeFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseProlistBean;
import io.stu.yilong.yibean.yinewlive.YiNewLiveStreamBean;
import io.stu.yilong.yibean.yinewlive.YiNewPlaybackCourseBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewLivePresenter implements Contracts.BasePresenter {
    private NewLookBackFragment newLookBackFragment;
    private NewLiveFragment newLiveFragment;
    private NewOpenClassFragment newOpenClassFragment;
    private NewPlaybackTimeFragment newPlaybackTimeFragment;
    private NewPlaybackCourseFragment newPlaybackCourseFragment;

    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Null until the first tracked request subscribes, and null again after stop; shared by all
     * tracked requests of this presenter.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Only the fragment given to a constructor is set, so the if-else chains in the callbacks
     * decide which requests can reach it; this one is served by openproject and LiveLookBack.
     */
    public YiNewLivePresenter(NewLookBackFragment newLookBackFragment) {
        this.newLookBackFragment = newLookBackFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * newLiveFragment is first in every chain it appears in, and it is the only fragment that
     * receives checkCard and update results.
     */
    public YiNewLivePresenter(NewLiveFragment newLiveFragment) {
        this.newLiveFragment = newLiveFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Served by openclass and openproject, each time after newLiveFragment in the chain.
     */
    public YiNewLivePresenter(NewOpenClassFragment newOpenClassFragment) {
        this.newOpenClassFragment = newOpenClassFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Served by LivePlayBackTime and LiveLookBack.
     */
    public YiNewLivePresenter(NewPlaybackTimeFragment newPlaybackTimeFragment) {
        this.newPlaybackTimeFragment = newPlaybackTimeFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Served only by livePlayBackCourse.
     */
    public YiNewLivePresenter(NewPlaybackCourseFragment newPlaybackCourseFragment) {
        this.newPlaybackCourseFragment = newPlaybackCourseFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Clearing disposes every Disposable added so far; setting the field to null makes the next
     * onSubscribe build a fresh container, so requests sent after stop are tracked again.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }


    //校验卡密信息
    public void checkCard(Map<String, Object> headers, Map<String, Object> params) {
        // No Disposable is kept for this request, so stop does not reach it, and onError only logs
        // without telling any fragment.
        yiRxJavaDataImp.getData("https://student.api.edu-app.example/agreement/check_card", headers, params,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // No error_code or err check is made here; whatever body arrives goes
                            // straight to Gson.
                            String json = value.string();

                            Gson gson = new Gson();
                            // The card-check response is read as YiRegistBean and only
                            // newLiveFragment receives it.
                            YiRegistBean yiRegistBean = gson.fromJson(json, YiRegistBean.class);
                            if (newLiveFragment != null) {
                                newLiveFragment.onScuess(yiRegistBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", e.getMessage() + "==========");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //直播预告
    public void update(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.postData("https://student.api.edu-app.example/newclass/live_not", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Built lazily on the first tracked subscribe, and rebuilt here after stop has set
                // the field to null.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                // stop only clears and replaces the container and never disposes it, so a
                // container reached here accepts the new Disposable.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    Log.e("tag", "onNext: 直播预告" + json);
                    Gson gson = new Gson();
                    // The live preview uses the same YiNewLiveStreamBean shape as open classes,
                    // playback by time and review lists, so one fragment method can take all four.
                    YiNewLiveStreamBean yiNewLiveStreamBean = gson.fromJson(json, YiNewLiveStreamBean.class);
                    if (newLiveFragment != null) {
                        newLiveFragment.onScuess(yiNewLiveStreamBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //公开课
    public void openclass(Map<String, Object> headers, Map<String, Object> params) {
        // Posts the open-class query with the caller's params; the result goes to newLiveFragment
        // when set, otherwise to newOpenClassFragment.
        yiRxJavaDataImp.postData("https://student.api.edu-app.example/newclass/open_class", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    Gson gson = new Gson();
                    YiNewLiveStreamBean yiNewLiveStreamBean = gson.fromJson(json, YiNewLiveStreamBean.class);
                    if (newLiveFragment != null) {
                        newLiveFragment.onScuess(yiNewLiveStreamBean);
                    } else if (newOpenClassFragment != null) {
                        newOpenClassFragment.onScuess(yiNewLiveStreamBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError follows the same order as onNext, so a fragment hears of failures only
                // from the requests whose results it would receive.
                Log.i("errors", e.getMessage() + "==========");
                if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                } else if (newOpenClassFragment != null) {
                    newOpenClassFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //直播，公开课分类
    public void openproject(Map<String, Object> headers) {
        // Fetches the category list with headers only; three fragments can receive it, checked in
        // the order live, open class, look back.
        yiRxJavaDataImp.getDatas("https://student.api.edu-app.example/person/c_list", headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // Nothing inspects the body before Gson converts it, so the fields that match
                    // the bean are delivered as they are.
                    Gson gson = new Gson();
                    YiNewCourseProlistBean yiNewCourseProlistBean = gson.fromJson(json, YiNewCourseProlistBean.class);
                    if (newLiveFragment != null) {
                        newLiveFragment.onScuess(yiNewCourseProlistBean);
                    } else if (newOpenClassFragment != null) {
                        newOpenClassFragment.onScuess(yiNewCourseProlistBean);
                    } else if (newLookBackFragment != null) {
                        newLookBackFragment.onScuess(yiNewCourseProlistBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                } else if (newOpenClassFragment != null) {
                    newOpenClassFragment.onFaile(e.getMessage());
                } else if (newLookBackFragment != null) {
                    newLookBackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //按时间搜索回看
    public void LivePlayBackTime(Map<String, Object> headers, Map<String, Object> params) {
        // Playback searched by time goes to the live fragment when set, otherwise to the
        // playback-time fragment.
        yiRxJavaDataImp.postData("https://student.api.edu-app.example/newclass/playback", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    Log.e("tag", "onNext: 按时间" + json);
                    Gson gson = new Gson();
                    YiNewLiveStreamBean yiNewLiveStreamBean = gson.fromJson(json, YiNewLiveStreamBean.class);
                    if (newLiveFragment != null) {
                        newLiveFragment.onScuess(yiNewLiveStreamBean);
                    } else if (newPlaybackTimeFragment != null) {
                        newPlaybackTimeFragment.onScuess(yiNewLiveStreamBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                } else if (newPlaybackTimeFragment != null) {
                    newPlaybackTimeFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //按课程搜索回看课程列表
    public void livePlayBackCourse(Map<String, Object> headers) {
        // Uses postDatas with headers only, and unlike the other live requests it checks a status
        // field before parsing.
        yiRxJavaDataImp.postDatas("https://student.api.edu-app.example/newclass/curr_back", headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(json.trim());
                    // If the err key is missing, get returns null and the int cast throws, which
                    // the catch below only prints, so the fragment receives nothing.
                    int err = (int) jsonObject.get("err");
                    // err equal to 1 reports a fixed load-failure message and skips parsing; any
                    // other value, such as 0, goes on to Gson.
                    if (err == 1) {
                        if (newPlaybackCourseFragment != null) {
                            newPlaybackCourseFragment.onFaile("加载失败");
                        }
                        return;
                    }
                    Log.e("tag", "onNext:ssssssssss bbbbb按课程" + json);
                    Gson gson = new Gson();
                    // Only the playback-course fragment can receive this bean; no other fragment
                    // is checked.
                    YiNewPlaybackCourseBean yiNewPlaybackCourseBean = gson.fromJson(json, YiNewPlaybackCourseBean.class);
                    if (newPlaybackCourseFragment != null) {
                        newPlaybackCourseFragment.onScuess(yiNewPlaybackCourseBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (newPlaybackCourseFragment != null) {
                    newPlaybackCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //回看列表
    public void LiveLookBack(Map<String, Object> headers, Map<String, Object> params) {
        // Posts the review query with the caller's params; the result can reach three fragments,
        // checked as live, playback-time, then look back.
        yiRxJavaDataImp.postData("https://student.api.edu-app.example/newclass/review", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    Gson gson = new Gson();
                    YiNewLiveStreamBean yiNewLiveStreamBean = gson.fromJson(json, YiNewLiveStreamBean.class);
                    if (newLiveFragment != null) {
                        newLiveFragment.onScuess(yiNewLiveStreamBean);
                    } else if (newPlaybackTimeFragment != null) {
                        newPlaybackTimeFragment.onScuess(yiNewLiveStreamBean);
                    } else if (newLookBackFragment != null) {
                        newLookBackFragment.onScuess(yiNewLiveStreamBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // The failure goes to the first non-null fragment in the same order as the results
                // above.
                if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                } else if (newPlaybackTimeFragment != null) {
                    newPlaybackTimeFragment.onFaile(e.getMessage());
                } else if (newLookBackFragment != null) {
                    newLookBackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
