/*
 * Lets the HTTP library turn a response string into an object of a requested class, using one
 * shared Gson instance.
 */
package com.welvitor.jining.util.http;

import com.zhy.http.okhttp.callback.IGenericsSerializator;
import com.google.gson.Gson;

public class GsonResponseParser implements IGenericsSerializator {

    Gson gson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }

}
