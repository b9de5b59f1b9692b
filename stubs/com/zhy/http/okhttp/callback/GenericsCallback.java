/*
 * Stand-in for OkHttpUtils' GenericsCallback (com.zhy.http.okhttp), a library that no package
 * registry serves: parses the body with the serializer into the class that the subclass gives as
 * its type argument, e.g. new GenericsCallback<BusLineListResult>(parser) { ... }.
 */
package com.zhy.http.okhttp.callback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T>
{
    private final IGenericsSerializator serializator;

    public GenericsCallback(IGenericsSerializator serializator)
    {
        this.serializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception
    {
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        // Here even a String type argument goes through the serializer, while the library returns
        // the raw body text.
        return serializator.transform(response.body().string(), entityClass);
    }
}
