package com.net.http.client.request;

import java.util.Map;

import okhttp3.Request;

/**
 * Base of the requests the builders make: url, tag, headers and id as the builder passed them.
 * Each request sets its own method and body; the okhttp3 request is made only when the call runs.
 */
public abstract class OkHttpRequest
{
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id)
    {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    /** Sets method and body on a builder that already holds url, tag and headers. */
    protected abstract Request.Builder prepare(Request.Builder builder);

    Request generateRequest()
    {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null)
        {
            for (Map.Entry<String, String> header : headers.entrySet())
            {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return prepare(builder).build();
    }

    public RequestCall build()
    {
        return new RequestCall(this);
    }
}
