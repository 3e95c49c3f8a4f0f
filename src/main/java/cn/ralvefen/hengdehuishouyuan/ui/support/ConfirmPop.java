/*
 * Shows a full-screen popup that asks the user to accept a privacy policy, and reports the user's
 * choice as an int code to a registered addSystemParameter listener. Call showPopupWindow to build
 * and show it. Tapping Cancel hides it and sends -10, tapping Agree (cv_Match) hides it and sends
 * the current locations value, and tapping the text sends 99 while leaving the popup open. The
 * Back key and dismiss() close it without calling the listener.
 */
package cn.ralvefen.hengdehuishouyuan.ui.support;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralvefen.hengdehuishouyuan.R;

public class ConfirmPop implements View.OnClickListener {

    /**
     * Optional receiver of the result codes; while it is null, taps still hide the popup but
     * report nothing.
     */
    private addSystemParameter systemParameter;
    private Activity m_activity;
    private PopupWindow m_share_pop;
    private ProgressBar mprogressbar;
    private TextView FirmwareUpdating;
    private boolean isShow;
    /**
     * Code sent on an Agree tap; showPopupWindow resets it to -1.
     */
    private int locations = 0;

    /**
     * Only takes effect if called after showPopupWindow, because showing the popup overwrites the
     * value with -1.
     */
    public void setLocations(int location){
        locations = location;
    }

    public ConfirmPop(Activity activity) {
        m_activity = activity;
    }
    public void setSystemParameter(addSystemParameter systemParameter){
        this.systemParameter = systemParameter;
    }


    public void showPopupWindow(View v) {
        // isShow blocks a second popup from stacking. The Cancel and Match clicks and dismiss()
        // reset it.
        if (isShow) {
            return;
        }
        isShow = true;
        // Without a later setLocations call, an Agree tap reports -1.
        locations = -1;
        m_share_pop = new PopupWindow(m_activity);
        LayoutInflater inflater = m_activity.getLayoutInflater();
        View mview = inflater.inflate(R.layout.item_confirm_pop_tow, null);
        TextView cv_Match = (TextView) mview.findViewById(R.id.cv_Match);
        TextView cv_Cancel = (TextView) mview.findViewById(R.id.cv_Cancel);
        TextView cv_content = (TextView) mview.findViewById(R.id.cv_content);
        // The HTML shows the policy title in small blue text. Since the whole content view is
        // clickable, a tap anywhere on the text reports 99, not just a tap on the title.
        cv_content.setText(Html.fromHtml("请你务必审慎阅读、充分理解“隐私政策”各条款，包括但不限于：为了向你提供更好的服务，让您有更好的用户体验，我们需要收集您的设备信息，操作日志等个人信息。请你先阅读<font color='#007AFF'><small>《隐私政策》</small></font>了解详细信息。如你同意，请点击“同意”开始接受我们的服务"));
        cv_Cancel.setOnClickListener(this);
        cv_Match.setOnClickListener(this);
        mview.setFocusable(true);
        cv_content.setOnClickListener(this);
        mview.setFocusableInTouchMode(true);
        // A focusable popup receives key events, which lets the Back key reach the key listener
        // set on the content view below.
        m_share_pop.setFocusable(true);
        m_share_pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        m_share_pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        m_share_pop.setBackgroundDrawable(new BitmapDrawable());
        m_share_pop.setContentView(mview);
        // The popup is MATCH_PARENT in both directions, so although it is anchored below v it
        // covers the screen.
        m_share_pop.showAsDropDown(v);
        mview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back closes the popup without any callback, so the listener cannot tell this
                    // apart from no answer.
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 删除弹框
     */
    public void dismiss() {
        isShow = false;
        if (m_share_pop != null) {
            m_share_pop.dismiss();
            m_share_pop = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Result codes: -10 for Cancel, locations for Agree, 99 for the text; only the first two
        // hide the popup.
        switch (v.getId()) {
            case R.id.cv_Cancel:
                isShow = false;
                m_share_pop.dismiss();
                if (systemParameter!=null)systemParameter.onSystemParameter(-10);
                break;
            case R.id.cv_Match:
               isShow = false;
               m_share_pop.dismiss();
                if (systemParameter!=null)systemParameter.onSystemParameter(locations);
                break;
            case R.id.cv_content:
                if (systemParameter!=null)systemParameter.onSystemParameter(99);
                break;
        }
    }
    /**
     * Callback that receives one of the three result codes handled in onClick.
     */
    public interface addSystemParameter {
        void onSystemParameter(int locations);
    }
}
