/*
 * Base OkHttp interceptor that merges headers, query parameters and form fields, supplied by a
 * subclass through three map methods, into each outgoing request. Headers go on any method, query
 * parameters only on GET, and form fields only on POST bodies that are FormBody or MultipartBody.
 * The map methods are called again on every request, so their values can follow the current login.
 * A null header or query map leaves that part of the request unchanged.
 */
package com.daltator.shishiyaowen.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public abstract class CommonParamsInterceptor2 implements Interceptor {


    /**
     * 设置Headers的方法
     */
    public abstract Map<String, String> getHeaderMap();

    /**
     * 设置公共参数
     */
    public abstract Map<String, String> getQueryParamMap();

    /**
     * 设置表单参数
     */
    public abstract Map<String, String> getFormBodyParamMap();


    /**
     * 拦截过程
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Works on a copy of the original, so anything a branch below does not set passes through
        // unchanged.
        Request originRequest = chain.request();
        Request.Builder newRequestBuilder = originRequest.newBuilder();

        //拼接headers
        Headers.Builder hb = originRequest.headers().newBuilder();
        Map<String, String> headersParamsMap = getHeaderMap();
        if (headersParamsMap != null && !headersParamsMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headersParamsMap.entrySet()) {
                hb.add(entry.getKey(), entry.getValue());
            }
            newRequestBuilder.headers(hb.build());
        }

        //拼接GET请求中公共参数
        if ("GET".equals(originRequest.method())) {
            HttpUrl.Builder ub = originRequest.url().newBuilder();

            Map<String, String> urlParamsMap = getQueryParamMap();
            if (urlParamsMap != null && !urlParamsMap.isEmpty()) {
                for (Map.Entry<String, String> entry : urlParamsMap.entrySet()) {
                    // addQueryParameter also appends: if the URL already has a key such as
                    // memberId, the URL then carries that key twice.
                    ub.addQueryParameter(entry.getKey(), entry.getValue());
                }
                newRequestBuilder.url(ub.build());
            }
        } else if ("POST".equals(originRequest.method()))

        {
            //拼接POST请求中公共参数
            if (originRequest.body() != null && originRequest.body() instanceof FormBody) {
                FormBody originFormBody = (FormBody) originRequest.body();
                Map<String, String> formBodyMap = new HashMap<>();
                for (int i = 0; i < originFormBody.size(); i++) {
                    formBodyMap.put(originFormBody.name(i), originFormBody.value(i));
                }
                Map<String, String> newFormBodyMap = getFormBodyParamMap();
                if (newFormBodyMap != null) {
                    formBodyMap.putAll(newFormBodyMap);

                    FormBody.Builder builder = new FormBody.Builder();
                    for (Map.Entry<String, String> entry : formBodyMap.entrySet()) {
                        builder.add(entry.getKey(), entry.getValue());
                    }
                    newRequestBuilder.method(originRequest.method(), builder.build());

                }
            } else if ((originRequest.body() != null) && originRequest.body() instanceof MultipartBody) {
                MultipartBody originFormBody = (MultipartBody) originRequest.body();
                MultipartBody.Builder builder2 = new MultipartBody.Builder();
                builder2.setType(MultipartBody.FORM);

                Map<String, String> formBodyParamMap = getFormBodyParamMap();
                if (formBodyParamMap != null) {
                    for (Map.Entry<String, String> entry : formBodyParamMap.entrySet()) {
                        builder2.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }

                List<MultipartBody.Part> parts = originFormBody.parts();
                for (MultipartBody.Part p : parts) {
                    builder2.addPart(p);

                }
                newRequestBuilder.post(builder2.build());
            }
        }

        //调用
        return chain.proceed(newRequestBuilder.build());
    }
}
