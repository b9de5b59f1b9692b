/*
 * Declares the parameter-setting pair that GetBuilder implements for query parameters.
 */
package com.rentarex.builder;

import java.util.Map;

public interface ParamsBuilder {
    RequestBuilder addParams(String key, String val);
    RequestBuilder setParams(Map<String, String> params);
}
