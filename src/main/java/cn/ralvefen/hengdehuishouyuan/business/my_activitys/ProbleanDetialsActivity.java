/*
 * Shows an HTML snippet in a WebView, taken from the launching intent's "content" extra, and
 * closes the screen when either the back image or the header layout is tapped.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.hengdehuishouyuan.R;

public class ProbleanDetialsActivity extends Activity {


    @BindView(R.id.show_probleam_detials_webview)
    WebView show_probleam_detials_webview;
    @BindView(R.id.question_details_imageview)
    ImageView question_details_imageview;
    @BindView(R.id.question_details_relativelayout)
    RelativeLayout question_details_relativelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problean_detials_activity_layout);
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String contents = intent.getStringExtra("content");
        // The snippet is rendered as an HTML page in UTF-8; with no base URL, relative links in it
        // have nothing to resolve against.
        show_probleam_detials_webview.loadDataWithBaseURL(null, contents, "text/html", "utf-8", null);
    }


    @OnClick({R.id.question_details_relativelayout, R.id.question_details_imageview})
    public void OnClickView(View v) {
        // Both registered ids end the activity the same way.
        switch (v.getId()) {
            case R.id.question_details_imageview:
                finish();
                break;
            case R.id.question_details_relativelayout:
                this.finish();

                break;
        }
    }

}
