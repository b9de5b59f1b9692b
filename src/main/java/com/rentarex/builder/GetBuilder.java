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
        if (params != null)
        {
            // The url field is overwritten with the expanded URL, so each further build() appends
            // the parameters again.
            url = appendParams(url, params);
        }
        return new GetRequest(url, tag, params, headers, id).build();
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
