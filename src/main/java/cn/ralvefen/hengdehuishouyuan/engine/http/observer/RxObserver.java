/*
 * Generic form of the request observer. Each emitted item of type T goes to onSuccess unchanged,
 * while an optional HttpRequstCallBack tracks the disposable and, if requested, the loading state.
 * onSubscribe registers the disposable and onNext reports success. onError reports failure with
 * code -1 and then runs onComplete, which unregisters the disposable and ends loading.
 */
package cn.ralvefen.hengdehuishouyuan.engine.http.observer;

import android.util.Log;

import cn.ralvefen.hengdehuishouyuan.base.support.core.HttpRequstCallBack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxObserver<T> implements Observer<T> {

    private Disposable disposable;
    private HttpRequstCallBack mCallBack;
    private boolean isShowLoading;

    public RxObserver(HttpRequstCallBack mCallBack, boolean isShowLoading) {
        this.mCallBack = mCallBack;
        this.isShowLoading = isShowLoading;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;

        if (this.mCallBack != null) {
            this.mCallBack.addDisposable(this.disposable);
        }
        if (isShowLoading && this.mCallBack != null) {
            this.mCallBack.requestStart("", "");
        }
        this.onStart();
        Log.i("RxObserver", "onStart");
    }

    @Override
    public void onNext(T response) {
        if (this.mCallBack != null) {
            this.mCallBack.requestSuccess();
        }
        this.onSuccess(response);
        Log.i("RxObserver", "onSuccess");
    }

    @Override
    public void onError(Throwable e) {
        if (this.mCallBack != null) {
            this.mCallBack.requestFailure(-1, e.getMessage(), e);
        }
        this.onFailure(e);
        Log.i("RxObserver", "onError");
        // Called by hand because RxJava ends a stream with either onError or onComplete, not both;
        // without it a failed request would keep its disposable registered and the loading state
        // open.
        onComplete();
    }

    @Override
    public void onComplete() {
        if (this.mCallBack != null) {
            this.mCallBack.delectDisposable(this.disposable);
        }
        if (isShowLoading && this.mCallBack != null) {
            this.mCallBack.requestFinish();
        }
        this.onFinish();
        Log.i("RxObserver", "onFinish");
    }

    public void onStart() {

    }

    public abstract void onSuccess(T response);

    public void onFailure(Throwable e) {

    }

    public void onFinish() {

    }

}
