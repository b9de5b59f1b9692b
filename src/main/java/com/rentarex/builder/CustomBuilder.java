/*
 * Collects a caller-chosen HTTP method, an optional prebuilt body, a media type string and form
 * fields, then build() passes them with the shared url, tag, headers and id to HeadRequest and
 * returns its RequestCall.
 */
package com.rentarex.builder;

import okhttp3.RequestBody;

import com.net.http.client.request.HeadRequest;
import com.net.http.client.request.RequestCall;

import java.util.LinkedHashMap;

public class CustomBuilder extends RequestBuilder<CustomBuilder>
{
    private RequestBody requestBody;
    private String method;
    private String mediaType;

    public CustomBuilder(String method) {
        this.method = method;
    }

    public CustomBuilder setRequestBody(RequestBody requestBody)
    {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    public RequestCall build()
    {
        // Any field whose setter was never called is passed as null, and id is passed as 0.
        return new HeadRequest(requestBody, mediaType, method, url, tag, params, headers, id).build();
    }

    public CustomBuilder setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    /** Form fields, sent as the body when no request body is set. */
    public CustomBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
