/*
 * Builds a bodiless HEAD request; unlike GetBuilder.build(), params are passed on without being
 * appended to the url.
 */
package com.rentarex.builder;

import com.net.http.client.request.HeadRequest;
import com.net.http.client.request.RequestCall;

public class HeadBuilder extends GetBuilder {
    @Override
    public RequestCall build() {
        return new HeadRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
