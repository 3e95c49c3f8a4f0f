// Stand-in for okrx2's ObservableResponse: each subscription sends the request; dispose cancels it.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

import io.reactivex.Observable;

import okhttp3.Call;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(Request<T, ?> request) {
        return Observable.create(emitter -> {
            Call call = request.execute(new AbsCallback<T>() {
                @Override
                public T convertResponse(okhttp3.Response response) {
                    // Unused: the request converts through its converter().
                    return null;
                }

                @Override
                public void onSuccess(Response<T> response) {
                    emitter.onNext(response);
                }

                @Override
                public void onError(Response<T> response) {
                    // A cancelled call fails after dispose; that error has nowhere to go.
                    emitter.tryOnError(response.getException());
                }

                @Override
                public void onFinish() {
                    emitter.onComplete();
                }
            });
            emitter.setCancellable(call::cancel);
        });
    }
}
