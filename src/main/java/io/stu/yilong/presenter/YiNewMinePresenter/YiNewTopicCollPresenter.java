/*
 * Fetches a user's collected topics, collected course categories and a collected course list, and
 * hands each parsed result to the one screen that created the presenter. Each constructor stores
 * exactly one view and leaves the other three view fields null, so every callback checks for null
 * and delivers only to that view. Each request reads the response body as text and checks it with
 * fastjson for an error_code that means the user must log in again. Otherwise Gson converts the
 * whole body into the matching bean. Reading or parsing failures are caught and passed to the same
 * onError that network failures use, so the view gets onFaile in both cases.
 */
package io.stu.yilong.presenter.YiNewMinePresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.newyicourse.NewCollectCourseActiity;
import io.stu.yilong.activity.newyicourse.NewCollectCourseListActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newmy.NewCollClassFragment;
import io.stu.yilong.fragment.newmy.NewTopicCollFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.yilongnewbean.YiNewCollListBean;
import io.stu.yilong.yibean.yilongnewbean.YiNewCollProBean;
import io.stu.yilong.yibean.yilongnewbean.YiNewTopicColl;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewTopicCollPresenter implements Contracts.BasePresenter {
    private NewTopicCollFragment newTopicCollFragment;
    private NewCollClassFragment newCollClassFragment;
    private NewCollectCourseActiity newCollectCourseActiity;
    private NewCollectCourseListActivity newCollectCourseListActivity;
    /**
     * Created in every constructor, so any request method can be called whichever view the
     * presenter serves.
     */
    private YiRxJavaDataImp yiRxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Only this view is set, so a presenter built this way delivers results only from colltopic;
     * collPro and co_list check other fields.
     */
    public YiNewTopicCollPresenter(NewTopicCollFragment newTopicCollFragment) {
        this.newTopicCollFragment = newTopicCollFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Only collPro delivers to this view, and this view is checked before the collect-course
     * activity in each of its dispatches.
     */
    public YiNewTopicCollPresenter(NewCollClassFragment newCollClassFragment) {
        this.newCollClassFragment = newCollClassFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Served by collPro, the same request as the class fragment, through the else branch of each
     * dispatch.
     */
    public YiNewTopicCollPresenter(NewCollectCourseActiity newCollectCourseActiity) {
        this.newCollectCourseActiity = newCollectCourseActiity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Served only by co_list.
     */
    public YiNewTopicCollPresenter(NewCollectCourseListActivity newCollectCourseListActivity) {
        this.newCollectCourseListActivity = newCollectCourseListActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }


    @Override
    public void start() {

    }

    /**
     * Requests the collected topic list with the caller's headers and no other parameters; the
     * result arrives later through the observer, not as a return value.
     */
    public void colltopic(Map<String, Object> headers) {
        yiRxJavaDataImp.getDatas("https://student.api.edu-app.example/newtopic/t_subject_list", headers, new Observer<ResponseBody>() {
            // The Disposable is not kept, so nothing in this class can cancel the request once it
            // starts.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // An OkHttp body can be read only once, so this one string feeds both the
                    // fastjson check and the Gson conversion.
                    String json = value.string();
                    Log.e("tag", "onNextnnnnnn: " + json);

                    JSONObject jsonObject = (JSONObject) JSONObject.parseObject(json.trim());
                    // Only error_code -5 leads to the login screen; any other code, for example
                    // -1, falls through and is parsed as a normal YiNewTopicColl.
                    if (jsonObject.containsKey("error_code")) {
                        // The value is cast straight to int, so a non-integer error_code throws
                        // here and ends in onError below.
                        int error_code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (error_code == -5) {
                            if (newTopicCollFragment != null) {
                                newTopicCollFragment.startLogin(BaseApp.activity, msg);
                            }
                            // Returning skips the Gson step, so the view gets no onScuess for a
                            // logged-out response.
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    YiNewTopicColl yiNewTopicColl = gson.fromJson(json, YiNewTopicColl.class);
                    if (newTopicCollFragment != null) {
                        newTopicCollFragment.onScuess(yiNewTopicColl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Forwarding to onError makes an unreadable or malformed body reach the
                    // fragment the same way as a network failure.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newTopicCollFragment != null) {
                    newTopicCollFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Requests the collected course categories; the same request serves the class fragment and the
     * collect-course activity.
     */
    public void collPro(Map<String, Object> headers) {
        yiRxJavaDataImp.getDatas("https://student.api.edu-app.example/person/coll_class_list", headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    Log.e("tag", "onNextnnnnnn: " + json);

                    JSONObject jsonObject = (JSONObject) JSONObject.parseObject(json.trim());
                    if (jsonObject.containsKey("error_code")) {
                        // getIntValue converts the value instead of casting it, and any negative
                        // code, such as -5 or -1, sends the user to log in rather than only -5 as
                        // in colltopic.
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (newCollClassFragment != null) {
                                newCollClassFragment.startLogin(BaseApp.activity, msg);
                            } else if (newCollectCourseActiity != null) {
                                newCollectCourseActiity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    YiNewCollProBean yiNewCollProBean = gson.fromJson(json, YiNewCollProBean.class);
                    // The class fragment is checked first; the activity receives the bean only
                    // when the presenter was built for it.
                    if (newCollClassFragment != null) {
                        newCollClassFragment.onScuess(yiNewCollProBean);
                    } else if (newCollectCourseActiity != null) {
                        newCollectCourseActiity.onScuess(yiNewCollProBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newCollClassFragment != null) {
                    newCollClassFragment.onFaile(e.getMessage());
                } else if (newCollectCourseActiity != null) {
                    newCollectCourseActiity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Unlike the other two requests, this one also sends the caller's params through getData, and
     * only the course list activity receives its result.
     */
    public void co_list(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.getData("https://student.api.edu-app.example/person/co_list", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    Log.e("tag", "onNextnnnnnn: " + json);

                    JSONObject jsonObject = (JSONObject) JSONObject.parseObject(json.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        // As in collPro, every negative code means login; zero, positive codes or
                        // a missing error_code go on to Gson parsing.
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");

                            if (newCollectCourseListActivity != null) {
                                newCollectCourseListActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    YiNewCollListBean yiNewCollListBean = gson.fromJson(json, YiNewCollListBean.class);
                    if (newCollectCourseListActivity != null) {
                        newCollectCourseListActivity.onScuess(yiNewCollListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newCollectCourseListActivity != null) {
                    newCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

}
