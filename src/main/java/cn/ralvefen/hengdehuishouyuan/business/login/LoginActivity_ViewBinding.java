/*
 * Binds LoginActivity's fifteen view fields by id when constructed. Six clickable views are wired
 * to target.onClick through debouncing listeners, and references to those six are kept so unbind
 * can detach the listeners. The one-argument constructor uses the window's decor view as the
 * lookup root. unbind nulls every field and listener before releasing the base binding, and a
 * second call throws IllegalStateException.
 */
package cn.ralvefen.hengdehuishouyuan.business.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity_ViewBinding;
import cn.ralvefen.hengdehuishouyuan.utils.glide.RadiusImageView;

public class LoginActivity_ViewBinding extends AppBaseActivity_ViewBinding {
    private LoginActivity target;

    private View pwdLoginTvView;
    private View yzmLoginTvView;
    private View forgetPwdTvView;
    private View agreementTvView;
    private View loginBtnView;
    private View getYzmBtnView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for each id. Every lookup is required, so a missing view or one
     * of the wrong type fails binding here instead of leaving a null field.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mPwdLoginLl = Utils.findRequiredViewAsType(source, R.id.pwdLoginLl, "field 'mPwdLoginLl'", LinearLayout.class);
        target.mYzmLoginLl = Utils.findRequiredViewAsType(source, R.id.yzmLoginLl, "field 'mYzmLoginLl'", LinearLayout.class);
        // Each clickable view is fetched once as a View, cast for its field, and kept in a private
        // field for unbind. It then gets a listener that forwards to target.onClick, and
        // DebouncingOnClickListener drops extra clicks that arrive before the pending one is
        // handled.
        View view;
        view = Utils.findRequiredView(source, R.id.pwdLoginTv, "field 'mPwdLoginTv' and method 'onClick'");
        target.mPwdLoginTv = Utils.castView(view, R.id.pwdLoginTv, "field 'mPwdLoginTv'", TextView.class);
        pwdLoginTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yzmLoginTv, "field 'mYzmLoginTv' and method 'onClick'");
        target.mYzmLoginTv = Utils.castView(view, R.id.yzmLoginTv, "field 'mYzmLoginTv'", TextView.class);
        yzmLoginTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgetPwdTv, "field 'mForgetPwdTv' and method 'onClick'");
        target.mForgetPwdTv = Utils.castView(view, R.id.forgetPwdTv, "field 'mForgetPwdTv'", TextView.class);
        forgetPwdTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreementTv, "field 'mAgreementTv' and method 'onClick'");
        target.mAgreementTv = Utils.castView(view, R.id.agreementTv, "field 'mAgreementTv'", TextView.class);
        agreementTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_ss only gets a field and no click listener; it serves as the popup anchor.
        target.tv_ss = Utils.findRequiredViewAsType(source, R.id.tv_ss, "field 'tv_ss'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loginBtn, "field 'mLoginBtn' and method 'onClick'");
        target.mLoginBtn = Utils.castView(view, R.id.loginBtn, "field 'mLoginBtn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBannerIv = Utils.findRequiredViewAsType(source, R.id.bannerIv, "field 'mBannerIv'", RadiusImageView.class);
        target.mYzmPhoneET = Utils.findRequiredViewAsType(source, R.id.yzmPhoneET, "field 'mYzmPhoneET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getYzmBtn, "field 'mGetYzmBtn' and method 'onClick'");
        target.mGetYzmBtn = Utils.castView(view, R.id.getYzmBtn, "field 'mGetYzmBtn'", Button.class);
        getYzmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mYzmET = Utils.findRequiredViewAsType(source, R.id.yzmET, "field 'mYzmET'", EditText.class);
        target.mAgreeCb = Utils.findRequiredViewAsType(source, R.id.agreeCb, "field 'mAgreeCb'", CheckBox.class);
        target.mPwdPhoneET = Utils.findRequiredViewAsType(source, R.id.pwdPhoneET, "field 'mPwdPhoneET'", EditText.class);
        target.mPwdET = Utils.findRequiredViewAsType(source, R.id.pwdET, "field 'mPwdET'", EditText.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is cleared before anything else, so a second unbind fails with
        // IllegalStateException instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPwdLoginLl = null;
        target.mYzmLoginLl = null;
        target.mPwdLoginTv = null;
        target.mYzmLoginTv = null;
        target.mForgetPwdTv = null;
        target.mAgreementTv = null;
        target.tv_ss = null;
        target.mLoginBtn = null;
        target.mBannerIv = null;
        target.mYzmPhoneET = null;
        target.mGetYzmBtn = null;
        target.mYzmET = null;
        target.mAgreeCb = null;
        target.mPwdPhoneET = null;
        target.mPwdET = null;

        // Listeners are removed through the views saved here, because the target's fields were
        // nulled above. This drops the anonymous listeners that hold a reference to target.
        pwdLoginTvView.setOnClickListener(null);
        pwdLoginTvView = null;
        yzmLoginTvView.setOnClickListener(null);
        yzmLoginTvView = null;
        forgetPwdTvView.setOnClickListener(null);
        forgetPwdTvView = null;
        agreementTvView.setOnClickListener(null);
        agreementTvView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        getYzmBtnView.setOnClickListener(null);
        getYzmBtnView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
