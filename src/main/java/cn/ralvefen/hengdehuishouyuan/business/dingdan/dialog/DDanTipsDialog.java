/*
 * Shows a single caller-supplied message with one OK button that only closes the dialog and
 * reports nothing back to the caller.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.support.BaseDialog;

public class DDanTipsDialog extends BaseDialog {
    private String mMsg;
    private TextView mTextView;

    public DDanTipsDialog(Context context, String msg) {
        super(context);
        mMsg = msg;
    }

    @Override
    protected void initViews() {
        // The text given to the constructor is applied only here, when the content view is looked
        // up.
        mTextView = findViewById(R.id.contentTv);
        mTextView.setText(mMsg);
        findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_ddan_tips;
    }
}
