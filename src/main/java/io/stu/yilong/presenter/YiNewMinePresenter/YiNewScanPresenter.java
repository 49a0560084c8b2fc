/*
 * Sends two requests for the scan screens, both through YiRxJavaDataImp.getData. getScan posts the
 * caller's maps to the scan endpoint, and getScanLogin posts them to the confirm endpoint. Each
 * reply is mapped straight to a YiRegistBean with Gson and given to onScuess, with no error_code
 * check, so the screen must read any server code itself. Stream errors go to onFaile.
 */
package io.stu.yilong.presenter.YiNewMinePresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yinewmy.YiNewFeedListActivity;
import io.stu.yilong.activity.zxing.activity.CaptureActivity;
import io.stu.yilong.activity.zxing.activity.ScannerSureActivity;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewScanPresenter implements Contracts.BasePresenter{
    private YiRxJavaDataImp yiRxJavaDataImp;

    /**
     * The constructor used sets one of these two fields, and the other stays null.
     */
    private CaptureActivity captureActivity;
    private ScannerSureActivity scannerSureActivity;
    private YiNewFeedListActivity yiNewFeedListActivity;

    private CompositeDisposable mCompositeDisposable;

    public YiNewScanPresenter(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
        yiRxJavaDataImp=new YiRxJavaDataImp();
    }

    public YiNewScanPresenter(ScannerSureActivity scannerSureActivity) {
        this.scannerSureActivity = scannerSureActivity;
        yiRxJavaDataImp=new YiRxJavaDataImp();
    }

    @Override
    public void start() {

    }


    public void getScan( Map<String, Object> headers,Map<String, Object>params) {
        // Headers and params come from the caller unchanged.
        yiRxJavaDataImp.getData("https://api.campus.example/loginnew/qr_login_scan", headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + body);

                    // Has no fastjson step: the body goes directly to Gson, so a reply carrying an
                    // error code still arrives at onScuess as a YiRegistBean.
                    Gson gson = new Gson();
                    YiRegistBean result   = gson.fromJson(body, YiRegistBean.class);
                    // With the constructors shown only one screen field is non-null, so exactly
                    // one onScuess fires per reply.
                    if (captureActivity!=null){
                        captureActivity.onScuess(result);
                    }else if (scannerSureActivity!=null){
                        scannerSureActivity.onScuess(result);
                    }


                } catch (Exception e) {
                    // Exceptions here are only printed and are not passed to onError, so the
                    // screen gets neither onScuess nor onFaile for a body that fails to map.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");

                // Follows the same capture-first order as onNext, so the screen that saw the
                // request also sees the failure.
                if (captureActivity!=null){
                    captureActivity.onFaile(e.getMessage());
                }else if (scannerSureActivity!=null){
                    scannerSureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getScanLogin( Map<String, Object> headers ,Map<String, Object>params) {
        // Reports only to the confirm screen; a presenter built from CaptureActivity gets no
        // callback from this request.
        yiRxJavaDataImp.getData("https://api.campus.example/person/qr_login_cfmd", headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + body);
                    Gson gson = new Gson();
                    // The raw body is mapped without any check, as in getScan.
                    YiRegistBean result   = gson.fromJson(body, YiRegistBean.class);
                    if (scannerSureActivity!=null){
                        scannerSureActivity.onScuess(result);
                    }


                } catch (Exception e) {
                    // A mapping failure is printed only, so the confirm screen hears nothing for
                    // that reply.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");

                if (scannerSureActivity!=null){
                    // The exception message, possibly null, is the only failure detail the confirm
                    // screen receives.
                    scannerSureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }





}
