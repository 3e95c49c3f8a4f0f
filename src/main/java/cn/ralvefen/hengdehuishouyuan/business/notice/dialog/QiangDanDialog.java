/*
 * Shows a confirmation dialog built from dialog_qiangdan. Its cancel button simply dismisses it,
 * and its ok button runs a callback supplied through setOnOkClick and then dismisses it.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice.dialog;

import android.content.Context;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.support.BaseDialog;

public class QiangDanDialog extends BaseDialog {
    public interface OnOkClick {
        void onClick();
    }

    private OnOkClick mClick;

    public QiangDanDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.cancelBtn).setOnClickListener(view -> dismiss());

        findViewById(R.id.okBtn).setOnClickListener(view -> {
            // When no callback has been set, pressing ok does nothing and the dialog stays open.
            if (mClick != null) {
                mClick.onClick();

                dismiss();
            }
        });
    }

    public void setOnOkClick(OnOkClick click) {
        mClick = click;
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_qiangdan;
    }
}
