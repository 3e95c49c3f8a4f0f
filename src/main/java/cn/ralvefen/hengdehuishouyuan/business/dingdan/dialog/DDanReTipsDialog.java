/*
 * Shows a caller-supplied message in a two-button dialog, setting the text into the layout's
 * content view when the views are built. Cancel only closes the dialog. OK calls the registered
 * listener first and then closes, so the caller's action runs before dismissal.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.support.BaseDialog;

public class DDanReTipsDialog extends BaseDialog {
    private String mMsg;
    private TextView mTextView;

    public DDanReTipsDialog(Context context, String msg) {
        super(context);
        mMsg = msg;
    }

    @Override
    protected void initViews() {
        mTextView = findViewById(R.id.contentTv);
        mTextView.setText(mMsg);
        findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK does nothing and the dialog stays open, so a listener
                // must be set before the user taps OK for that button to close it.
                if (mListener != null) {
                    mListener.onOk();
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_ddan_retips;
    }

    /**
     * A later call to setOnOkClickListener replaces this listener, and setting null makes OK inert
     * again.
     */
    private OnOkClickListener mListener;

    public void setOnOkClickListener(OnOkClickListener listener) {
        mListener = listener;
    }

    public interface OnOkClickListener {
        void onOk();
    }
}
