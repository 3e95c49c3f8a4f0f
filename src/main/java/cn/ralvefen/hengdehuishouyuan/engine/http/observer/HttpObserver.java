/*
 * Observes one OkGo request that emits a Response of HttpResult, and ties its lifetime to an
 * optional HttpRequstCallBack. Subscribing registers the disposable and, when loading display is
 * requested, signals request start. A value reports success and passes the body to onSuccess. An
 * error reports failure and then runs the same completion steps, which remove the disposable and
 * end the loading state. Subclasses implement onSuccess and may override the onStart, onFailure
 * and onFinish hooks.
 */
package cn.ralvefen.hengdehuishouyuan.engine.http.observer;

import android.util.Log;

import cn.ralvefen.hengdehuishouyuan.base.support.core.HttpRequstCallBack;

import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpObserver implements Observer<Response<HttpResult>> {

    private Disposable disposable;
    private HttpRequstCallBack mCallBack;
    private boolean isShowLoading;

    public HttpObserver(HttpRequstCallBack mCallBack, boolean isShowLoading) {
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
        Log.i("HttpObserver", "onStart");
    }

    @Override
    public void onNext(Response<HttpResult> httpResultResponse) {
        if (this.mCallBack != null) {
            this.mCallBack.requestSuccess();
        }
        Log.i("HttpObserver", httpResultResponse.body().toString());
        this.onSuccess(httpResultResponse.body());
        Log.i("HttpObserver", "onSuccess");
    }

    @Override
    public void onError(Throwable e) {
        if (this.mCallBack != null) {
            // A thrown error has no server code, so failures are reported with -1 and the
            // exception message.
            this.mCallBack.requestFailure(-1, e.getMessage(), e);
        }
        this.onFailure(e);
        Log.i("HttpObserver", "onError");
        // RxJava does not call onComplete after onError, so it is called here to release the
        // disposable and end loading on failure too.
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
        Log.i("HttpObserver", "onFinish");
    }

    public void onStart() {

    }

    public abstract void onSuccess(HttpResult response);

    public void onFailure(Throwable e) {

    }

    public void onFinish() {

    }

}
