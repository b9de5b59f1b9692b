package com.rentarex.builder;

import okhttp3.MediaType;

import com.net.http.client.request.BodyRequest;
import com.net.http.client.request.RequestCall;

public class RequestBodyBuilder extends RequestBuilder<RequestBodyBuilder> {
    private String content;
    private MediaType mediaType;

    public RequestBodyBuilder setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // content and mediaType are both passed on. Either one stays null unless its setter was called.
        return new BodyRequest(url, tag, params,headers, content,mediaType,id).build();
    }

    public RequestBodyBuilder setContent(String content) {
        this.content = content;
        return this;
    }
}
