package com.net.http.client.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with any method (HeadBuilder sends "HEAD", CustomBuilder its own method). A method
 * other than GET and HEAD sends the given body, or else the parameters as a urlencoded form.
 */
public class HeadRequest extends OkHttpRequest
{
    private RequestBody requestBody;
    private String mediaType;
    private String method;

    public HeadRequest(RequestBody requestBody, String mediaType, String method, String url, Object tag,
                       Map<String, String> params, Map<String, String> headers, int id)
    {
        super(url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.mediaType = mediaType;
        this.method = method;
    }

    @Override
    protected Request.Builder prepare(Request.Builder builder)
    {
        RequestBody body = requestBody;
        if (body == null && !"GET".equals(method) && !"HEAD".equals(method))
        {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null)
            {
                for (Map.Entry<String, String> param : params.entrySet())
                {
                    // a null value goes out as the text "null", as it does in a query string
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            body = form.build();
        }
        if (mediaType != null)
        {
            builder.header("Content-Type", mediaType);
        }
        return builder.method(method, body);
    }
}
