/*
 * Stand-in for OkHttpUtils' IGenericsSerializator (com.zhy.http.okhttp), a library that no package
 * registry serves: turns a response body into an object of the given class.
 */
package com.zhy.http.okhttp.callback;

public interface IGenericsSerializator
{
    <T> T transform(String response, Class<T> classOfT);
}
