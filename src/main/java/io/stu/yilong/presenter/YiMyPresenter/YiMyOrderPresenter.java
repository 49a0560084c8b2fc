/*
 * Fetches paged order lists and a single order's details over HTTP, then hands the Gson-parsed
 * results to whichever screen or adapter built the presenter. Each constructor stores one receiver
 * and its own YiRxJavaDataImp, leaving the other receiver fields null. The two list calls report
 * straight to orderFragment, while the detail call checks every receiver for null. pay and noPay
 * build the same paged request and differ only in the state value. All three requests register
 * their subscriptions in a lazily created CompositeDisposable, which stop clears. Read or parse
 * failures inside onNext are passed to onError, so they reach the receiver's onFaile like network
 * errors.
 */
package io.stu.yilong.presenter.YiMyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yimy.OrderDetailActivity;
import io.stu.yilong.fragment.OrderFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yiadapter.NoOrderListAdapter;
import io.stu.yilong.yiadapter.OrderListAdapter;
import io.stu.yilong.yibean.YiNoPayOrderBean;
import io.stu.yilong.yibean.YiOrderInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class YiMyOrderPresenter implements Contracts.BasePresenter {
    private YiRxJavaDataImp yiRxJavaDataImp;
    private Disposable disposable;
    /**
     * Created on the first subscription and set back to null by stop, so a request made after stop
     * gets a fresh container from onSubscribe.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Replaced with a new map on every pay or noPay call, so a list request never carries entries
     * left from an earlier one; noPayDetail uses its own params argument and leaves this field
     * alone.
     */
    private Map<String, Object> params;
    private NoOrderListAdapter noOrderListAdapter;//适配器
    private OrderDetailActivity orderDetailActivity;
    private OrderFragment orderFragment;
    private OrderListAdapter orderListAdapter;
    /**
     * Page size sent as count in both list requests; for example pay(headers, 2) sends count=6,
     * page=2 and state "1".
     */
    int count = 6;
    /**
     * Each constructor fills exactly one receiver field, and that choice decides who gets
     * callbacks: the list calls need orderFragment, the detail call serves whichever of the other
     * three is set.
     */
    public YiMyOrderPresenter(OrderDetailActivity orderDetailActivity) {
        this.orderDetailActivity=orderDetailActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }
    public YiMyOrderPresenter(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiMyOrderPresenter(NoOrderListAdapter noOrderListAdapter) {
        this.noOrderListAdapter = noOrderListAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiMyOrderPresenter(OrderListAdapter orderListAdapter) {
        this.orderListAdapter = orderListAdapter;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    @Override
    public void start() {

    }

  /**
   * Requests one page of the order list with state "1". Success and failure are both reported to
   * orderFragment, so this presenter must have been built with the OrderFragment constructor.
   */
  public void pay(Map<String, Object> headers,int page) {
      params = new HashMap<>();
      params.put("count",count);//每页显示多少条
      params.put("page",page);//现在第几页
       params.put("state","1");
      yiRxJavaDataImp.postData("https://student.api.school.example/order/order_list", headers,params,new Observer<ResponseBody>() {
          @Override
          public void onSubscribe(Disposable d) {
              // Building the container here rather than in the constructor means a call made after
              // stop still has somewhere to register, and registering is what lets stop cut this
              // request off.
              if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
              if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                  mCompositeDisposable.add(d);
              }
          }

          @Override
          public void onNext(ResponseBody responseBody) {
              try
              {
                  // ResponseBody.string() consumes the body, so it is read once into a local and
                  // that copy is used for both logging and parsing.
                  String string=responseBody.string();
                  Log.e("tag", "onNext: "+string);
                  YiNoPayOrderBean yiNoPayOrderBean=(new Gson().fromJson(string,YiNoPayOrderBean.class));
                  orderFragment.onScuess(yiNoPayOrderBean);

              }catch (Exception e)
              {
                  e.printStackTrace();
                  // Parsing or delivery errors are routed by hand into onError so the fragment
                  // hears of them through onFaile, the same path as transport errors.
                  onError(e);
              }
          }

          @Override
          public void onError(Throwable e) {
              Log.i("error",e.getMessage()+"==========");
              orderFragment.onFaile(e.getMessage());
          }

          @Override
          public void onComplete() {

          }
      });
    }

    /**
     * Same request as pay but with state "0", and the same requirement that the presenter was
     * built for an OrderFragment; the reply is also parsed as YiNoPayOrderBean.
     */
    public void noPay(Map<String, Object> headers,int page) {
        params = new HashMap<>();
        params.put("count",count);//每页显示多少条
        params.put("page",page);//现在第几页
        params.put("state","0");
        yiRxJavaDataImp.postData("https://student.api.school.example/order/order_list", headers,params,new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string=responseBody.string();
                    Log.e("tag", "onNext: "+string);
                    YiNoPayOrderBean yiNoPayOrderBean=(new Gson().fromJson(string,YiNoPayOrderBean.class));
                    orderFragment.onScuess(yiNoPayOrderBean);

                }catch (Exception e)
                {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                orderFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts caller-supplied params to the order info URL and builds no map of its own. The parsed
     * YiOrderInfo goes to every non-null receiver; with the single-receiver constructors that is
     * just the one that built the presenter, and a presenter built for OrderFragment gets no
     * callback here.
     */
    public void noPayDetail(Map<String, Object> params,Map<String, Object> headers) {
        yiRxJavaDataImp.postData("https://student.api.school.example/order/info", headers,params,new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try
                {
                    String string=responseBody.string();
                    YiOrderInfo yiOrderInfo=new Gson().fromJson(string,YiOrderInfo.class);
                    if(noOrderListAdapter!=null)
                    {
                        noOrderListAdapter.onScuess(yiOrderInfo);
                    }
                    if(orderDetailActivity!=null)
                    {
                        orderDetailActivity.onScuess(yiOrderInfo);
                    }
                    if(orderListAdapter!=null)
                    {
                        orderListAdapter.onScuess(yiOrderInfo);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");

                // The failure fan-out mirrors onNext, so the receiver that would have received the
                // data receives the error message instead.
                if(noOrderListAdapter!=null)
                {
                    noOrderListAdapter.onFaile(e.getMessage());
                }
                if(orderDetailActivity!=null)
                {
                    orderDetailActivity.onFaile(e.getMessage());
                }
                if(orderListAdapter!=null)
                {
                    orderListAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Clears every registered subscription so pending requests stop delivering, then drops the
     * container; calling it before any request or twice in a row only passes the null check.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
