/*
 * Root of the app's activity hierarchy: each activity registers with ActivityManager on create and
 * is removed on destroy, which is what lets exitApp finish them all. Back-key handling depends on
 * two flags: one swallows the key, and the other turns it into a press-twice-to-exit check timed
 * by exitTime. The remaining methods are thin helpers for view lookup, inflation, toasts and
 * status bar styling through StatusBarUtil.
 */
package cn.ralvefen.hengdehuishouyuan.base.support;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.ralvefen.hengdehuishouyuan.utils.ActivityManager;
import cn.ralvefen.hengdehuishouyuan.utils.StatusBarUtil;
import cn.ralvefen.hengdehuishouyuan.utils.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * When true, KEYCODE_BACK is consumed and nothing else happens; this check runs before the
     * exit check, so it wins when both flags are set.
     */
    private boolean isCloseBackKey = false;
    private boolean isOpenExitAppFunction = false;
    /**
     * Time of the last first back press; starting at 0 makes the first press fall outside the 2000
     * ms window.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window pans rather than resizes when the keyboard opens, and the keyboard stays
        // hidden when the screen starts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // With no window background, layouts must paint their own.
        getWindow().setBackgroundDrawable(null);
        ActivityManager.addActivity(this);
    }

    //关闭返回键
    public void closeBackKey() {
        isCloseBackKey = true;
    }

    //打开返回键
    public void openBackkey() {
        isCloseBackKey = false;
    }

    //关闭两次点击返回键退出
    public void closeExitAppFunction() {
        isOpenExitAppFunction = false;
    }

    //打开两次点击返回键退出
    public void openExitAppFunction() {
        isOpenExitAppFunction = true;
    }

    //当按下返回键时回调
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isCloseBackKey && keyCode == KeyEvent.KEYCODE_BACK) return true;
        if (isOpenExitAppFunction && keyCode == KeyEvent.KEYCODE_BACK) {
            exitAppFunction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    //2次点击退出应用功能
    public void exitAppFunction() {
        // Example: a first press at 10000 ms with exitTime 0 gives 10000 > 2000, so a toast shows
        // and exitTime becomes 10000; a press at 11500 gives 1500, so the app exits, while one at
        // 13000 would restart the window instead.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            // A String argument resolves to the more specific showToast(String), so this goes
            // through ToastUtil, not the CharSequence overload.
            showToast("再次点击退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            exitApp();
        }
    }

    //退出应用
    public void exitApp() {
        beforeExitApp();
        // Any exception while finishing activities is swallowed, and it also skips System.exit.
        try {
            ActivityManager.finishAllAcvitity();
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * Hook for subclasses, run before any activity is finished.
     */
    protected void beforeExitApp() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }

    /**
     * 查找View
     *
     * @param id   控件的id
     * @param <VT> View的子类型
     * @return
     */
    @SuppressWarnings("unchecked")
    public <VT extends View> VT findView(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned.
        return (VT) super.findViewById(id);
    }

    /**
     * 简化Toast
     *
     * @param text 显示内心
     */
    public void showToast(CharSequence text) {
        Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    public View getViewInflater(int resLayout) {
        // With a null parent, the root's layout_* attributes are not applied; the caller is
        // responsible for attaching the view.
        View view = LayoutInflater.from(this).inflate(resLayout, null);
        return view;
    }

    /**
     * 设置状态栏黑色字体图标
     *
     * @param dark
     */
    public void setStatusBarDarkOrLightMode(boolean dark) {
        if (dark) {
            StatusBarUtil.setDarkMode(this);
        } else {
            StatusBarUtil.setLightMode(this);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setStatusBarColor(int color) {
        StatusBarUtil.setColor(this, color);
    }

    /**
     * 隐藏状态栏
     */
    public void setStatusBarHide() {
        StatusBarUtil.setStatusBarHide(this);
    }


    public void showToast(int msgId) {
        ToastUtil.show(this, msgId);
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void showOneToast(int msgId) {
        ToastUtil.showOne(this, msgId);
    }

    public void showOneToast(String msg) {
        ToastUtil.showOne(this, msg);
    }


}
