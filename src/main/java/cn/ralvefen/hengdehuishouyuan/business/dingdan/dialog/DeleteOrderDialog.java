/*
 * Shows a caller-supplied message with cancel and OK buttons in its own layout, looking up the
 * delete_-prefixed view ids. Cancel only closes the dialog. OK runs the registered listener and
 * then closes it.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.support.BaseDialog;

public class DeleteOrderDialog extends BaseDialog {

    private String mMsg;
    private TextView mTextView;

    public DeleteOrderDialog(Context context, String msg) {
        super(context);
        mMsg = msg;
    }

    @Override
    protected void initViews() {
        mTextView = findViewById(R.id.delete_contentTv);
        mTextView.setText(mMsg);
        findViewById(R.id.delete_cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.delete_okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, OK is ignored and the dialog stays open, so callers set the
                // listener before the user can act on it.
                if (mListener != null) {
                    mListener.onOk();
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.delete_order_dialog_layout;
    }

    /**
     * A later call to setOnOkClickListener replaces this listener, and passing null makes OK inert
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
