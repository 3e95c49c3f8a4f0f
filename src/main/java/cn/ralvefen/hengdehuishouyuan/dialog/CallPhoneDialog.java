/*
 * Two-button confirm dialog around a text: the setters only store values, and onCreate copies them
 * into the views.
 */
package cn.ralvefen.hengdehuishouyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.hengdehuishouyuan.R;

/**
 * Asks whether to call a number. The text and listeners are set before show() and bound in
 * onCreate; the listeners dismiss the dialog themselves.
 */
public class CallPhoneDialog extends Dialog {
    private String mContent;
    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mNegativeListener;

    public CallPhoneDialog(Context context) {
        // Uses the same shared dialog style as LoadingDialog.
        super(context, R.style.base_dialog_style);
    }

    /**
     * onCreate runs when the dialog is first shown, so setters called after that do not change the
     * views. A null listener leaves its button doing nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_phone);
        ((TextView) findViewById(R.id.contentTv)).setText(mContent);
        findViewById(R.id.okBtn).setOnClickListener(mPositiveListener);
        findViewById(R.id.cancelBtn).setOnClickListener(mNegativeListener);
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        mPositiveListener = listener;
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        mNegativeListener = listener;
    }
}
