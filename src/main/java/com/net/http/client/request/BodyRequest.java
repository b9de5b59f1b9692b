package com.net.http.client.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose body is the given text, sent with the given media type.
 */
public class BodyRequest extends OkHttpRequest
{
    private String content;
    private MediaType mediaType;

    public BodyRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                       String content, MediaType mediaType, int id)
    {
        super(url, tag, params, headers, id);
        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    protected Request.Builder prepare(Request.Builder builder)
    {
        return builder.post(RequestBody.create(mediaType, content));
    }
}
