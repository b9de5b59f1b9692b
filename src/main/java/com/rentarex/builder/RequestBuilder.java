/*
 * Base for the request builders: holds url, tag, params, headers and id, whose setters return the
 * subclass type T so calls chain, and leaves build() to each subclass.
 */
package com.rentarex.builder;

import com.net.http.client.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestBuilder<T extends RequestBuilder>
{
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    /**
     * Stays 0 unless setId is called.
     */
    protected int id;

    public T setId(int id)
    {
        this.id = id;
        return (T) this;
    }

    public T tag(Object tag)
    {
        this.tag = tag;
        return (T) this;
    }

    public T url(String url)
    {
        this.url = url;
        return (T) this;
    }

    public abstract RequestCall build();

    public T addHeader(String key, String val)
    {
        if (this.headers == null)
        {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    public  T setHeaders(Map<String, String> headers) {
        // Keeps the caller's map itself; later addHeader calls write into it.
        this.headers = headers;
        return (T) this;
    }
}
