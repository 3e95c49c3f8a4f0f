/*
 * Base for dialogs using base_dialog_style. Dialog runs onCreate when the dialog is first shown;
 * it inflates the subclass layout and only then calls initViews, so subclass lookups find their
 * views there.
 */
package cn.ralvefen.hengdehuishouyuan.base.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.ralvefen.hengdehuishouyuan.R;

public abstract class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context,R.style.base_dialog_style);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        int layout = initLayout();
        // Inflated with the stored context and no parent before being set as the content view.
        View view = LayoutInflater.from(mContext).inflate(layout, null);

        setContentView(view);
        initViews();
    }

    protected abstract void initViews();

    protected abstract int initLayout();
}
