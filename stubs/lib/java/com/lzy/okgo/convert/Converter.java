// Stand-in for OkGo's Converter: turns the raw OkHttp response into the result type.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
