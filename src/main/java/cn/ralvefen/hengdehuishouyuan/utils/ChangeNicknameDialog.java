/*
 * Dialog built from open_huishou_dialog_layout that reports taps on its cancel area to an
 * OnClickEditBottomListener. The layout is inflated in onCreate, which runs on the first show(),
 * so views are only looked up at that point. The listener is read when the tap happens, so it can
 * be set before or after showing.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.ralvefen.hengdehuishouyuan.R;

public class ChangeNicknameDialog  extends Dialog {
    /**
     * Found in onCreate, so it is null until the dialog has been shown once.
     */
    LinearLayout cancle_linearlayout;
    private String nice;

    /**
     * May be null, in which case a cancel tap does nothing.
     */
    public OnClickEditBottomListener onClickBottomListener;

    public ChangeNicknameDialog(@NonNull Context context) {
        super(context, R.style.mydialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_huishou_dialog_layout);

        cancle_linearlayout = (LinearLayout) findViewById(R.id.cancle_linearlayout);

        initEvent();
    }

    private void initEvent() {
        cancle_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here, so the listener must call dismiss() to
                // close it.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });

    }


    /**
     * Returns this so the setter can be chained, for example after the constructor.
     */
    public ChangeNicknameDialog   setOnClickBottomListener(OnClickEditBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickEditBottomListener {
        void onNegtiveClick();
    }
    /**
     * Only stores the value in a field.
     */
    public void setNice(String nice){
        this.nice=nice;


    }


    @Override
    public void show() {
        super.show();

    }
}
