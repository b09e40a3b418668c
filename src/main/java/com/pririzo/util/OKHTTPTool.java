/*
 * Sends asynchronous HTTP requests through one shared OkHttpClient and delivers the results on the
 * Android main thread. The post overloads turn objects into JSON with a shared Gson, optionally
 * add headers, and send a JSON body. postwww sends URL-encoded form fields, and doGet sends a GET
 * with headers. All of them end in doEnqueue, which queues the call without blocking the caller.
 * On the main looper it then either hands back the raw body string or parses the body into the
 * callback's generic type.
 */
package com.pririzo.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OKHTTPTool {

    private final static String TAG = "HG-OKHTTPTool";
    /**
     * Media type attached to every JSON post body built here.
     */
    private static final MediaType jsonMediaType = MediaType.parse("application/json;charset=utf8");
    private static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded");
    private static final MediaType multipartMediaType = MediaType.parse("multipart/form-data");
    private static ExecutorService service = Executors.newCachedThreadPool();
    private static Gson gson = new Gson();
    /**
     * One client serves every request, so all requests share its connection pool and dispatcher.
     */
    private static OkHttpClient okHttpClient =  new OkHttpClient.Builder().build();


    /**
     * Defaults directResult to false, so a successful body is parsed into the callback's generic
     * type.
     */
    public static void post(final String url, final Object postData, final HashMap<String,String> header, final OKHttpDataResponse response){
        post(url, postData, header, false, response);
    }
    public static void post(final String url, final Object postData, final HashMap<String,String> header, boolean directResult, final OKHttpDataResponse response){
        // The object becomes JSON text here. A String passed through an Object-typed reference
        // lands in this overload and is sent as a quoted JSON string, e.g. abc becomes "abc".
        post(url, gson.toJson(postData), header, directResult, response);
    }
    public static void post(final String url, final String postData, final HashMap<String,String> header, boolean directResult, final OKHttpDataResponse response){
        Log.d(TAG, "json: "+postData);
        //创建Request
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // header must not be null because its keys are iterated. Entries whose value is null are
        // skipped rather than passed to addHeader.
        for(String key : header.keySet()){
            if(header.get(key) != null){
                builder.addHeader(key,header.get(key));
            }
        }
        builder.post(RequestBody.create(jsonMediaType, postData));
        doEnqueue(url, builder.build(), directResult, response);
    }
    public static void post(String url, final Object postData, final OKHttpDataResponse okHttpDataResponse){
        post(url, postData, false, okHttpDataResponse);
    }
    public static void post(String url, final Object postData, boolean directResult, final OKHttpDataResponse okHttpDataResponse){
        post(url, gson.toJson(postData), directResult, okHttpDataResponse);
    }
    public static void post(String url, final String json, final OKHttpDataResponse okHttpDataResponse){
        post(url, json, false, okHttpDataResponse);
    }
    /**
     * Same request as the header variant, but with no custom headers.
     */
    public static void post(String url, final String json, boolean directResult, final OKHttpDataResponse okHttpDataResponse){
        Log.d(TAG, "json: "+json);
        //创建Request
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(RequestBody.create(jsonMediaType, json));
        doEnqueue(url, builder.build(), directResult, okHttpDataResponse);
    }

    public static void postwww(String url, final HashMap<String,String> params,  final OKHttpDataResponse okHttpDataResponse){
        postwww(url, params, false, okHttpDataResponse);
    }
    public static void postwww(String url, final HashMap<String,String> params, boolean directResult,  final OKHttpDataResponse okHttpDataResponse){
        // Each map entry becomes one URL-encoded form field; params must not be null.
        FormBody.Builder builder = new FormBody.Builder();
        for(String p : params.keySet()){
            builder.add(p, params.get(p));
        }
        FormBody fb = builder.build();
        Request request = new Request.Builder().url(url).post(fb).build();
        doEnqueue(url, request, directResult, okHttpDataResponse);
    }

    /**
     * Results reach the callback on the main thread through a Handler on the main looper, so
     * onSuccess and onError may touch views. A null callback makes the call fire-and-forget.
     */
    public static void doEnqueue(final String url, final Request request, final boolean directResult, final OKHttpDataResponse okHttpDataResponse){
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d(TAG, "onFailure: "+e.getMessage());
                // With no callback, a failure is only logged.
                if(okHttpDataResponse!=null){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            okHttpDataResponse.onError(e);
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // With no callback the response is ignored.
                if(okHttpDataResponse==null){
                    return;
                }
                Handler handler = new Handler(Looper.getMainLooper());
                // The body is read here on OkHttp's background thread, so no network I/O happens
                // on the main thread. string() can be consumed only once, so the result is kept
                // for the posted task.
                String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run: "+body);
                        // directResult hands over the raw body string without checking
                        // isSuccessful, so error pages arrive through onSuccess too.
                        if(directResult){
                            okHttpDataResponse.onSuccess(body);
                            return;
                        }
                        try{
                            if(response.isSuccessful()){
                                // Reads the type argument of the first interface the callback's
                                // class directly implements. If the class declares a parameterized
                                // interface such as X<User>, types[0] is User and the body is
                                // parsed into a User. Any cast or index failure here is caught
                                // below and goes to onError.
                                Type[] types =
                                        ((ParameterizedType)okHttpDataResponse.getClass().getGenericInterfaces()[0]).getActualTypeArguments();
                                if(types.length>0){
                                    Object r = gson.fromJson(body, types[0]);
                                    okHttpDataResponse.onSuccess(r);
                                }else{
                                    okHttpDataResponse.onSuccess(body);
                                }
                            }else{
                                // A status outside 200–299 reports the HTTP reason phrase as the
                                // message, which can be empty.
                                okHttpDataResponse.onError(new Exception(response.message()));
                            }
                        }catch (Exception e){
                            okHttpDataResponse.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * headers must not be null. GET is Request.Builder's default method. directResult is fixed to
     * true, so the callback always gets the raw body string with no parsing or status check.
     */
    public static void doGet(String url, HashMap<String,String> headers, final OKHttpDataResponse response){
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        for(String p : headers.keySet()){
            Log.d(TAG, "doGet: "+p+" val "+headers.get(p));
            builder.addHeader(p, headers.get(p));
        }
        doEnqueue(url, builder.build(), true, response);
    }

}
