/*
 * Gives fragments the same network-loading support as the activity: request subscriptions are
 * tracked in a CompositeDisposable, and a LoadingDialog shows between requestStart and
 * requestFinish. Both are made in onCreate with the attached context. Unlike the activity version,
 * only requestFinish closes the dialog and there is no finishing check. onDestroy clears the
 * subscriptions and calls requestFinish itself, and the composite stays usable afterwards.
 */
package cn.ralvefen.hengdehuishouyuan.base.support;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.ralvefen.hengdehuishouyuan.base.support.core.HttpRequstCallBack;
import cn.ralvefen.hengdehuishouyuan.base.support.core.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class NetLoadingFragment extends BaseLazyFragment implements HttpRequstCallBack {
    private CompositeDisposable mDisposable = null;
    private LoadingDialog mProgressDialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        createProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still running end with the fragment, and so does the dialog they showed.
        if (mDisposable != null) {
            // clear disposes each subscription but keeps the composite, so addDisposable still
            // accepts new ones.
            mDisposable.clear();
        }
        requestFinish();
    }

    @Override
    public void requestStart(String target, String method) {
        // Shown only when not already showing, so overlapping requests share one dialog, and the
        // first requestFinish closes it for all of them.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void requestFinish() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The dialog stays open here; only requestFinish closes it.
     */
    @Override
    public void requestSuccess() {

    }

    @Override
    public void requestFailure(int status, String text, Throwable throwable) {

    }

    private void createProgress() {
        if (mProgressDialog == null) {
            // getContext is non-null because onCreate runs while the fragment is attached, and the
            // dialog keeps that context.
            mProgressDialog =new LoadingDialog(getContext());
        }
    }

    @Override
    public void addDisposable(Disposable d) {
        if (mDisposable != null) {
            mDisposable.add(d);
        }
    }

    @Override
    public void delectDisposable(Disposable d) {
        if (mDisposable != null) {
            // Removes d without disposing it.
            mDisposable.delete(d);
        }
    }
}
