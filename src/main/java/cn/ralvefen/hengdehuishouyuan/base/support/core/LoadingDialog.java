package cn.ralvefen.hengdehuishouyuan.base.support.core;

import android.app.Dialog;
import android.content.Context;

import cn.ralvefen.hengdehuishouyuan.R;

/**
 * Spinner shown while a request runs; it cannot be cancelled by the user.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.base_dialog_style);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
