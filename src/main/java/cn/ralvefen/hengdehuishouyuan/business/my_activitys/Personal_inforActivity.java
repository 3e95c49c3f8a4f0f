/*
 * Shows the profile returned by getprofile as read-only text, with its own top bar in place of the
 * base title bar. initViews wires the back button and starts the request. On success the raw JSON
 * in result.alls is parsed into GerenxxResult, and the nickname, mobile, identity_card,
 * driving_licence and xsznumber values are written to the five text views on the UI thread.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_result.GerenxxResult;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.utils.LogPlus;
import cn.ralvefen.hengdehuishouyuan.utils.MyByteUtil;

import com.google.gson.Gson;

public class Personal_inforActivity extends AppBaseActivity {
    @BindView(R.id.top_backli)
    LinearLayout top_backli;
    @BindView(R.id.top_te)
    TextView top_te;
    @BindView(R.id.xmte)
    TextView xmte;
    @BindView(R.id.dianhuate)
    TextView dianhuate;
    @BindView(R.id.sfzte)
    TextView sfzte;
    @BindView(R.id.jszte)
    TextView jszte;
    @BindView(R.id.xszte)
    TextView xszte;

    @Override
    protected void initViews() {
        // The base title bar is hidden because the layout has its own top bar, with top_te as the
        // title and top_backli as back.
        setTitleBarShowOrHide(false);
        top_te.setText("个人信息");
        top_backli.setOnClickListener(v -> onBackPressed());
        getdata();
    }





    public void getdata(){

        // The request is sent once per screen open; the views keep their layout text until the
        // response arrives.
        ServiceApi.getInstance().getprofile().subscribe(new HttpObserver(this,true) {
            @Override
            public void onSuccess(HttpResult result) {

                // Only a success code with a non-empty alls updates the views. An empty alls
                // returns at once and also skips the toast below.
                if (result.getCode() == Urls.CODE_SUCCESS) {
                    Gson gson = new Gson();

                    String alls = result.alls;
                    LogPlus.d("lgq"+alls);
                    if (TextUtils.isEmpty(alls)) return;
                    GerenxxResult userInfo = gson.fromJson(alls, GerenxxResult.class);
                    LogPlus.d("lgq000000000000----" + MyByteUtil.parseObjToJsonStr(userInfo));
                    // Posting to the UI thread makes the view updates work whichever thread
                    // onSuccess runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            xmte.setText(userInfo.data.userinfo.nickname);
                            dianhuate.setText(userInfo.data.userinfo.mobile);
                            sfzte.setText(userInfo.data.userinfo.identity_card);
                            jszte.setText(userInfo.data.userinfo.driving_licence);
                            xszte.setText(userInfo.data.userinfo.xsznumber);
                            LogPlus.d("lgq000000000000----" + MyByteUtil.parseObjToJsonStr(userInfo.data.userinfo.xsznumber));

                        }
                    });

                }
                // Runs for success and non-success codes alike, so the server's message is shown
                // either way.
                Personal_inforActivity.this.showToast(result.getMsg());
            }
        });
    }





    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_infor;
    }
}
