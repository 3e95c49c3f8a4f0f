// Stand-in for OkGo's AbsCallback: logs errors and does nothing on finish by default.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onError(Response<T> response) {
        Log.w("OkGo", response.getException());
    }

    @Override
    public void onFinish() {
    }
}
