/*
 * Declares the Retrofit endpoints the app calls; all but uploadFile take the full or relative
 * address through @Url, so one interface serves any path. Methods differ only in verb, whether
 * headers are sent, and how parameters travel: as a query string, as form fields or as a raw body.
 * Each returns the raw ResponseBody wrapped in an RxJava Observable, leaving parsing to the
 * caller.
 */
package io.stu.yilong.model;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 网络请求接口: 地址之前的map是请求头, 之后的map是参数
 */
public interface ApiService {
    @GET
    Observable<ResponseBody> getData(@Url String url);

    @GET
    Observable<ResponseBody> getData(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<ResponseBody> getDatas(@HeaderMap Map<String, Object> headers, @Url String url);

    @GET
    Observable<ResponseBody> getData(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> headers, @Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postbody(@HeaderMap Map<String, Object> headers, @Url String url, @FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDatas(@HeaderMap Map<String, Object> headers, @Url String url, @FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@Url String url, @FieldMap Map<String, Object> params);

    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> headers, @Url String url);

    @POST
    Observable<ResponseBody> postData(@Url String url);

    @POST
    Observable<ResponseBody> postData(@Url String url, @Body RequestBody body);

    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> headers, @Url String url, @Body RequestBody body);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * The only fixed path; it is resolved against the base URL of the Retrofit instance that
     * created the service.
     */
    @Multipart
    @POST("upload/upload")
    Observable<ResponseBody> uploadFile(@Part MultipartBody.Part file, @HeaderMap Map<String, Object> headers);
}
