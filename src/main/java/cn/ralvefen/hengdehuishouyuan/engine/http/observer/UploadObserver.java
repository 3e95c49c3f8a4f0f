/*
 * Observes upload progress and hands each Progress update to onSuccess, so subclasses see every
 * step and not only the last one. An optional HttpRequstCallBack holds the disposable from
 * subscription until completion. Unlike the request observers, it shows no loading state and
 * reports no success; it reports only failures, with code -1.
 */
package cn.ralvefen.hengdehuishouyuan.engine.http.observer;

import cn.ralvefen.hengdehuishouyuan.base.support.core.HttpRequstCallBack;

import com.lzy.okgo.model.Progress;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class UploadObserver implements Observer<Progress> {

    private Disposable disposable;
    private HttpRequstCallBack mCallBack;

    public UploadObserver(HttpRequstCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;

        if (this.mCallBack != null) {
            this.mCallBack.addDisposable(this.disposable);
        }
        this.onStart();
    }

    @Override
    public void onNext(Progress progress) {
        this.onSuccess(progress);
    }

    @Override
    public void onError(Throwable e) {
        if (this.mCallBack != null) {
            this.mCallBack.requestFailure(-1, e.getMessage(), e);
        }
        this.onFailure(e);
        // Runs the completion steps after an error too, so the disposable is removed and onFinish
        // is called either way.
        onComplete();
    }

    @Override
    public void onComplete() {
        if (this.mCallBack != null) {
            this.mCallBack.delectDisposable(this.disposable);
        }
        this.onFinish();
    }

    public void onStart() {

    }

    public abstract void onSuccess(Progress progress);

    public void onFailure(Throwable e) {

    }

    public void onFinish() {

    }

}
