/*
 * Stand-in for OkHttpUtils (com.zhy.http.okhttp), a library that no package registry serves: a
 * small replacement written from the app's calls. It hands the work to okhttp3 and returns the
 * project's own builders (com.rentarex.builder), whose requests are in com.net.http.client.request.
 */
package com.zhy.http.okhttp;

import com.rentarex.builder.CustomBuilder;
import com.rentarex.builder.GetBuilder;
import com.rentarex.builder.RequestBodyBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkHttpUtils
{
    private static OkHttpUtils instance;

    private final OkHttpClient okHttpClient;

    private OkHttpUtils()
    {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpUtils getInstance()
    {
        if (instance == null)
        {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient()
    {
        return okHttpClient;
    }

    /** A GET with the parameters in the query string. */
    public static GetBuilder get()
    {
        return new GetBuilder();
    }

    /** A POST with the parameters as a urlencoded form. */
    public static CustomBuilder post()
    {
        return new CustomBuilder("POST");
    }

    /** A POST whose body is a text with its media type. */
    public static RequestBodyBuilder postString()
    {
        return new RequestBodyBuilder();
    }

    /** Cancels the waiting and running calls made with this tag; they report nothing. */
    public void cancelTag(Object tag)
    {
        Dispatcher dispatcher = okHttpClient.dispatcher();
        for (Call call : dispatcher.queuedCalls())
        {
            if (tag.equals(call.request().tag()))
            {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls())
        {
            if (tag.equals(call.request().tag()))
            {
                call.cancel();
            }
        }
    }
}
