/*
 * Gives app activities a shared root layout with a title bar, a back button and a no-network
 * banner, and inflates the subclass layout into the root's contentFl container. onCreate fixes the
 * order: root layout, subclass layout, view binding, network receiver registration, subclass
 * initViews, then the network-event observer. The banner is shown or hidden by events posted under
 * the "NetWorkEvent" bus key, and the receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package cn.ralvefen.hengdehuishouyuan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.support.NetLoadingActivity;
import cn.ralvefen.hengdehuishouyuan.common.event.NetWorkEvent;
import cn.ralvefen.hengdehuishouyuan.utils.ActivityManager;
import cn.ralvefen.hengdehuishouyuan.utils.NetworkUtil;

import com.jeremyliao.liveeventbus.LiveEventBus;

public abstract class AppBaseActivity extends NetLoadingActivity {
    ImageButton mBackIBtn;
    @BindView(R.id.titleTv)
    TextView mTitleTv;
    @BindView(R.id.titleRl)
    RelativeLayout mTitleRl;
    @BindView(R.id.titleBarRl)
    RelativeLayout mTitleBarRl;
    @BindView(R.id.no_net_tips)
    RelativeLayout mNoNetTips;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.color_white));
        setStatusBarDarkOrLightMode(true);
        setContentView(R.layout.activity_app_root);
        mBackIBtn = findView(R.id.backIBtn);
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A subclass returning 0 gets only the title bar and banner, with nothing inflated into
        // contentFl.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(this).inflate(layoutId, (ViewGroup)findViewById(R.id.contentFl));
        }
        //绑定
        ButterKnife.bind(this);
        NetworkUtil.registerReceiver(this);
        // initViews runs after binding, so the subclass's own @BindView fields from its layout are
        // already set when it starts.
        initViews();
        initNetWork();
    }

    private void initNetWork() {
        // A post with a true isOnNet hides the banner and any other post shows it; observing with
        // this activity as owner ties the subscription to its lifecycle.
        LiveEventBus.get("NetWorkEvent", NetWorkEvent.class).observe(this, netWorkEvent -> {
            if (netWorkEvent.isOnNet()) {
                mNoNetTips.setVisibility(View.GONE);
            } else {
                mNoNetTips.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkUtil.unregisterReceiver(this);
        ActivityManager.removeActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Uses INVISIBLE rather than GONE, so the button keeps its space in the title bar.
     */
    public void setBackVisibility(boolean isVisibility) {
        if (mBackIBtn != null) {
            mBackIBtn.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * This is an overload taking String, so calls with a String land here and change the title
     * TextView, not the window title that Activity.setTitle(CharSequence) sets.
     */
    public void setTitle(String title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    /**
     * GONE removes the whole bar from the layout, unlike the back button's INVISIBLE.
     */
    public void setTitleBarShowOrHide(boolean isShow){
        if (mTitleBarRl != null){
            mTitleBarRl.setVisibility(isShow? View.VISIBLE:View.GONE);
        }
    }

}
