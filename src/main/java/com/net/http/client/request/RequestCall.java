package com.net.http.client.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Runs a built request on OkHttpUtils' client and hands the outcome to the callback on the main
 * thread: a 2xx answer is parsed by the callback and goes to onResponse, anything else to onError.
 * A call cancelled through OkHttpUtils.cancelTag reports nothing.
 */
public class RequestCall
{
    private OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest okHttpRequest)
    {
        this.okHttpRequest = okHttpRequest;
    }

    public <T> void execute(final Callback<T> callback)
    {
        final int id = okHttpRequest.id;
        final Call call;
        try
        {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(okHttpRequest.generateRequest());
        }
        catch (RuntimeException e)
        {
            // e.g. a url that is not http(s)
            sendError(null, e, callback, id);
            return;
        }
        call.enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendError(call, e, callback, id);
            }

            @Override
            public void onResponse(final Call call, Response response)
            {
                try
                {
                    if (!response.isSuccessful())
                    {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    deliver(call, new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onResponse(result, id);
                        }
                    });
                }
                catch (Exception e)
                {
                    sendError(call, e, callback, id);
                }
                finally
                {
                    response.close();
                }
            }
        });
    }

    private static void sendError(final Call call, final Exception e, final Callback<?> callback, final int id)
    {
        deliver(call, new Runnable()
        {
            @Override
            public void run()
            {
                callback.onError(call, e, id);
            }
        });
    }

    private static void deliver(final Call call, final Runnable runnable)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (call == null || !call.isCanceled())
                {
                    runnable.run();
                }
            }
        });
    }
}
