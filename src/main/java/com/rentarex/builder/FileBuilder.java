/*
 * Holds a file and its media type and forwards them, with the shared request fields, to
 * FileRequest in build().
 */
package com.rentarex.builder;

import okhttp3.MediaType;

import com.net.http.client.request.FileRequest;
import com.net.http.client.request.RequestCall;

import java.io.File;

public class FileBuilder extends RequestBuilder<FileBuilder> {
    private File file;
    private MediaType mediaType;

    /**
     * Returns the base RequestBuilder type, so a chain continuing after this call sees only
     * base-class methods.
     */
    public RequestBuilder setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestBuilder setFile(File file) {
        this.file = file;
        return this;
    }

    @Override
    public RequestCall build() {
        // file and mediaType are both passed on; either stays null if not set.
        return new FileRequest(url, tag, params,headers, file,mediaType,id).build();
    }
}
