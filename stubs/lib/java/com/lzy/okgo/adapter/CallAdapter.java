// Stand-in for OkGo's CallAdapter: turns a request into another result type (e.g. an Observable).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.Request;

public interface CallAdapter<T, R> {

    R adapt(Request<T, ?> request);
}
