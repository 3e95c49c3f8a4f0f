/*
 * Robolectric tests of the messages tab, order grabbing, the notice and feedback-reply detail
 * screens, and device-token recording, run against the stub server. setUp resets the server, logs
 * in, builds the home screen and taps the notice tab. tab() then shows page 2 of the home pager
 * and a sub-tab of its inner pager, waiting until that list has data. Rows are read straight from
 * the BaseQuickAdapter's data: ids() maps NoticeBean and DDanOrderBean rows to their ids, and
 * row() forces a layout so view holders exist. Detail screens are opened either by tapping a row
 * and building the activity it started, or directly with an "id" extra.
 */
package cn.ralvefen.hengdehuishouyuan.jobs;

import static cn.ralvefen.hengdehuishouyuan.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.fragment.DingDanRecycleFragment;
import cn.ralvefen.hengdehuishouyuan.business.homepage.HomePageActivity;
import cn.ralvefen.hengdehuishouyuan.business.notice.detial.NoticeFeedBackDetialActivity;
import cn.ralvefen.hengdehuishouyuan.business.notice.detial.NoticeFullDetialActivity;
import cn.ralvefen.hengdehuishouyuan.business.notice.detial.NoticeRecyclerDetialActivity;
import cn.ralvefen.hengdehuishouyuan.business.notice.dialog.QiangDanDialog;
import cn.ralvefen.hengdehuishouyuan.business.notice.fragment.NoticeListFragment;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanOrderBean;
import cn.ralvefen.hengdehuishouyuan.common.entity.NoticeBean;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.push.SendDeviceTokenReceiver;
import cn.ralvefen.hengdehuishouyuan.utils.BroadCoastReceiverUtils;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;
import stubserver.RecyclerServer;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private RecyclerServer server;
    private HomePageActivity home;

    @Before
    public void setUp() {
        // The returned stub server is queried for message, order and device-token records, and the
        // refusal test resets it again.
        server = reset();
        login();
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Tapping the notice tab once here leaves every test on the messages page of the home
        // screen.
        click(home, R.id.tabNoticeTv);
    }

    /** Shows page i of the pager and returns its fragment. */
    private static Fragment page(ViewPager pager, int i) {
        // Switching without smooth scroll makes the page current at once, with no animation to
        // wait for.
        pager.setCurrentItem(i, false);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** Shows messages sub-tab i (0 all, 1 full bucket, 2 door to door) once its first page is in. */
    private NoticeListFragment tab(int i) {
        // Page 2 of the home pager holds the notice fragment, and that fragment's own viewPager
        // holds the sub-tabs.
        Fragment notice = page(home.findViewById(R.id.homeViewPager), 2);
        NoticeListFragment f = (NoticeListFragment) page(notice.getView().findViewById(R.id.viewPager), i);
        waitFor(() -> !rows(f).isEmpty());
        return f;
    }

    private static List<?> rows(Fragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static NoticeBean notice(Fragment f, int i) {
        return (NoticeBean) rows(f).get(i);
    }

    private static List<Integer> ids(Fragment f) {
        List<Integer> out = new ArrayList<>();
        // Notice rows and order rows share one data list. Any row that is not a NoticeBean is cast
        // to DDanOrderBean, so a third row type would throw ClassCastException.
        rows(f).forEach(x -> out.add(x instanceof NoticeBean ? ((NoticeBean) x).getId() : ((DDanOrderBean) x).getId()));
        return out;
    }

    private static View row(Fragment f, int i) {
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        // Measuring with 0 specs (UNSPECIFIED) and laying out at 1080x1920 binds the view holders
        // without waiting for a frame.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps row i of the list and starts the screen it asks for. */
    private <T extends Activity> T open(Fragment f, int i, Class<T> screen) {
        click(row(f, i));
        Intent next = started(home);
        // The class of the started screen is checked before it is built, so a row that leads to
        // the wrong screen fails here.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        // The field must be non-empty before its text is returned, so a field that stays empty
        // would keep this waiting. That is why the refusal test reads its empty fields directly.
        waitFor(() -> v.getText().length() > 0);
        return v.getText().toString();
    }

    private static String time(String pattern, long seconds) {
        // Seconds are multiplied by 1000 to give the milliseconds Date expects, so 1714564800
        // becomes 1714564800000. SimpleDateFormat formats in the default time zone and locale.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tabsListTheirKindWithReadMarkers() {
        // The all tab interleaves both kinds of message as 1,4,2,5,6,3. Door to door holds 4,5,6
        // and full bucket holds 1,2,3.
        assertEquals(List.of(1, 4, 2, 5, 6, 3), ids(tab(0)));
        assertEquals(List.of(4, 5, 6), ids(tab(2)));
        NoticeListFragment full = tab(1);
        assertEquals(List.of(1, 2, 3), ids(full));
        // Row 0 is unread message 1 and row 2 is read message 3. Both read markers are shown for
        // the unread row and hidden for the read one.
        View unread = row(full, 0), read = row(full, 2);
        assertEquals("设备编号：M0002", ((TextView) unread.findViewById(R.id.deviceNumTv)).getText().toString());
        assertEquals("金属桶已满，请及时清运", ((TextView) unread.findViewById(R.id.tipsTv)).getText().toString());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.isReadIv).getVisibility());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.isRead2Iv).getVisibility());
        assertEquals(View.GONE, read.findViewById(R.id.isReadIv).getVisibility());
        assertEquals(View.GONE, read.findViewById(R.id.isRead2Iv).getVisibility());
    }

    @Test
    public void refreshShowsNewStateAndLoadMoreStopsAtAnEmptyPage() {
        NoticeListFragment full = tab(1);
        open(full, 0, NoticeFullDetialActivity.class);
        // Opening message 1 marks it read on the server. The test waits for that before
        // refreshing, so the reloaded row can show the change.
        waitFor(() -> server.message(1).get("is_read").getAsInt() == 1);
        SmartRefreshLayout layout = full.getView().findViewById(R.id.refreshLayout);
        full.onRefresh(layout);
        waitFor(() -> notice(full, 0).getIs_read() == 1);
        // Loading more stops when the footer shows "nothing more". The ids are unchanged because
        // the empty page added nothing.
        full.onLoadMore(layout);
        TextView footer = layout.getRefreshFooter().getView().findViewById(ClassicsAbstract.ID_TEXT_TITLE);
        String nothing = home.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing);
        waitRunning(() -> footer.getText().toString().equals(nothing));
        assertEquals(List.of(1, 2, 3), ids(full));
    }

    @Test
    public void deviceMessageOpensItsDetail() {
        NoticeFullDetialActivity d = open(tab(1), 0, NoticeFullDetialActivity.class);
        assertEquals("设备编号：M0002", text(d, R.id.deviceNumTv));
        assertEquals("北京市海淀区绿地花园南门", text(d, R.id.addressTv));
        assertEquals("金属桶已满，请及时清运", text(d, R.id.contentTv));
        assertEquals(time("yyyy/MM/dd HH:mm:ss", 1714564800L), text(d, R.id.timeTv));
        // Opening the detail sets is_read to 1 in the server's record of message 1.
        assertEquals(1, server.message(1).get("is_read").getAsInt());
    }

    @Test
    public void grabGivesTheOrderToThisCollector() {
        // Opens the orders list (home page 1, inner page 1) and waits for its rows, so the later
        // check that order 7 is absent runs against loaded data.
        DingDanRecycleFragment orders = (DingDanRecycleFragment) page(
                page(home.findViewById(R.id.homeViewPager), 1).getView().findViewById(R.id.viewPager), 1);
        waitFor(() -> !rows(orders).isEmpty());
        NoticeListFragment door = tab(2);
        // Row 0 of the door-to-door tab is message 4, and grabbing it acts on order 7 on the
        // server.
        NoticeRecyclerDetialActivity d = open(door, 0, NoticeRecyclerDetialActivity.class);
        assertEquals("冯女士", text(d, R.id.nameAndPhoneTv));
        assertEquals("139****7777", text(d, R.id.telephone_textview));
        assertEquals("东城区和平里街道12号", text(d, R.id.addressTv));
        assertEquals("2024-05-04 10:00", text(d, R.id.timeTv));
        assertEquals("需要拆卸", text(d, R.id.beizhuTv));
        assertEquals("87分", text(d, R.id.user_credit_value_textview));
        assertEquals("旧沙发", text(d, R.id.recycler_goods_textview));
        assertEquals("是", text(d, R.id.are_there_any_large_items_textview));
        assertEquals("是", text(d, R.id.necessary_machine_textview));
        assertTrue(shown(d, R.id.qiangDanBtn));

        // Grabbing first shows a QiangDanDialog, and only its OK button sends the grab.
        click(d, R.id.qiangDanBtn);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof QiangDanDialog);
        click(ask.findViewById(R.id.okBtn));
        waitFor(() -> shown(d, R.id.yiQiangDanBtn));
        assertFalse(shown(d, R.id.qiangDanBtn));
        assertEquals("已抢单，可去订单查看", text(d, R.id.tipsTv));
        // After the grab, order 7 has status 1 and to_uid 1, the id of the logged-in collector.
        JsonObject order = server.order(7);
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(1, order.get("to_uid").getAsInt());
        // The door-to-door list reloads on QianDanEvent and now shows message 4 as read.
        waitRunning(() -> notice(door, 0).getIs_read() == 1);

        // The orders list keeps its old rows until it is refreshed, and the refresh brings in
        // order 7.
        assertFalse(ids(orders).contains(7));
        orders.onRefresh(orders.getView().findViewById(R.id.refreshLayout));
        waitFor(() -> ids(orders).contains(7));
    }

    @Test
    public void grabOfAnOrderTakenMeanwhileShowsTheRefusal() {
        NoticeRecyclerDetialActivity d = open(tab(2), 1, NoticeRecyclerDetialActivity.class);
        assertEquals("郑先生", text(d, R.id.nameAndPhoneTv));
        // Collector 2 grabs order 6 first.
        HttpResult other = await(ServiceApi.getInstance().getPwdLogin("13800000002", "abc456"));
        SpUtils.saveUserInfo(other.getData());
        assertEquals(1, await(ServiceApi.getInstance().getQDanDetial(6)).getCode());
        // Logging back in as the first collector comes before the tap, so the refused grab is this
        // collector's own.
        login();

        click(d, R.id.qiangDanBtn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        // The refusal shows the server's message as a toast. The order keeps to_uid 2, and the
        // grab button stays visible.
        waitFor(() -> "订单已被抢".equals(toast()));
        assertEquals(2, server.order(6).get("to_uid").getAsInt());
        assertTrue(shown(d, R.id.qiangDanBtn));
    }

    @Test
    public void feedbackReplyDetailShowsTextAndTime() {
        Intent intent = new Intent(home, NoticeFeedBackDetialActivity.class).putExtra("id", 7);
        NoticeFeedBackDetialActivity d = Robolectric.buildActivity(NoticeFeedBackDetialActivity.class, intent).setup().get();
        assertEquals("感谢您的反馈，问题已处理。", text(d, R.id.contentTv));
        assertEquals(time("yyyy-MM-dd HH:mm", 1714568400L), text(d, R.id.timeTv));
    }

    @Test
    public void refusalsShowTheServersMessage() {
        NoticeListFragment full = tab(1);
        // Resetting the server mid-test makes the refresh be refused with the re-login message.
        // The list keeps its earlier rows 1, 2, 3.
        server.reset();
        full.onRefresh(full.getView().findViewById(R.id.refreshLayout));
        waitFor(() -> "请重新登录".equals(toast()));
        assertEquals(List.of(1, 2, 3), ids(full));
        login();
        // Message id 99 is not on the server, so the detail shows the server's refusal and leaves
        // its content empty.
        Intent intent = new Intent(home, NoticeFullDetialActivity.class).putExtra("id", 99);
        NoticeFullDetialActivity d = Robolectric.buildActivity(NoticeFullDetialActivity.class, intent).setup().get();
        waitFor(() -> "消息不存在".equals(toast()));
        assertEquals("", ((TextView) d.findViewById(R.id.contentTv)).getText().toString());
        // Clearing the toasts means the next wait cannot match the toast left by the previous
        // screen.
        ShadowToast.reset();
        intent = new Intent(home, NoticeRecyclerDetialActivity.class).putExtra("id", 99);
        NoticeRecyclerDetialActivity r = Robolectric.buildActivity(NoticeRecyclerDetialActivity.class, intent).setup().get();
        waitFor(() -> "消息不存在".equals(toast()));
        assertEquals("", ((TextView) r.findViewById(R.id.nameAndPhoneTv)).getText().toString());
    }

    @Test
    public void deviceTokenIsRecordedOnceBothTokensArrived() throws Exception {
        // Robolectric keeps statics but not registrations between tests: start the app afresh.
        Field held = BroadCoastReceiverUtils.class.getDeclaredField("sendDeviceTokenReceiver");
        held.setAccessible(true);
        // The static receiver holder and the shadow's registered receivers are cleared before
        // onCreate, so this test starts from the receivers that onCreate itself registers.
        held.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearRegisteredReceivers();
        app.onCreate();
        app.sendBroadcast(new Intent(SendDeviceTokenReceiver.ACTION).putExtra("deviceToken", "dev-42"));
        // The first broadcast carries only the device token. Half a second of looper time with no
        // record shows that one token is not enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(server.deviceTokens().isEmpty());
        // The second broadcast carries the stored login token as appToken. After it, exactly one
        // record is stored, with uid 1 and the device token from the first broadcast.
        app.sendBroadcast(new Intent(SendDeviceTokenReceiver.ACTION).putExtra("appToken", SpUtils.loadUserInfo().getToken()));
        waitFor(() -> !server.deviceTokens().isEmpty());
        JsonObject rec = server.deviceTokens().get(0);
        assertEquals(1, rec.get("uid").getAsInt());
        assertEquals("dev-42", rec.get("device_token_and").getAsString());
        assertEquals(1, server.deviceTokens().size());
    }
}
