/*
 * A dialog in the mydialog style whose layout is set in onCreate; its one wired view forwards
 * clicks to a listener the caller supplies.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.ralvefen.hengdehuishouyuan.R;

/**
 * Tells that a bucket did not open. The close area only calls the listener, which dismisses.
 */
public class NoMoneyDialog extends Dialog {

    public OnClickEditBottomListener onClickBottomListener;

    public NoMoneyDialog(@NonNull Context context) {
        super(context, R.style.mydialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_money);
        // The listener is read at click time, so it may be set before or after show; with none set
        // the click does nothing and the dialog stays open.
        findViewById(R.id.cancle_linearlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    /**
     * Returns this so the call chains onto the constructor.
     */
    public NoMoneyDialog setOnClickBottomListener(OnClickEditBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickEditBottomListener {
        void onNegtiveClick();
    }
}
