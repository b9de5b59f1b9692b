package com.rentarex.builder;

import android.net.Uri;

import com.net.http.client.request.GetRequest;
import com.net.http.client.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameter map keeps insertion order, so query parameters appear in the order they were
 * added.
 */
public class GetBuilder extends RequestBuilder<GetBuilder> implements ParamsBuilder
{

    @Override
    public GetBuilder addParams(String key, String val)
    {
        if (this.params == null)
        {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public GetBuilder setParams(Map<String, String> params) {
        // The caller's map is kept as given; later addParams calls write into it.
        this.params = params;
        return this;
    }

    @Override
    public RequestCall build()
    {
        String requestUrl = url;
        if (params != null)
        {
            // The expanded URL goes to the request only; the url field keeps the base, so each
            // build() sends the parameters once.
            requestUrl = appendParams(url, params);
        }
        return new GetRequest(requestUrl, tag, params, headers, id).build();
    }

    protected String appendParams(String url, Map<String, String> params)
    {
        if (url == null || params == null || params.isEmpty())
        {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : params.keySet())
        {
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }

}
