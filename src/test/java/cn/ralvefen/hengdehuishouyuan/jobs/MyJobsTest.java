/*
 * Robolectric tests of the "my" tab and the screens reached from it, all run against the stub
 * server that each test resets and logs into. They cover the profile header, personal info,
 * feedback with photo picking and upload, the help centre and its question screens, phone dialing,
 * settings (cache, version, language, legal texts) and about-us. Most screens are built directly
 * through open(); tests that follow a tap build the next activity from the intent that the tap
 * started. row(), titles() and byText() read list rows and find views by their exact text.
 * BaseApp.languageall is a static that outlives a test, so restoreLanguage sets it back to "2"
 * after each one.
 */
package cn.ralvefen.hengdehuishouyuan.jobs;

import static cn.ralvefen.hengdehuishouyuan.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.support.BaseApp;
import cn.ralvefen.hengdehuishouyuan.business.homepage.HomePageActivity;
import cn.ralvefen.hengdehuishouyuan.business.login.LoginActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.*;
import stubserver.RecyclerServer;

@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {
    /**
     * The application context, used to build the explicit intents for screens opened directly.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private RecyclerServer server;

    @Before
    public void setUp() {
        server = reset();
        login();
    }

    @After
    public void restoreLanguage() {
        // "2" is the code that the language test pairs with Simplified Chinese. Restoring it keeps
        // a language change from reaching later tests.
        BaseApp.languageall = "2";
    }

    private <T extends Activity> T open(Class<T> screen) {
        // Gives the activity an explicit intent with no extras, for screens that need no id.
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    /** The row's view, after the frame that lays the list out. */
    private static View row(RecyclerView list, int position) {
        // Idles 20 ms of looper time before reading the holder, so rows just given an adapter have
        // been bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of one view from every row in order. Each row() call idles another 20 ms.
     */
    private static List<String> titles(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Searches depth-first and returns the first TextView whose text is exactly equal to the given
     * text. It returns null when none matches.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the phone row, then OK in the call dialog; returns the call intent. */
    private static Intent dial(Activity a, int phoneRow) {
        click(a, phoneRow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must show the service number before OK is pressed. Pressing OK must close it
        // before the started intent is read.
        assertEquals("4008001234", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
        click(dialog.findViewById(R.id.okBtn));
        assertFalse(dialog.isShowing());
        return started(a);
    }

    @Test
    public void headerShowsTheCollectorAndTheCompany() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home, R.id.tabMyTv);
        // Waits on the company name, since the header fills in from a reply. The collector's name
        // and the phone (MOBILE) are then checked, and finally the avatar, which must load into a
        // BitmapDrawable.
        waitFor(() -> text(home, R.id.gsname).equals("示例再生资源有限公司"));
        assertEquals("张师傅", text(home, R.id.myname));
        assertEquals(MOBILE, text(home, R.id.dhte));
        ImageView avatar = home.findViewById(R.id.myimg);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void rowsOpenTheirScreens() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home, R.id.tabMyTv);
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i].
        // started(home) is read after each tap, so every row is checked on its own.
        int[] rows = {R.id.testli1, R.id.togerenxxli_linearlayout, R.id.testli2, R.id.system_setting_relativelayout,
                R.id.about_us_relativelayout, R.id.order_she_relativelayout};
        Class<?>[] screens = {FeedbackActivity.class, Personal_inforActivity.class, HelpCenterActivity.class,
                SystemSetActivity.class, AboutUsActivity.class, SpecialorderdeclarationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }
    }

    @Test
    public void personalInfoShowsTheProfile() {
        Personal_inforActivity a = open(Personal_inforActivity.class);
        // Waits until one profile field shows its seed value, then checks the remaining fields,
        // which the same reply fills.
        waitFor(() -> text(a, R.id.xszte).equals("京A12345"));
        assertEquals("张师傅", text(a, R.id.xmte));
        assertEquals(MOBILE, text(a, R.id.dianhuate));
        assertEquals("110101199001011234", text(a, R.id.sfzte));
        assertEquals("110101199001011234", text(a, R.id.jszte));
    }

    @Test
    public void feedbackUploadsUpToEightPhotosAndIsStored() throws Exception {
        // Writes nine 4x4 PNGs into DCIM, one more than the picker's limit of eight.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < 9; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        FeedbackActivity f = open(FeedbackActivity.class);
        RecyclerView photos = f.findViewById(R.id.recyclerView);
        click(row(photos, 0).findViewById(R.id.ll_add));
        Intent pick = started(f);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        View done = byText(grid.getWindow().getDecorView(), "完成");
        // The image grid is the second child of the container that holds the done button, so this
        // depends on the picker's layout.
        GridView images = (GridView) ((ViewGroup) done.getParent()).getChildAt(1);
        for (int i = 0; i < 9; i++) {
            // Tries to select positions 0 to 8. The ninth is refused, and the limit toast is the
            // latest one.
            images.performItemClick(null, i, i);
        }
        assertEquals("最多选择8张图片", toast());
        click(done);
        // back() sends the picker's result to the feedback screen, which adds the chosen photos to
        // its adapter.
        back(f, pick, grid);
        EvaluateAdapter adapter = (EvaluateAdapter) photos.getAdapter();
        assertEquals(8, adapter.getData().size());
        // At eight photos the item count equals the number of photos. After one is deleted there
        // are seven photos and the add tile brings the count back to eight.
        assertEquals(8, adapter.getItemCount()); // no add tile at 8 photos

        click(row(photos, 0).findViewById(R.id.item_pic_select_img_iv));
        Intent show = started(f);
        ImagePreviewDelActivity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, show).setup().get();
        click(byText(preview.getWindow().getDecorView(), "删除"));
        preview.onBackPressed();
        back(f, show, preview);
        assertEquals(7, adapter.getData().size());
        // The photo deleted from the preview was p0.png, the one shown at position 0.
        assertFalse(adapter.getData().stream().anyMatch(photo -> photo.path.endsWith("p0.png")));
        assertEquals(8, adapter.getItemCount());

        ((EditText) f.findViewById(R.id.edit)).setText("箱门打不开");
        assertEquals(View.GONE, f.findViewById(R.id.srimg).getVisibility());
        ((EditText) f.findViewById(R.id.dhet)).setText("13912345678");
        click(f, R.id.submitBtn);
        // Waits until both the server has stored the feedback and the screen is finishing.
        waitFor(() -> !server.feedback().isEmpty() && f.isFinishing());
        JsonObject stored = server.feedback().get(0);
        assertEquals("箱门打不开", stored.get("content").getAsString());
        assertEquals("13912345678", stored.get("contact_phone").getAsString());
        assertEquals("1", stored.get("type").getAsString());
        // The stored pic field is a comma-joined list of URLs. For each of the 7 uploaded files,
        // baseUrl + "/uploads/" + name must be in that list.
        List<String> urls = Arrays.asList(stored.get("pic").getAsString().split(","));
        assertEquals(7, urls.size());
        for (String name : server.uploads()) {
            assertTrue(urls.contains(server.baseUrl() + "/uploads/" + name));
        }
        assertEquals(7, server.uploads().size());
        assertEquals("已提交", text(f, R.id.submitBtn));
        assertEquals("反馈成功", toast());
    }

    @Test
    public void feedbackNeedsTextAndAValidPhone() {
        FeedbackActivity f = open(FeedbackActivity.class);
        ((EditText) f.findViewById(R.id.dhet)).setText("13912345678");
        // The submit with a phone but no content must be refused with the content toast. The next
        // submit has content but the phone 12345678901, which must be refused with the phone
        // toast.
        click(f, R.id.submitBtn);
        assertEquals("请输入反馈内容", toast());
        ((EditText) f.findViewById(R.id.edit)).setText("箱门打不开");
        ((EditText) f.findViewById(R.id.dhet)).setText("12345678901");
        click(f, R.id.submitBtn);
        assertEquals("请输入正确联系电话", toast());
        // Neither refused submit stores any feedback or closes the screen.
        assertTrue(server.feedback().isEmpty());
        assertFalse(f.isFinishing());
    }

    @Test
    public void refusedUploadSendsNoFeedback() throws Exception {
        File photo = new File(app.getCacheDir(), "p.png");
        // 16 zero bytes are enough for a path; the photo is delivered straight to the activity as
        // a picker result, skipping the picker screens.
        Files.write(photo.toPath(), new byte[16]);
        FeedbackActivity f = open(FeedbackActivity.class);
        click(row(f.findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_add));
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        shadowOf(f).receiveResult(started(f), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(item))));
        // The upload endpoint is refused with a reply whose url list is empty, so the feedback is
        // never sent.
        server.refuse("/api/Common/upload", "{\"img\":{\"url\":[]}}");
        ((EditText) f.findViewById(R.id.edit)).setText("箱门打不开");
        ((EditText) f.findViewById(R.id.dhet)).setText("13912345678");
        click(f, R.id.submitBtn);
        // Waits until the latest dialog has closed, then checks that nothing was stored and the
        // screen stays open.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.feedback().isEmpty());
        assertFalse(f.isFinishing());
    }

    @Test
    public void refusalsShowTheServersMessage() {
        server.reset(); // forgets the collector's token
        Personal_inforActivity p = open(Personal_inforActivity.class);
        waitFor(() -> "请重新登录".equals(toast()));
        // The refused profile request leaves the name field without the collector's name.
        assertNotEquals("张师傅", text(p, R.id.xmte));
        // Question id "99" is passed as a String extra, and the server reports that it does not
        // exist.
        QuestionDetailsActivity q = Robolectric.buildActivity(QuestionDetailsActivity.class,
                new Intent(app, QuestionDetailsActivity.class).putExtra("id", "99")).setup().get();
        waitFor(() -> "问题不存在".equals(toast()));
        assertEquals("", text(q, R.id.detailtitlete));
    }

    @Test
    public void helpCentreShowsPhoneQuestionsAndCategories() {
        HelpCenterActivity h = open(HelpCenterActivity.class);
        RecyclerView common = h.findViewById(R.id.common_problems_recyclerview);
        RecyclerView types = h.findViewById(R.id.costom_help_probleam_recyclerview);
        // The two adapters stay null until their lists arrive, so the wait covers the phone and
        // both lists.
        waitFor(() -> text(h, R.id.costomer_tele_tv).equals("4008001234") && common.getAdapter() != null
                && types.getAdapter() != null);
        assertEquals(Arrays.asList("如何开启回收箱？", "如何抢单？", "忘记密码怎么办？"),
                titles(common, R.id.commom_problean_title_textview));
        assertEquals(Arrays.asList("回收价格", "设备使用", "订单问题"), titles(types, R.id.more_probleam_title_textview));
        // Tapping question 1 opens its detail screen. The answer's HTML is passed to the WebView
        // through loadDataWithBaseURL.
        click(row(common, 1));
        ProbleanDetialsActivity d = next(h, ProbleanDetialsActivity.class);
        assertEquals("<p>在消息的上门回收中打开新订单，点击抢单。</p>",
                shadowOf((WebView) d.findViewById(R.id.show_probleam_detials_webview)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void callDialogDialsTheServicePhone() {
        // With CALL_PHONE granted, the dialog's OK starts ACTION_CALL with a tel: URI for the
        // service number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HelpCenterActivity h = open(HelpCenterActivity.class);
        waitFor(() -> text(h, R.id.costomer_tele_tv).equals("4008001234"));
        Intent call = dial(h, R.id.show_phone_dialog);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    @Test
    public void callWithoutThePermissionAsksForIt() {
        // With CALL_PHONE denied, neither the help centre nor the price screen starts ACTION_CALL.
        // The price screen asks for CALL_PHONE instead, as its first requested permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        HelpCenterActivity h = open(HelpCenterActivity.class);
        waitFor(() -> text(h, R.id.costomer_tele_tv).equals("4008001234"));
        assertNotEquals(Intent.ACTION_CALL, dial(h, R.id.show_phone_dialog).getAction());
        // The price screen is given its category id and the phone directly as extras.
        RecoveryPriceActivity r = Robolectric.buildActivity(RecoveryPriceActivity.class, new Intent(app,
                RecoveryPriceActivity.class).putExtra("id", "1").putExtra("telephone", "4008001234")).setup().get();
        assertNotEquals(Intent.ACTION_CALL, dial(r, R.id.recovery_price_relativelayout).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(r).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void refusedQuestionListsStayEmpty() {
        // Refusing the question-list endpoint with a "null" body tests that the refusal leaves the
        // lists unset.
        server.refuse("/vv/help/api/index/index", "null");
        HelpCenterActivity h = open(HelpCenterActivity.class);
        RecyclerView types = h.findViewById(R.id.costom_help_probleam_recyclerview);
        waitFor(() -> text(h, R.id.costomer_tele_tv).equals("4008001234") && types.getAdapter() != null);
        click(row(types, 0));
        RecoveryPriceActivity r = next(h, RecoveryPriceActivity.class);
        // Waits 500 ms of wall-clock time so a refused reply has had time to arrive. Both question
        // lists must still have no adapter.
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(((RecyclerView) h.findViewById(R.id.common_problems_recyclerview)).getAdapter());
        assertNull(((RecyclerView) r.findViewById(R.id.more_problem_title_recyclerview)).getAdapter());
    }

    @Test
    public void categoryListsItsQuestions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HelpCenterActivity h = open(HelpCenterActivity.class);
        RecyclerView types = h.findViewById(R.id.costom_help_probleam_recyclerview);
        waitFor(() -> text(h, R.id.costomer_tele_tv).equals("4008001234") && types.getAdapter() != null);
        // Category 0 lists two questions. The second one's HTML reaches the WebView, and the price
        // screen's phone row dials the tel: URI.
        click(row(types, 0));
        RecoveryPriceActivity r = next(h, RecoveryPriceActivity.class);
        RecyclerView list = r.findViewById(R.id.more_problem_title_recyclerview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("纸类回收价格", "金属回收价格"), titles(list, R.id.recovery_commom_problean_title_textview));
        click(row(list, 1));
        ProbleanDetialsActivity d = next(r, ProbleanDetialsActivity.class);
        assertEquals("<p>金属每公斤2元。</p>",
                shadowOf((WebView) d.findViewById(R.id.show_probleam_detials_webview)).getLastLoadDataWithBaseURL().data);
        assertEquals("tel:4008001234", dial(r, R.id.recovery_price_relativelayout).getDataString());
    }

    @Test
    public void questionDetailShowsTitleTextAndVideo() {
        // Question "1" shows its title, its HTML and a visible player, while question "2" hides
        // the player.
        String[] ids = {"1", "2"};
        for (String id : ids) {
            QuestionDetailsActivity q = Robolectric.buildActivity(QuestionDetailsActivity.class,
                    new Intent(app, QuestionDetailsActivity.class).putExtra("id", id)).setup().get();
            waitFor(() -> !text(q, R.id.detailtitlete).isEmpty());
            String page = shadowOf((WebView) q.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
            VideoView player = q.findViewById(R.id.player);
            if (id.equals("1")) {
                assertEquals("如何开启回收箱？", text(q, R.id.detailtitlete));
                assertTrue(page.contains("<p>在设备详情中点击分类桶的“开门”即可。</p>"));
                assertEquals(View.VISIBLE, player.getVisibility());
            } else {
                assertEquals("如何抢单？", text(q, R.id.detailtitlete));
                assertEquals(View.GONE, player.getVisibility());
            }
        }
    }

    @Test
    public void questionVideoIsReleasedWithTheScreen() {
        // Giving every source an empty MediaInfo lets ShadowMediaPlayer prepare the question
        // video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<QuestionDetailsActivity> c = Robolectric.buildActivity(QuestionDetailsActivity.class,
                new Intent(app, QuestionDetailsActivity.class).putExtra("id", "1")).setup();
        VideoView player = c.get().findViewById(R.id.player);
        waitFor(() -> player.getVisibility() == View.VISIBLE);
        // Tapping the thumbnail moves the player out of STATE_IDLE. Destroying the screen must
        // return it to STATE_IDLE.
        click(player.findViewById(R.id.thumb));
        assertNotEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
        c.pause().stop().destroy();
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
    }

    @Test
    public void settingsShowAndClearTheCacheAndShowTheVersion() throws Exception {
        File junk = new File(app.getCacheDir(), "junk.bin");
        // A 20 KiB file in the cache directory makes the shown cache size something other than
        // "0KB".
        Files.write(junk.toPath(), new byte[20 * 1024]);
        SystemSetActivity s = open(SystemSetActivity.class);
        assertNotEquals("0KB", text(s, R.id.clear_cache_textview));
        assertEquals("V1.0", text(s, R.id.current_version_textview));
        assertEquals("1.0", text(s, R.id.bbte));
        assertEquals("简体中文", text(s, R.id.language_setting_textview));
        // Clearing the cache must show "0KB" and delete the junk file.
        click(s, R.id.clear_cache_linearlayout);
        assertEquals("0KB", text(s, R.id.clear_cache_textview));
        assertFalse(junk.exists());
    }

    @Test
    public void languageSwitchChangesTheLanguageAndGoesBackToLogin() {
        // Parallel arrays indexed by i. For i = 0, the English row must set code "1" and
        // Locale.ENGLISH, and a fresh settings screen must show "English", "Settings" and "Change
        // password". The last round switches back to code "2".
        int[] rows = {R.id.language_english_relativelayout, R.id.taiwan_language_relativelayout,
                R.id.chinese_language_relativelayout};
        String[] codes = {"1", "3", "2"};
        Locale[] locales = {Locale.ENGLISH, Locale.TAIWAN, Locale.CHINESE};
        String[] labels = {"English", "繁体中文", "简体中文"};
        String[] titles = {"Settings", "系統設置", "系统设置"};
        String[] rowTexts = {"Change password", "修改密碼", "修改密码"};
        for (int i = 0; i < rows.length; i++) {
            SystemSetActivity s = open(SystemSetActivity.class);
            click(s, R.id.language_setting_linearlayout);
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog.findViewById(rows[i]));
            click(dialog.findViewById(R.id.language_sure_choose_type_dialog_textview));
            assertEquals(codes[i], BaseApp.languageall);
            assertEquals(locales[i], Locale.getDefault());
            Intent login = started(s);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so any other added flag fails.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags());
            assertEquals("切换语言后请退出重新登录", toast());
            // A new settings screen is opened to check that the label, the title and the row text
            // all follow the new language.
            SystemSetActivity again = open(SystemSetActivity.class);
            assertEquals(labels[i], text(again, R.id.language_setting_textview));
            assertEquals(titles[i], text(again, R.id.top_te));
            assertNotNull(byText(again.getWindow().getDecorView(), rowTexts[i]));
        }
    }

    @Test
    public void languageConfirmWithoutAChoiceKeepsTheLanguage() {
        SystemSetActivity s = open(SystemSetActivity.class);
        click(s, R.id.language_setting_linearlayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no row chosen must close the dialog without changing code "2" or the
        // label, and without starting any screen.
        click(dialog.findViewById(R.id.language_sure_choose_type_dialog_textview));
        assertFalse(dialog.isShowing());
        assertEquals("2", BaseApp.languageall);
        assertEquals("简体中文", text(s, R.id.language_setting_textview));
        assertNull(started(s));
    }

    @Test
    public void lawAndPrivacyRowsOpenTheirTexts() {
        SystemSetActivity s = open(SystemSetActivity.class);
        click(s, R.id.falvyinsili);
        LawPrivacyActivity law = next(s, LawPrivacyActivity.class);
        // Each legal row starts XieyiDetailActivity, passing the matching title as the "name"
        // extra.
        int[] rows = {R.id.yonghuxyli, R.id.yonghuysli, R.id.shangmengxyli};
        String[] names = {"回收员服务协议", "用户隐私保护协议", "上门回收免责条款"};
        for (int i = 0; i < rows.length; i++) {
            click(law, rows[i]);
            Intent text = started(law);
            assertEquals(XieyiDetailActivity.class.getName(), text.getComponent().getClassName());
            assertEquals(names[i], text.getStringExtra("name"));
        }
    }

    @Test
    public void aboutUsShowsTheCompany() {
        AboutUsActivity a = open(AboutUsActivity.class);
        waitFor(() -> text(a, R.id.aboutNameTv).equals("示例再生资源有限公司"));
        assertEquals("专注社区再生资源回收。", text(a, R.id.aboutDescTv));
        assertEquals("客服电话：4008001234", text(a, R.id.aboutPhoneTv));
        assertEquals("地址：北京市朝阳区示例路1号", text(a, R.id.aboutAddressTv));
    }

    @Test
    public void languageSettingsScreenOpens() {
        LanguageSettingsActivity a = open(LanguageSettingsActivity.class);
        // Only checks that the screen's title text is present somewhere in its views.
        assertNotNull(byText(a.getWindow().getDecorView(), "语言设置"));
    }
}
