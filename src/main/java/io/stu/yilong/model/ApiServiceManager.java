/*
 * Builds the app's Retrofit services once and hands them out. Both services share one OkHttp
 * client with 15-second connect and read timeouts and an interceptor that may redirect requests;
 * they differ only in base URL, one for ordinary calls and one for uploads. getManagerInstance is
 * synchronized, so concurrent first calls still create a single instance.
 */
package io.stu.yilong.model;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import io.stu.yilong.base.Constants;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求的管理类.
 * 设置了系统属性 yilong.server (如 http://127.0.0.1:8080) 时, 所有请求保留路径和参数, 发往这台服务器.
 */
public class ApiServiceManager {
    public static final String SERVER = "yilong.server";
    private static ApiServiceManager managerInstance;
    private final ApiService apiService;
    private final ApiService apiServices;

    private ApiServiceManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The property is read on every request, so setting or clearing it takes
                    // effect without rebuilding the client.
                    String server = System.getProperty(SERVER);
                    if (!TextUtils.isEmpty(server)) {
                        HttpUrl to = HttpUrl.get(server);
                        HttpUrl url = request.url().newBuilder()
                                .scheme(to.scheme()).host(to.host()).port(to.port()).build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        apiService = create(Constants.BASEURL, client);
        // Returned by getApiServices for file uploads.
        apiServices = create(Constants.Upload, client);
    }

    private static ApiService create(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized ApiServiceManager getManagerInstance() {
        if (managerInstance == null) {
            managerInstance = new ApiServiceManager();
        }
        return managerInstance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    //上传文件
    public ApiService getApiServices() {
        return apiServices;
    }
}
