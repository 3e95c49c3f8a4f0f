/*
 * Shows the profile tab: the saved nickname, phone number and avatar, the company name fetched
 * from the server, and rows that open the feedback, personal-info, help, settings, about and
 * special-order screens. initView binds the views, wires the click handlers and fills the cached
 * user data synchronously. It then starts the about request, whose callback writes the company
 * name on the UI thread. getInstance is the factory and stores the title in the arguments under
 * the TAG key.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseFragment;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.AboutUsActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.FeedbackActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.HelpCenterActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.Personal_inforActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.SpecialorderdeclarationActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.SystemSetActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_result.AboutResult;
import cn.ralvefen.hengdehuishouyuan.common.entity.UserInfoEntity;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.utils.GlideUtil;
import cn.ralvefen.hengdehuishouyuan.utils.LogPlus;
import cn.ralvefen.hengdehuishouyuan.utils.MyByteUtil;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;

import com.google.gson.Gson;
import com.lzy.okgo.utils.HttpUtils;

public class MyFragment extends AppBaseFragment {

    private static final String TAG = "MyFragment";
    @BindView(R.id.gsname)
    TextView  gsname;
    @BindView(R.id.myname)
    TextView  myname;
    @BindView(R.id.dhte)
    TextView  dhte;
    @BindView(R.id.myimg)
    ImageView myimg;
    @BindView(R.id.testli1)
    RelativeLayout    testli1;
    @BindView(R.id.testli2)
    RelativeLayout     testli2;
    @BindView(R.id.system_setting_relativelayout)
    RelativeLayout     system_setting_relativelayout;
    @BindView(R.id.about_us_relativelayout)
    RelativeLayout     about_us_relativelayout;
    @BindView(R.id.togerenxxli_linearlayout)
    LinearLayout      togerenxxli_linearlayout;
    @BindView(R.id.order_she_relativelayout)
    RelativeLayout         order_she_relativelayout;

    public static MyFragment getInstance(String title) {
        MyFragment sf = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG, title);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected void initView(View view) {
        // Binding must come first: every view field used below is null until ButterKnife assigns
        // it.
        ButterKnife.bind(this,view);
        testli1.setOnClickListener(v->startActivity(new Intent(getContext(), FeedbackActivity.class)));
        togerenxxli_linearlayout.setOnClickListener(v->startActivity(new Intent(getContext(), Personal_inforActivity.class)));
        testli2.setOnClickListener(v->startActivity(new Intent(getContext(), HelpCenterActivity.class)));
        system_setting_relativelayout.setOnClickListener(v->startActivity(new Intent(getContext(), SystemSetActivity.class)));
        about_us_relativelayout.setOnClickListener(v->startActivity(new Intent(getContext(), AboutUsActivity.class)));
        order_she_relativelayout.setOnClickListener(v->startActivity(new Intent(getContext(), SpecialorderdeclarationActivity.class)));
        // Reads the user saved through SpUtils, so the nickname, mobile and avatar appear before
        // any network reply arrives.
        UserInfoEntity.UserInfo userInfo = SpUtils.loadUserInfo();
        LogPlus.d("lgq" + MyByteUtil.parseObjToJsonStr(userInfo));
        myname.setText(userInfo.getNickname());
        dhte.setText(userInfo.getMobile());
        GlideUtil.setCornerPic(userInfo.getAvatar(), myimg, 100.0f);

        // Of the about reply, only company_name is displayed.
        ServiceApi.getInstance().getAbout().subscribe(new HttpObserver(this, true) {
            @Override
            public void onSuccess(HttpResult httpResult) {
                if (httpResult.getCode() == Urls.CODE_SUCCESS) {
                    Gson gson = new Gson();
                    String result = httpResult.getData();
                    // Empty data returns early, which also skips the toast below, so an empty
                    // success reply shows nothing.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    AboutResult.DataBean aboutBean = gson.fromJson(result, AboutResult.DataBean.class);
                    // The TextView update is posted through OkGo's HttpUtils to the UI thread,
                    // since views may only be changed there.
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gsname.setText(aboutBean.company_name);
                        }
                    });
                    LogPlus.d("lgq" + httpResult.getData());

                }
                // Also reached for non-success codes, so the server message is toasted in both
                // cases.
                MyFragment.this.showToast(httpResult.getMsg());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void loadData() {

    }
}
