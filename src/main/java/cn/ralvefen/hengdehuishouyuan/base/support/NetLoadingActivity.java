/*
 * Acts as the HttpRequstCallBack for an activity's own requests. It owns one CompositeDisposable
 * for their subscriptions and one LoadingDialog that requestStart shows and requestFinish or
 * requestSuccess hide. Both are created in onCreate. onDestroy disposes every tracked subscription
 * and drops the composite, so subscriptions added afterwards are not tracked.
 */
package cn.ralvefen.hengdehuishouyuan.base.support;

import android.os.Bundle;

import cn.ralvefen.hengdehuishouyuan.base.support.core.HttpRequstCallBack;
import cn.ralvefen.hengdehuishouyuan.base.support.core.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class NetLoadingActivity extends BaseActivity implements HttpRequstCallBack {
    private CompositeDisposable mDisposable = null;
    private LoadingDialog mProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null checks here and in createProgress mean each object is created once per
        // instance.
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        createProgress();

    }

    private void createProgress() {
        if (mProgressDialog == null) {

            mProgressDialog = new LoadingDialog(NetLoadingActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.clear();
            mDisposable = null;
        }
        // requestFinish skips a finishing activity, so a dialog still showing is closed here.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void requestStart(String target, String method) {
        // The isFinishing check keeps the dialog from appearing on an activity that is closing.
        if (mProgressDialog != null && !mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void requestFinish() {
        if (mProgressDialog != null && mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void requestSuccess() {
        if (mProgressDialog != null && mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Failures leave the dialog as it is; only requestFinish or requestSuccess close it.
     */
    @Override
    public void requestFailure(int status, String text, Throwable throwable) {

    }

    @Override
    public void addDisposable(Disposable d) {
        // After onDestroy mDisposable is null, so a late subscription is silently left untracked.
        if (mDisposable != null) {
            mDisposable.add(d);
        }
    }

    @Override
    public void delectDisposable(Disposable d) {
        if (mDisposable != null) {
            // delete removes d from the set without disposing it, unlike clear in onDestroy.
            mDisposable.delete(d);
        }

    }
}
