/*
 * Builds one shared OkHttp client when the class loads and hands out a lazily created BaseApi
 * proxy on top of it. A request passes through body logging, then the common-parameter interceptor
 * that adds memberId, userId and deviceId to GET queries, then the disk cache, and last a network
 * interceptor that rewrites Cache-Control by connectivity. Loading the class needs
 * App.getInstance() to be set, because the cache directory is read from it.
 */
package com.daltator.shishiyaowen.net;

import android.text.TextUtils;

import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.utils.DeviceUtils;
import com.daltator.shishiyaowen.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {
    private static final String TAG = RetrofitHelper.class.getSimpleName();
    private static OkHttpClient okHttpClient = null;
    private static BaseApi baseApis=null;
    static{
        init();
    }
    private static void init(){
        initOkHttp();
    }
    private static void initOkHttp() {
        HttpLoggingInterceptor httpLoggingInterceptor=new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Connectivity is checked before and again after the call, so the two checks can
                // disagree if the network changes mid-request.
                if (!NetworkUtils.isConnected(App.getInstance())) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                if (NetworkUtils.isConnected(App.getInstance())) {
                    // max-age=0 makes a stored response stale at once, so online reads must be
                    // revalidated with the server.
                    int maxAge = 0;
                    // 有网络时 设置缓存超时时间0个小时
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // 无网络时，设置超时为4周
                    int maxStale = 60 * 60 * 24 * 28;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };

        CommonParamsInterceptor2 commonParamsInterceptor2 = new CommonParamsInterceptor2() {
            @Override
            public Map<String, String> getQueryParamMap() {
                // memberId and userId carry the same value from getUserInfo and are left out when
                // it is null or empty; deviceId is always added.
                Map<String, String> params = new HashMap<>();
                // 公共参数
                if(!TextUtils.isEmpty(getUserInfo()))
                    params.put("memberId",getUserInfo());
                if(!TextUtils.isEmpty(getUserInfo()))
                    params.put("userId",getUserInfo());
                params.put("deviceId", DeviceUtils.getAndroidID());
                return params;
            }
            @Override
            public Map<String, String> getFormBodyParamMap() {
                // null leaves POST forms and headers unchanged, though the base class still
                // rebuilds multipart bodies.
                return null;
            }

            @Override
            public Map<String, String> getHeaderMap() {
                return null;
            }
        };

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 1024*1024*100 bytes = 100 MiB of response cache, kept in the HttpCache folder of the app
        // cache dir.
        builder.cache(new Cache(new File(App.getInstance().getCacheDir(), "HttpCache"),1024 * 1024 * 100));


        // Application interceptors run in the order added, so the logger sees the request before
        // the common parameters are appended. Only real network calls, not cache hits, reach the
        // network interceptor.
        builder.addInterceptor(httpLoggingInterceptor);
        builder.addNetworkInterceptor(interceptor);
        builder.addInterceptor(commonParamsInterceptor2);

        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        okHttpClient=builder.build();

    }
    /**
     * Scalars comes before Gson because Gson accepts any type; String returns are therefore read
     * as raw text and bean types as JSON.
     */
    private static <T> T getApiService(String host,Class<T> clazz){
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(host)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                 .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(clazz);
    }
    /**
     * The proxy is made on first use and reused after that.
     */
    public static BaseApi getBaseApi(){
        if(baseApis==null){
            baseApis=getApiService(BaseApi.HOST,BaseApi.class);
        }
        return baseApis;
    }

    /**
     * 获取用户信息
     * @return 用户ID，未登录时为null
     */
    private static String getUserInfo() {
        // Both the static login flag and the instance's own login state must agree; the id comes
        // back as text.
        if (User.isAlreadyLogined()) {
            User user= User.getInstance();
            return user!=null&&user.isLogined()?""+user.getUserId():null;
        }
        return null;
    }

    private static String _parseParams(RequestBody body, Buffer requestBuffer) throws UnsupportedEncodingException {
        if (body.contentType() != null && !body.contentType().toString().contains("multipart")) {
            return URLDecoder.decode(requestBuffer.readUtf8(), "UTF-8");
        }
        return "null";
    }
}
