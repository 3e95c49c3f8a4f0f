/*
 * Loads one help entry by the id from the launching intent and shows its title, an optional video
 * and its HTML body. initViews starts the request through ServiceApi. On a success code the JSON
 * text is parsed into HelpDetailResult and the views are filled on the UI thread, where a
 * video_or_pic value of 2 sets up the player and any other value hides it. The body is wrapped in
 * a full HTML page and handed to initfte, which configures the WebView and loads the page. The
 * player is paused in onPause and released in onDestroy.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_result.HelpDetailResult;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.utils.LogPlus;
import cn.ralvefen.hengdehuishouyuan.utils.LollipopFixedWebView;
import cn.ralvefen.hengdehuishouyuan.utils.MyByteUtil;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;

public class QuestionDetailsActivity extends AppBaseActivity {
    @BindView(R.id.detailtitlete)
    TextView detailtitlete;

    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.player)
    VideoView mVideoView;

    @Override
    protected int getLayoutId() {
        // Returns the layout this screen inflates; the bound title, WebView and player all come
        // from it.
        return R.layout.activity_question_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        setTitle("问题详情");
        String id = getIntent().getStringExtra("id");
        LogPlus.d("lgq--" + id);
        // A null id, when the extra is missing, is passed on to the request unchanged.
        getdata(id);
    }

    public void getdata(String id) {
        ServiceApi.getInstance().getHelpDetail(id).subscribe(new HttpObserver(this, true) {
            @Override
            public void onSuccess(HttpResult httpResult) {
                // The server's message is toasted after this block whether or not the code
                // matched, except when a successful reply has an empty body, which returns early
                // with no toast.
                if (httpResult.getCode() == Urls.CODE_SUCCESS) {
                    Gson gson = new Gson();
                    String alls = httpResult.alls;
                    LogPlus.d("lgq" + alls);
                    if (TextUtils.isEmpty(alls)) {
                        return;
                    }
                    // runOnUiThread below runs the view updates at once when already on the UI
                    // thread, and otherwise posts them.
                    HelpDetailResult helpDetail = gson.fromJson(alls, HelpDetailResult.class);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            detailtitlete.setText(helpDetail.data.title);
                            String content = helpDetail.data.content;
                            // Only the value 2 turns the player on; a value such as 1 or 0 hides
                            // it with GONE, so it takes no space in the layout.
                            if (helpDetail.data.video_or_pic == 2) {
                                mVideoView.setVisibility(View.VISIBLE);
                                //设置视频地址
                                mVideoView.setUrl(helpDetail.data.video_url);
                                //创建控制器
                                StandardVideoController controller = new StandardVideoController(QuestionDetailsActivity.this);
                                controller.setEnableOrientation(true);
//创建准备播放界面,即还未开始播放时的封面，准备进度转圈圈等
                                PrepareView prepareView = new PrepareView(QuestionDetailsActivity.this);//是准备播放的布局
                                ImageView thumb = prepareView.findViewById(R.id.thumb);//获取准备界面的封面控件
                                // Playback starts only when the cover image is tapped; nothing
                                // else in this class calls start.
                                thumb.setOnClickListener(v -> {
                                    mVideoView.start();
                                });//点击后才开始播放
                                Glide.with(QuestionDetailsActivity.this).load(helpDetail.data.video_pic_url)
                                        .into(thumb);//加载视频预览图
                                //将准备状态布局加入控制器中
                                controller.addControlComponent(prepareView);
                                //完成播放后的布局
                                controller.addControlComponent(new CompleteView(QuestionDetailsActivity.this));
                                //错误布局，错误的时候封面就是它
                                controller.addControlComponent(new ErrorView(QuestionDetailsActivity.this));
                                //配置标题
                                controller.addControlComponent(new TitleView(QuestionDetailsActivity.this));
                                //VOD的控制器，底部有播放暂停按钮、进度条等等
                                controller.addControlComponent(new VodControlView(QuestionDetailsActivity.this));
                                //为手势控制区域，根据水平滑动的方向来实现快退、快进，根据垂直滑动方向来实现音量和亮度的调节以及音量和亮度的提示。
                                controller.addControlComponent(new GestureView(QuestionDetailsActivity.this));
                                controller.setCanChangePosition(true);//设置是否可以拖动进度
                                //将控制器加入到VideoView
                                mVideoView.setVideoController(controller);
                            } else {
                                mVideoView.setVisibility(View.GONE);
                            }
                            // The page sets a device-width viewport with zoom disabled, forces
                            // every img to full width with auto height, and sets paragraph text to
                            // 44px; the fetched content goes inside body after the style block.
                            initfte("<html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\"><meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\"></head><body><style>img{width:100%!important;height:auto!important;}p{font-size:44px;}</style>" + content + "</body></html>");

                        }
                    });
                    // Logged after the UI update is handed to runOnUiThread, so when posted it may
                    // run before the views change.
                    LogPlus.d("lgq" + MyByteUtil.parseObjToJsonStr(helpDetail));
                }

                showToast(httpResult.getMsg());
            }
        });
    }

    /**
     * Configures the WebView and loads the page, reapplying every setting on each call. The
     * appended script repeats the CSS image sizing as inline styles on every img, and each
     * "&amp;zoom=640w" in the whole page, script included, is removed before loading.
     */
    public void initfte(final String content) {
        WebSettings webSettings = webView.getSettings();

        // JavaScript must be on for the image-resizing script appended to the page to run.
        webSettings.setJavaScriptEnabled(true);

        // Wide viewport with overview mode makes the page's viewport meta tag apply and fits the
        // page to the screen width.
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(false);

        webSettings.setBuiltInZoomControls(false);

        // Network images are blocked here but unblocked below before the page loads, so it loads
        // with images allowed.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        // Returning false lets the WebView itself load any link the user follows, instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // The check is strictly greater than LOLLIPOP, so on API 21 mixed-content mode keeps its
        // default, and from API 22 an https page never loads http resources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);

        // CookieManager's setting applies to every WebView in the process, not only this one.
        CookieManager.getInstance().setAcceptCookie(true);
        // 图片自适应
        // loadDataWithBaseURL takes the page as it is, so '#' and '%' in it are kept.
        webView.loadDataWithBaseURL(null, (content + "<script type=\"text/javascript\">"
                + "var imgs = document.getElementsByTagName('img');" + // 找到图片
                "for(var i = 0; i<imgs.length; i++){" + // 逐个改变
                "imgs[i].style.width = '100%';" + // 宽度改为100%
                "imgs[i].style.height = 'auto';" + "}" + "</script>").replace("&amp;zoom=640w", ""),
                "text/html", "utf-8", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Copied to a local so the null check and the call use the same reference; the binding
        // nulls the field on unbind.
        VideoView videoView = mVideoView;
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // super runs first; release is skipped when the field has already been cleared.
        super.onDestroy();
        // Pausing keeps the media player; it is freed only with the screen.
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

}
