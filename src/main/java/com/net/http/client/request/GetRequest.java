package com.net.http.client.request;

import java.util.Map;

import okhttp3.Request;

/**
 * A GET; GetBuilder has already written the parameters into the url's query string.
 */
public class GetRequest extends OkHttpRequest
{
    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id)
    {
        super(url, tag, params, headers, id);
    }

    @Override
    protected Request.Builder prepare(Request.Builder builder)
    {
        return builder.get();
    }
}
