/*
 * Shows an agreement or policy page chosen by the title in the launching intent's "name" extra.
 * initViews sets that title and matches it by substring against fixed phrases. Three phrases fetch
 * HTML through getdata; one loads a fixed web address directly. Both paths end in initfte, which
 * configures the bound WebView and then either loads the address or loads the returned markup with
 * an image-resizing script appended.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.utils.LogPlus;
import cn.ralvefen.hengdehuishouyuan.utils.LollipopFixedWebView;
import cn.ralvefen.hengdehuishouyuan.utils.MyByteUtil;

public class XieyiDetailActivity extends AppBaseActivity {
    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @Override
    protected void initViews() {
        // The checks below are independent, so a title holding more than one phrase starts more
        // than one load, and whichever reaches the WebView last is shown; a title matching none
        // leaves the page empty.
        String name = getIntent().getStringExtra("name");
        setTitle(name);

        if (name.contains("回收员服务协议")){
            getdata("private_protect");
        }
       if (name.contains("上门回收免责条款")){
            getdata("door_service");
        }

        if (name.contains("用户隐私保护协议")){
            getdata("recovery_pro");
        }
        if (name.contains("隐私政策")){
            initfte("https://www.recycle-service.example/pc/privacy.html",true);
        }

    }
    /**
     * Fetches the agreement body for the given key. The reply's data is an HTML fragment, which is
     * wrapped in a full page with a viewport meta tag and CSS forcing images to screen width and
     * paragraphs to 44px.
     */
    public void getdata(String name){
        ServiceApi.getInstance().getXiyiDetail(name).subscribe(new HttpObserver(this, true) {
            @Override
            public void onSuccess(HttpResult httpResult) {
                if (httpResult.getCode() == Urls.CODE_SUCCESS) {
                    String jsons = httpResult.getData();
                    // WebView calls are posted to the UI thread, since a WebView may only be used
                    // from the thread that created it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initfte("<html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\"><meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\"></head><body><style>img{width:100%!important;height:auto!important;}p{font-size:44px;}</style>"+jsons+"</body></html>",false);
                        }
                    });
                    LogPlus.d("lgq" + MyByteUtil.parseObjToJsonStr(httpResult));

                }
                // Runs for every reply, so the server message is toasted whether or not the code
                // equals CODE_SUCCESS.
                XieyiDetailActivity.this.showToast(httpResult.getMsg());

            }
        });
    }


    // 加载网址或HTML内容，HTML中的图片按屏宽显示
    public void initfte(String url,boolean istrueurl){
        // When istrueurl is true, url is an address passed to loadUrl. When false, it holds
        // markup: for example "<p>x</p>" becomes "<p>x</p><script>…</script>", and the script sets
        // every img to 100% width and auto height.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 启用JS脚本
        settings.setUseWideViewPort(true);// 设置此属性，可以让webView支持<meta>标签的viewport属性
        settings.setLoadWithOverviewMode(true);// 页面宽度一致
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setBlockNetworkImage(true);//是否阻止网络图像
        settings.setAllowFileAccess(true);//是否允许访问文件
        settings.setSaveFormData(true);//是否保存表单数据
        settings.setGeolocationEnabled(true);//是否启用地理定位
        settings.setDomStorageEnabled(true);//是否开启DOM缓存

        settings.setJavaScriptCanOpenWindowsAutomatically(true);//是否自动打开窗口
        // Returning false lets the WebView open followed links itself rather than handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Runs only above API 21, so API 21 devices keep the default mixed-content mode; elsewhere
        // http resources inside an https page are refused.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Applied after the earlier setBlockNetworkImage(true), so pages load with network images
        // unblocked.
        webView.getSettings().setBlockNetworkImage(false);
     CookieManager.getInstance().setAcceptCookie(true);

        if(istrueurl){
            webView.loadUrl(url);
        }else{
            String data1= "" +
                    url+
                    "<script type=\"text/javascript\">" +
                    "var imgs = document.getElementsByTagName('img');" +
                    "for(var i = 0; i<imgs.length; i++){" +
                    "imgs[i].style.width = '100%';" +
                    "imgs[i].style.height = 'auto';" +
                    "}" +
                    "</script>";

            // Strips this zoom suffix from image links in the markup before loading.
            // loadDataWithBaseURL takes the page as it is, so '#' and '%' in it are kept.
            data1=data1.replace("&amp;zoom=640w","");
            webView.loadDataWithBaseURL(null, data1, "text/html", "utf-8", null);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xieyidetail;
    }

}
