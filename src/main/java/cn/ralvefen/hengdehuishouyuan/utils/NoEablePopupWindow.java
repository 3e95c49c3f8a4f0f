package cn.ralvefen.hengdehuishouyuan.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Template around a focusable PopupWindow built from a layout. Subclasses wire the content in
 * initView and initEvent; initWindow may add to the window setup.
 */
public abstract class NoEablePopupWindow {
    private final View mContentView;
    private final PopupWindow mPopupWindow;

    public NoEablePopupWindow(Context context, int layoutRes, int width, int height) {
        mContentView = LayoutInflater.from(context).inflate(layoutRes, null);
        mPopupWindow = new PopupWindow(mContentView, width, height, true);
        initView();
        initWindow();
        initEvent();
    }

    protected abstract void initView();

    protected void initWindow() {
        mPopupWindow.setOutsideTouchable(false);
    }

    protected abstract void initEvent();

    public View getContentView() {
        return mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }
}
