/*
 * Callback contract for an HTTP request's lifecycle (start, success, failure, finish), plus
 * methods to add and remove RxJava Disposables.
 */
package cn.ralvefen.hengdehuishouyuan.base.support.core;

import io.reactivex.disposables.Disposable;

public interface HttpRequstCallBack {
    void requestStart(String requstCode,String Msg);


    void requestSuccess();

    void requestFailure(int code,String msg,Throwable e);

    void requestFinish();


    void addDisposable(Disposable d);
    void delectDisposable(Disposable d);



}
