package com.net.http.client.request;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose body is the content of the given file, sent with the given media type.
 */
public class FileRequest extends OkHttpRequest
{
    private File file;
    private MediaType mediaType;

    public FileRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                       File file, MediaType mediaType, int id)
    {
        super(url, tag, params, headers, id);
        this.file = file;
        this.mediaType = mediaType;
    }

    @Override
    protected Request.Builder prepare(Request.Builder builder)
    {
        return builder.post(RequestBody.create(mediaType, file));
    }
}
