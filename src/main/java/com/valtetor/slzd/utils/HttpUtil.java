/*
 * Builds Retrofit services on one lazily created OkHttpClient and runs their
 * Observable<ResponseBody> calls. The body is read to a string on an io thread and then handled on
 * the main thread. One Retrofit is cached per base URL, and all of them share the client, which
 * DownloadUtil also uses. The three httpResponse overloads differ in what they report back:
 * nothing, the HttpResponse callbacks, or HttpResponse2 together with a start() call made before
 * subscribing.
 */
package com.valtetor.slzd.utils;

import com.valtetor.slzd.http.HttpAPi;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Retrofit + RxJava network access. Responses are the envelope {status, code, msg, data}: the raw
 * text goes to succeed(text, status) on the main thread, and a false status shows msg as a toast.
 * A transport failure calls defeated(message). When the system property "slzd.host" is set, every
 * request goes to that scheme, host and port, keeping its path and query.
 */
public class HttpUtil {
    private static final String NET_ERROR = "网络连接失败，请检查网络";
    private static OkHttpClient client;
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    /**
     * Synchronized so concurrent first callers build only one client; timeouts are 15 s to connect
     * and 30 s for each read and write.
     */
    static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Read on every request, so setting or clearing the property takes
                            // effect without rebuilding the client. If HttpUrl.parse rejects the
                            // value, target is null and the request goes out unchanged. Otherwise,
                            // e.g. scheme http, host localhost and port 8080 replace those three
                            // parts while path and query stay as they were.
                            String host = System.getProperty("slzd.host");
                            HttpUrl target = host == null ? null : HttpUrl.parse(host);
                            if (target != null) {
                                HttpUrl url = request.url().newBuilder().scheme(target.scheme())
                                        .host(target.host()).port(target.port()).build();
                                request = request.newBuilder().url(url).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return client;
    }

    public static <T> T create(Class<T> service) {
        return create(service, HttpAPi.API_BASE_URL);
    }

    /**
     * Reuses the Retrofit for baseUrl if one exists. The scalars converter lets services return
     * raw bodies and strings, and the RxJava adapter lets them return Observables.
     */
    public static synchronized <T> T create(Class<T> service, String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    /**
     * 发送请求，不处理结果
     */
    public static void httpResponse(Observable<ResponseBody> observable) {
        // Passes a null callback with showMsg false, so a false status shows no toast and a
        // transport error is only logged.
        request(observable, null, false);
    }

    public static void httpResponse(Observable<ResponseBody> observable, final HttpResponse response) {
        // Adapts the older HttpResponse to HttpResponse2 with an empty start(); the status
        // computed in request arrives as the isList argument.
        request(observable, new HttpResponse2() {
            @Override
            public void start() {
            }

            @Override
            public void succeed(String resultInfo, boolean isList) {
                response.succeed(resultInfo, isList);
            }

            @Override
            public void defeated(String message) {
                response.defeated(message);
            }
        }, true);
    }

    public static void httpResponse(Observable<ResponseBody> observable, HttpResponse2 response) {
        // start() runs on the caller's thread before the request is subscribed, so it precedes
        // every other callback.
        response.start();
        request(observable, response, true);
    }

    private static void request(Observable<ResponseBody> observable, final HttpResponse2 response, final boolean showMsg) {
        observable.map(new Func1<ResponseBody, String>() {
            @Override
            public String call(ResponseBody body) {
                try {
                    // body.string() blocks, which is why subscribeOn(Schedulers.io()) follows; an
                    // IOException is rethrown unchecked so that it reaches onError.
                    return body.string();
                } catch (IOException e) {
                    throw Exceptions.propagate(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        boolean status = StatusAndMsgUitl.getStatus(result);
                        // The server's msg is toasted only for a false status, only when callbacks
                        // were requested, and only if it is non-empty; the raw text is passed on
                        // in both outcomes.
                        if (!status && showMsg) {
                            String msg = StatusAndMsgUitl.getMsg(result);
                            if (!msg.isEmpty()) {
                                ToastUtil.showShort(msg);
                            }
                        }
                        if (response != null) {
                            response.succeed(result, status);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.Log_e("http", String.valueOf(e));
                        // The network-error toast appears only when a callback exists;
                        // e.getMessage() can be null for exceptions without a message.
                        if (response != null) {
                            ToastUtil.showShort(NET_ERROR);
                            response.defeated(e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
