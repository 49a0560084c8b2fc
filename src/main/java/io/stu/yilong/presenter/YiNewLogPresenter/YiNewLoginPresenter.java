/*
 * Sends network requests for login, profile data, interest lists, liked-project updates, password
 * reset, SMS codes, phone-registration checks and a study-day record through one YiRxJavaDataImp.
 * Each parsed reply goes to whichever screen, fragment or adapter the presenter was built for.
 * Every constructor sets exactly one view field and leaves the others null, so each callback's
 * if/else chain reaches at most one view. Replies are read as a string and checked with fastjson
 * for error_code -5, which sends the user to the login flow with the server message; other replies
 * are parsed by Gson into a bean and passed to onScuess. Transport errors go to onFaile.
 */
package io.stu.yilong.presenter.YiNewLogPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.MainActivity;
import io.stu.yilong.activity.newyicourse.NewAuditionAllProjectActivity;
import io.stu.yilong.activity.newyilogin.YiNewInterestedActivity;
import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.activity.newyilogin.YiNewPwsForgetActivity;
import io.stu.yilong.activity.newyilogin.YiNewRegistActivity;
import io.stu.yilong.activity.yinewmy.YiNewUpdatePwsActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.fragment.newlivestreaming.NewLiveFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yiadapter.newyicourse.YiNewAllDetailAdapter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.yilongnewbean.YiNewInterestBean;
import io.stu.yilong.yibean.yilongnewbean.YiNewLoginBean;
import io.stu.yilong.yibean.yinewcourse.YiHasRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewLoginPresenter implements Contracts.BasePresenter{

    /**
     * Network helper that every request method uses; each constructor creates a new one, so
     * presenters never share it.
     */
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * View fields: only the one passed to the constructor is non-null, and each callback checks
     * them in a fixed order to find it.
     */
    private YiNewLoginActivity mLoginActivity;
    private NewAuditionAllProjectActivity newAllProjectActivity;
    private NewCourseFragment newCourseFragment;
    private NewLiveFragment newLiveFragment;
    private MainActivity mainActivity;
    private YiNewRegistActivity yiNewRegistActivity;
    private YiNewPwsForgetActivity yiNewPwsForgetActivity;
    private YiNewInterestedActivity yiNewInterestedActivity;
    private YiNewUpdatePwsActivity yiNewUpdatePwsActivity;
    private YiNewAllDetailAdapter yiNewAllDetailAdapter;

    /**
     * Each constructor stores its one view and creates the helper; the methods that view may call
     * are those whose callbacks test its field.
     */
    public YiNewLoginPresenter(YiNewLoginActivity loginActivity){
        this.mLoginActivity = loginActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewLoginPresenter(NewCourseFragment newCourseFragment){
        this.newCourseFragment = newCourseFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewLoginPresenter(NewLiveFragment newLiveFragment){
        this.newLiveFragment = newLiveFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewLoginPresenter(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewLoginPresenter(YiNewRegistActivity yiNewRegistActivity){
        this.yiNewRegistActivity = yiNewRegistActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewLoginPresenter(YiNewPwsForgetActivity yiNewPwsForgetActivity){
        this.yiNewPwsForgetActivity = yiNewPwsForgetActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewLoginPresenter(YiNewInterestedActivity yiNewInterestedActivity){
        this.yiNewInterestedActivity = yiNewInterestedActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewLoginPresenter(YiNewUpdatePwsActivity yiNewUpdatePwsActivity){
        this.yiNewUpdatePwsActivity = yiNewUpdatePwsActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewLoginPresenter(NewAuditionAllProjectActivity newAllProjectActivity){
        this.newAllProjectActivity = newAllProjectActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewLoginPresenter(YiNewAllDetailAdapter yiNewAllDetailAdapter){
        this.yiNewAllDetailAdapter = yiNewAllDetailAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }


    /**
     * Left empty; requests start only through the named methods below.
     */
    @Override
    public void start() {

    }

    /**
     * Sends the login parameters and routes the reply to the register, login or forgot-password
     * screen, whichever this presenter holds.
     */
    public void starts(Map<String,Object> map){

        yiRxJavaDataImp.getData("https://student.api.example/loginnew/login",map,new Observer<ResponseBody>(){

            // The Disposable is not stored, so nothing in this class disposes the subscription.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // The body is read to a string once here; an OkHttp ResponseBody can be
                    // consumed only once, so later steps reuse this string.
                    String result = responseBody.string();
                    Log.e("tag", "onNext: "+ result);
                    // An empty body skips all routing, so the view gets neither a success nor a
                    // failure callback.
                    if (!TextUtils.isEmpty(result)){

                        // fastjson is used only to look for an error code before Gson builds the
                        // typed bean from the same string.
                        JSONObject jsonObject = JSONObject.parseObject(result);

                        if (jsonObject.containsKey("error_code")){
                            // The cast unboxes an Integer; a missing-type mismatch or null value
                            // throws inside the try, is only printed, and no view callback runs.
                            int error_code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // Only -5 leaves early: for {"error_code":-5,"msg":"m"} the view's
                            // startLogin gets the shared BaseApp.activity and "m". Any other code
                            // falls through and is still parsed into the bean, so the view must
                            // check it.
                            if (error_code == -5){
                                if (yiNewRegistActivity != null){
                                    yiNewRegistActivity.startLogin(BaseApp.activity,msg);
                                }else if (mLoginActivity != null){
                                    mLoginActivity.startLogin(BaseApp.activity,msg);
                                }else if (yiNewPwsForgetActivity != null){
                                    yiNewPwsForgetActivity.startLogin(BaseApp.activity,msg);
                                }
                                // Returning here keeps the -5 reply from also reaching onScuess.
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        // A reply whose shape does not fit the bean throws inside the try and is
                        // only printed.
                        YiNewLoginBean yiNewLoginBean = gson.fromJson(result,YiNewLoginBean.class);
                        // The same priority order as the -5 branch, so the screen that is
                        // redirected is the one that would have received the bean.
                        if (yiNewRegistActivity != null){
                            yiNewRegistActivity.onScuess(yiNewLoginBean);
                        }else if (mLoginActivity != null){
                            mLoginActivity.onScuess(yiNewLoginBean);
                        }else if (yiNewPwsForgetActivity != null){
                            yiNewPwsForgetActivity.onScuess(yiNewLoginBean);
                        }

                    }
                } catch (Exception e) {
                    // Any exception in parsing or routing is only printed; the view is not told
                    // through onFaile.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage can be null, in which case the log reads "null==========" and the
                // view receives null.
                Log.i("error",e.getMessage()+"==========");
                // The order differs from onNext, but with a single non-null view the result is the
                // same screen.
                if (mLoginActivity != null){
                    mLoginActivity.onFaile(e.getMessage());
                }else if (yiNewRegistActivity != null){
                    yiNewRegistActivity.onFaile(e.getMessage());
                }else if (yiNewPwsForgetActivity != null){
                    yiNewPwsForgetActivity.onFaile(e.getMessage());
                }
            }

            // Nothing happens on completion; all handling is in onNext and onError.
            @Override
            public void onComplete() {

            }
        });


    }


    /**
     * Requests student info with separate header and parameter maps and routes the reply to the
     * main screen, course fragment or live fragment.
     */
    public void stuInfo(Map<String,Object> headers,Map<String,Object> params){

        // Uses the helper overload that takes headers and parameters separately, unlike the login
        // call.
        yiRxJavaDataImp.getData("https://student.api.example/person/stu_info",headers,params,new Observer<ResponseBody>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: "+ result);
                    if (!TextUtils.isEmpty(result)){
                        JSONObject jsonObject = JSONObject.parseObject(result);

                        if (jsonObject.containsKey("error_code")){
                            int error_code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // On -5 the first non-null of main, course and live is redirected to
                            // login; a presenter built for any other view returns silently.
                            if (error_code == -5){
                                if (mainActivity != null){
                                    mainActivity.startLogin(BaseApp.activity,msg);
                                }else if (newCourseFragment != null ){
                                    newCourseFragment.startLogin(BaseApp.activity,msg);
                                }else if (newLiveFragment != null){
                                    newLiveFragment.startLogin(BaseApp.activity,msg);
                                }
                                return;
                            }
                        }


                        Gson gson = new Gson();
                        // The reply is parsed into the same bean type as the login reply.
                        YiNewLoginBean yiNewLoginBean = gson.fromJson(result,YiNewLoginBean.class);
                        if (mainActivity != null){
                            mainActivity.onScuess(yiNewLoginBean);
                        }else if (newCourseFragment != null ){
                            newCourseFragment.onScuess(yiNewLoginBean);
                        }else if (newLiveFragment != null){
                            newLiveFragment.onScuess(yiNewLoginBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (mainActivity != null){
                    mainActivity.onFaile(e.getMessage());
                }else if (newCourseFragment != null ){
                    newCourseFragment.onFaile(e.getMessage());
                }else if (newLiveFragment != null){
                    newLiveFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Fetches the interest list with no parameters and sends it to the interest screen or the
     * all-projects audition screen.
     */
    public void intest(){

        // The no-argument overload of getData is used here, so no map is sent.
        yiRxJavaDataImp.getData("https://student.api.example/loginnew/p_list",new Observer<ResponseBody>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: "+ result);

                    if (!TextUtils.isEmpty(result)){

                        JSONObject jsonObject = JSONObject.parseObject(result);

                        if (jsonObject.containsKey("error_code")){
                            int error_code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // On -5 only the interest and all-projects screens are redirected; any
                            // other holder returns without a callback.
                            if (error_code == -5){
                                if (yiNewInterestedActivity != null){
                                    yiNewInterestedActivity.startLogin(BaseApp.activity,msg);
                                }else if (newAllProjectActivity != null){
                                    newAllProjectActivity.startLogin(BaseApp.activity,msg);
                                }
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        // The list reply is parsed into YiNewInterestBean before routing.
                        YiNewInterestBean yiNewInterestBean = gson.fromJson(result,YiNewInterestBean.class);
                        if (yiNewInterestedActivity != null){
                            yiNewInterestedActivity.onScuess(yiNewInterestBean);
                        }else if (newAllProjectActivity != null){
                            newAllProjectActivity.onScuess(yiNewInterestBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Errors are also routed to the register and forgot-password screens, which onNext
                // never targets; a presenter built for one of them still gets failures here.
                if (yiNewInterestedActivity != null){
                    yiNewInterestedActivity.onFaile(e.getMessage());
                }else if (yiNewRegistActivity != null){
                    yiNewRegistActivity.onFaile(e.getMessage());
                }else if (yiNewPwsForgetActivity != null){
                    yiNewPwsForgetActivity.onFaile(e.getMessage());
                }else if (newAllProjectActivity != null){
                    newAllProjectActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Saves the liked-project choice with headers and parameters; success goes to the interest
     * screen or the detail adapter.
     */
    public void up_like_pid(Map<String,Object> headers,Map<String,Object> params){

        yiRxJavaDataImp.getData("https://student.api.example/person/up_like_pid",headers,params,new Observer<ResponseBody>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: "+ result);
                    if (!TextUtils.isEmpty(result)){

                        JSONObject jsonObject = JSONObject.parseObject(result);

                        if (jsonObject.containsKey("error_code")){
                            int error_code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // On -5 only the interest screen is redirected; a presenter built for
                            // the adapter just returns, and the adapter gets no callback.
                            if (error_code == -5){
                                if (yiNewInterestedActivity != null){
                                    yiNewInterestedActivity.startLogin(BaseApp.activity,msg);
                                }
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        // The local variable shares its name with the class YiRegistBean; the
                        // right-hand side still uses the class.
                        YiRegistBean YiRegistBean = gson.fromJson(result,YiRegistBean.class);
                        if (yiNewInterestedActivity != null){
                            yiNewInterestedActivity.onScuess(YiRegistBean);
                        }else if (yiNewAllDetailAdapter != null){
                            // The adapter receives the same bean the interest screen would,
                            // through its own onScuess.
                            yiNewAllDetailAdapter.onScuess(YiRegistBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // The adapter is checked last; with one view set, it is reached only when it is
                // the holder.
                if (yiNewInterestedActivity != null){
                    yiNewInterestedActivity.onFaile(e.getMessage());
                }else if (yiNewRegistActivity != null){
                    yiNewRegistActivity.onFaile(e.getMessage());
                }else if (yiNewPwsForgetActivity != null){
                    yiNewPwsForgetActivity.onFaile(e.getMessage());
                }else if (yiNewAllDetailAdapter != null){
                    yiNewAllDetailAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends the password-reset parameters; the reply is parsed into YiRegistBean and sent to the
     * register, forgot-password or update-password screen.
     */
    public void forgetPws(Map<String,Object> map){

        yiRxJavaDataImp.getData("https://student.api.example/loginnew/forget_pass",map,new Observer<ResponseBody>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: "+ result);
                    if (!TextUtils.isEmpty(result)){
                        JSONObject jsonObject = JSONObject.parseObject(result);

                        if (jsonObject.containsKey("error_code")){
                            int error_code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // On -5 the register, update-password and forgot-password screens are
                            // checked in that order for redirection.
                            if (error_code == -5){
                                if (yiNewRegistActivity != null){
                                    yiNewRegistActivity.startLogin(BaseApp.activity,msg);
                                }else if (yiNewUpdatePwsActivity != null){
                                    yiNewUpdatePwsActivity.startLogin(BaseApp.activity,msg);
                                }else if (yiNewPwsForgetActivity != null){
                                    yiNewPwsForgetActivity.startLogin(BaseApp.activity,msg);
                                }
                                return;
                            }
                        }

                        Gson gson = new Gson();
                        YiRegistBean yiRegistBean = gson.fromJson(result,YiRegistBean.class);

                        // Register and forgot-password form one if/else pair; update-password is
                        // tested in a separate if below, but since one view field is set, at most
                        // one onScuess runs.
                        if (yiNewRegistActivity != null){
                            yiNewRegistActivity.onScuess(yiRegistBean);
                            // Logs the parsed bean after the register screen has received it.
                            Log.e("tag", "onNext: bbbbbb"+yiRegistBean);
                        }else if (yiNewPwsForgetActivity != null){
                            yiNewPwsForgetActivity.onScuess(yiRegistBean);
                        }

                        // Independent check, so the update-password screen also receives the bean
                        // when it is the holder.
                        if (yiNewUpdatePwsActivity != null){
                            yiNewUpdatePwsActivity.onScuess(yiRegistBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Failure order: register, forgot-password, then update-password.
                if (yiNewRegistActivity != null){
                    yiNewRegistActivity.onFaile(e.getMessage());
                }else if (yiNewPwsForgetActivity != null){
                    yiNewPwsForgetActivity.onFaile(e.getMessage());
                }else if (yiNewUpdatePwsActivity != null){
                    yiNewUpdatePwsActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Requests an SMS verification code; the reply goes to the register or forgot-password screen
     * as YiRegistBean.
     */
    public void getVerf(Map<String,Object> map){

        yiRxJavaDataImp.getData("https://student.api.example/login/sms",map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: "+ result);
                    if (!TextUtils.isEmpty(result)){
                        JSONObject jsonObject = JSONObject.parseObject(result);

                        if (jsonObject.containsKey("error_code")){
                            int error_code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // Only the register screen is redirected on -5; the forgot-password
                            // screen just returns with no callback.
                            if (error_code == -5){

                                if (yiNewRegistActivity != null){
                                    yiNewRegistActivity.startLogin(BaseApp.activity,msg);
                                }
                                return;
                            }
                        }

                        Gson gson = new Gson();
                        YiRegistBean yiRegistBean = gson.fromJson(result,YiRegistBean.class);

                        // Success routing reaches both screens that may call this method.
                        if (yiNewRegistActivity != null){
                            yiNewRegistActivity.onScuess(yiRegistBean);
                        }else if (yiNewPwsForgetActivity != null){
                            yiNewPwsForgetActivity.onScuess(yiRegistBean);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");

                // Errors test forgot-password first, then register; with one view set, the order
                // has no effect.
                if (yiNewPwsForgetActivity != null){
                    yiNewPwsForgetActivity.onFaile(e.getMessage());
                }else if (yiNewRegistActivity != null){
                    yiNewRegistActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Checks whether a phone number is registered and sends YiHasRegistBean to the register,
     * forgot-password or login screen.
     */
    public void isRegist(Map<String,Object> map){

        yiRxJavaDataImp.getData("https://student.api.example/loginnew/ck_phone",map,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: "+ result);
                    if (!TextUtils.isEmpty(result)){

                        JSONObject jsonObject = JSONObject.parseObject(result);
                        if (jsonObject.containsKey("error_code")){
                            int error_code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // The -5 redirect covers all three screens that success routing
                            // covers.
                            if (error_code == -5){
                                if (yiNewRegistActivity != null){
                                    yiNewRegistActivity.startLogin(BaseApp.activity,msg);

                                }else if (mLoginActivity != null){
                                    mLoginActivity.startLogin(BaseApp.activity,msg);
                                }else if (yiNewPwsForgetActivity != null){
                                    yiNewPwsForgetActivity.startLogin(BaseApp.activity,msg);
                                }

                                return;
                            }
                        }

                        Gson gson = new Gson();
                        YiHasRegistBean yiHasRegistBean = gson.fromJson(result,YiHasRegistBean.class);
                        // Success order is register, forgot-password, login, so the login screen
                        // receives the bean only when it is the holder.
                        if (yiNewRegistActivity != null){
                            yiNewRegistActivity.onScuess(yiHasRegistBean);
                        }else if (yiNewPwsForgetActivity != null){
                            yiNewPwsForgetActivity.onScuess(yiHasRegistBean);
                        }else if (mLoginActivity != null){
                            mLoginActivity.onScuess(yiHasRegistBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");


                // Only forgot-password and register get failures; a presenter built for the login
                // screen gets no onFaile from this request.
                if (yiNewPwsForgetActivity != null){
                    yiNewPwsForgetActivity.onFaile(e.getMessage());
                }else if (yiNewRegistActivity != null){
                    yiNewRegistActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Records the study day through the helper's getDatas overload and sends nothing to a view on
     * success.
     */
    public void estAdd(Map<String,Object> map){
        yiRxJavaDataImp.getDatas("https://student.api.example/newclass/est_add",map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // No emptiness check precedes parsing here; anything that fails while parsing
                    // or reading the code lands in the catch and is only printed.
                    JSONObject jsonObject = JSONObject.parseObject(result);

                    if (jsonObject.containsKey("error_code")){
                        int error_code = (int) jsonObject.get("error_code");
                        // Here -5 is not sent to startLogin: the main screen, course fragment or
                        // live fragment gets onFaile with the code as text, so -5 becomes "-5".
                        if (error_code == -5){
                            if (mainActivity != null){
                                mainActivity.onFaile(error_code+"");
                            }else if (newCourseFragment != null){
                                newCourseFragment.onFaile(error_code+"");
                            }else if (newLiveFragment != null){
                                newLiveFragment.onFaile(error_code+"");
                            }
                            return;
                        }
                    }
                    // Any reply other than -5 is only logged under a label about consecutive study
                    // days; no view is updated.
                    Log.e("tag", "onNext:连续听课天数 "+ result);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; no view is notified.
                Log.i("error",e.getMessage()+"==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
