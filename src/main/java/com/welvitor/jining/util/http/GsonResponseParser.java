package com.welvitor.jining.util.http;

import com.f.a.a.b.e;
import com.google.gson.Gson;

public class GsonResponseParser implements e {

    Gson gson = new Gson();

    /**
     * Deserializes the response with Gson; a null or empty response gives null.
     */
    @Override
    public <T> T a(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }

}
