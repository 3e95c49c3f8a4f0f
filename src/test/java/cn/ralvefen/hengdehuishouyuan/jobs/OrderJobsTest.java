/*
 * Drives the order screens as a user would and checks both what they show and what the stub server
 * records. Each test starts from a reset server and a logged-in user. open() builds a fresh home
 * screen, then taps the orders tab and a sub-tab. The list helpers read rows and ids back from
 * whichever fragment open() produced. Activities started by a tap are not launched automatically:
 * the test takes the intent from started(home) and builds the next screen by hand. Most checks
 * poll with waitFor, because list loads and server calls finish asynchronously.
 */
package cn.ralvefen.hengdehuishouyuan.jobs;

import static cn.ralvefen.hengdehuishouyuan.Backend.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.support.PhotoViewActivity;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.DingdanFragment;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.detial.DingdanHistoryDetialActivity;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.detial.DingdanRecyclerDetialActivity;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.dialog.DDanTipsDialog;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.fragment.DingDanHistoryFragment;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.fragment.DingDanRecycleFragment;
import cn.ralvefen.hengdehuishouyuan.business.homepage.HomePageActivity;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanHistoryBean;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanOrderBean;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import stubserver.RecyclerServer;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Handle on the stub backend, used to seed data and to read order state back after the UI
     * acts.
     */
    private RecyclerServer server;
    /**
     * Replaced on every open() call, so child() and started(home) always refer to the most recent
     * home screen.
     */
    private HomePageActivity home;

    @Before
    public void setUp() {
        // Every test therefore sees the same seed data: pending orders 2 and 1, and completed or
        // cancelled orders 3, 4 and 5.
        server = reset();
        login();
    }

    /** Opens the orders tab and its sub-tab (0 recovery record, 1 recycling order) as a user does. */
    private <T extends Fragment> T open(int tab, Class<T> type) {
        // Building the activity anew means state left by an earlier open() in the same test is not
        // reused.
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home, R.id.tabDingdanTv);
        SlidingTabLayout tabs = child(DingdanFragment.class).getView().findViewById(R.id.tabLayout);
        // The click goes to the title view's parent, which is the tab cell that takes the tap, not
        // to the text itself.
        click((View) tabs.getTitleView(tab).getParent());
        return child(type);
    }

    private <T extends Fragment> T child(Class<T> type) {
        // Looks at top-level fragments and their direct child fragments only, and returns the
        // first match. If nothing matches, get() throws NoSuchElementException.
        return type.cast(home.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> Stream.concat(Stream.of(f), f.getChildFragmentManager().getFragments().stream()))
                .filter(type::isInstance).findFirst().get());
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static List<Integer> ids(Fragment f) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list(f).getAdapter()).getData()) {
            // Recycling lists hold DDanOrderBean and history lists hold DDanHistoryBean. Any other
            // item type would fail the cast.
            ids.add(o instanceof DDanOrderBean ? ((DDanOrderBean) o).getId() : ((DDanHistoryBean) o).getId());
        }
        return ids;
    }

    private static View row(Fragment f, int position) {
        // Idling first lets the RecyclerView lay out rows that have just been bound. Otherwise the
        // view holder can be null and itemView throws.
        shadowOf(Looper.getMainLooper()).idle();
        return list(f).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String tips() {
        // Waits until the newest dialog is the tips dialog, because the refusal arrives after a
        // server round trip.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DDanTipsDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contentTv)).getText().toString();
    }

    private static void ok(int id) {
        // Acts on whichever dialog was shown last, so a confirm dialog must already be open.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static SmartRefreshLayout refresh(Fragment f) {
        return f.getView().findViewById(R.id.refreshLayout);
    }

    /** Opens the order with this id from its row in the recycling-order list, as a tap does. */
    private DingdanRecyclerDetialActivity detail(int id) {
        DingDanRecycleFragment f = open(1, DingDanRecycleFragment.class);
        waitFor(() -> ids(f).contains(id));
        click(row(f, ids(f).indexOf(id)));
        // The tap only records an intent. The detail activity is built from it two lines below.
        Intent intent = started(home);
        assertEquals(id, intent.getIntExtra("id", -1));
        DingdanRecyclerDetialActivity d = Robolectric.buildActivity(DingdanRecyclerDetialActivity.class, intent).setup().get();
        // A non-empty time field is taken as the sign that the order has loaded from the server.
        waitFor(() -> !text(d, R.id.timeTv).isEmpty());
        return d;
    }

    private static String footer(Fragment f) {
        return text(refresh(f).getRefreshFooter().getView(), R.id.srl_classics_title);
    }

    @Test
    public void pendingAndCompletedButtonsFilterTheCollectorsOrders() {
        DingDanRecycleFragment f = open(1, DingDanRecycleFragment.class);
        // Page one of the pending filter holds orders 2 and 1, newest first.
        waitFor(() -> ids(f).equals(asList(2, 1)));
        assertEquals("待上门", text(row(f, 0), R.id.statusTv));
        click(f.getView().findViewById(R.id.compelete_btn));
        assertEquals("已完成", toast());
        waitFor(() -> ids(f).equals(asList(3, 4, 5)));
        // Row 2 of the completed filter is order 5, which is cancelled; completed and cancelled
        // orders share this filter.
        assertEquals("已取消", text(row(f, 2), R.id.statusTv));
        click(f.getView().findViewById(R.id.pending_btn));
        waitFor(() -> ids(f).equals(asList(2, 1)));
    }

    @Test
    public void refreshReloadsAndLoadMoreStopsAtAnEmptyPage() {
        DingDanRecycleFragment f = open(1, DingDanRecycleFragment.class);
        waitFor(() -> ids(f).equals(asList(2, 1)));
        // Cancelling order 1 straight through the API, behind the UI's back, proves that onRefresh
        // fetches page one again.
        await(ServiceApi.getInstance().getDdanCancel(1));
        f.onRefresh(refresh(f));
        waitFor(() -> ids(f).equals(asList(2)));
        // Page two is empty here, so the list stays at [2], the padding view appears and the
        // footer reports no more data.
        f.onLoadMore(refresh(f));
        waitFor(() -> f.getView().findViewById(R.id.paddingView).getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.srl_footer_nothing), footer(f));
        assertEquals(asList(2), ids(f));
        await(ServiceApi.getInstance().getDdanCancel(2));
        // Order 2 is cancelled and every seeded order is deleted, so the next refresh returns
        // nothing and shows the empty image.
        for (int id = 1; id <= 5; id++) {
            await(ServiceApi.getInstance().deleteOrder(id));
        }
        f.onRefresh(refresh(f));
        waitFor(() -> ids(f).isEmpty());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.emptyIV).getVisibility());
    }

    @Test
    public void afterTheListsEndTheButtonsReloadPageOneAndLoadMoreGoesOn() {
        // Seeds extra completed orders so the completed filter runs past one page: 8 rows, then 13
        // after one load-more, then an empty page.
        server.copyOrder(3, 10);
        DingDanRecycleFragment f = open(1, DingDanRecycleFragment.class);
        waitFor(() -> ids(f).equals(asList(2, 1)));
        click(f.getView().findViewById(R.id.compelete_btn));
        waitFor(() -> ids(f).size() == 8);
        f.onLoadMore(refresh(f));
        waitFor(() -> ids(f).size() == 13);
        f.onLoadMore(refresh(f));
        waitFor(() -> footer(f).equals(home.getString(R.string.srl_footer_nothing)));
        // Switching filter after the end of the list has been reached must reset the no-more-data
        // state. Without that, the later load-more would not run.
        click(f.getView().findViewById(R.id.pending_btn));
        waitFor(() -> ids(f).equals(asList(2, 1)));
        click(f.getView().findViewById(R.id.compelete_btn));
        waitFor(() -> ids(f).size() == 8);
        // A pull-up as the user makes it: the layout itself decides whether load-more runs.
        refresh(f).autoLoadMore();
        waitRunning(() -> ids(f).size() == 13);
    }

    @Test
    public void rowOpensTheOrderDetail() {
        DingdanRecyclerDetialActivity d = detail(2);
        int[] views = {R.id.biaotiTv, R.id.timeTv, R.id.nameAndPhoneTv, R.id.phone_textview, R.id.addressTv,
                R.id.beizhuTv, R.id.recycler_goods_tv, R.id.credit_score_textview,
                R.id.order_are_there_any_large_items_textview, R.id.order_necessary_machine_textview};
        List<String> shown = new ArrayList<>();
        for (int id : views) {
            shown.add(text(d, id));
        }
        assertEquals(asList("待上门回收", "2024-05-02 14:00", "赵先生", "139****2222", "海淀区绿地花园5号楼101",
                "旧冰箱一台", "冰箱", "85分", "是", "是"), shown);
        // The button row is visible because order 2 is still pending.
        assertEquals(View.VISIBLE, d.findViewById(R.id.btnPartLl).getVisibility());
    }

    @Test
    public void rowButtonCancelsTheOrderAndRefreshesTheList() {
        DingDanRecycleFragment f = open(1, DingDanRecycleFragment.class);
        waitFor(() -> ids(f).equals(asList(2, 1)));
        // Row 1 is order 1. Its cancel button asks for confirmation before the request is sent.
        click(row(f, 1).findViewById(R.id.quxiaoDDanBtn));
        ok(R.id.okBtn);
        waitRunning(() -> ids(f).equals(asList(2)));
        // Status -1 is what the server stores for the cancelled order.
        assertEquals(-1, server.order(1).get("status").getAsInt());
    }

    @Test
    public void detailCancelsTheOrderReloadsAndRefreshesTheList() {
        DingdanRecyclerDetialActivity d = detail(1);
        click(d, R.id.quxiaoDDanBtn);
        ok(R.id.okBtn);
        waitFor(() -> text(d, R.id.biaotiTv).equals("订单已取消"));
        // After cancelling, the detail screen reloads itself. The title change and the hidden
        // button row both come from that reload.
        assertEquals("取消成功", toast());
        assertEquals(View.GONE, d.findViewById(R.id.btnPartLl).getVisibility());
        assertEquals(-1, server.order(1).get("status").getAsInt());
        // The list fragment still lives in the home activity from detail(), and it must refresh on
        // its own to drop order 1.
        DingDanRecycleFragment f = child(DingDanRecycleFragment.class);
        waitRunning(() -> ids(f).equals(asList(2)));
    }

    @Test
    public void cancelRefusedByTheBackendShowsItsMessage() {
        DingdanRecyclerDetialActivity d = detail(1);
        // Cancelling first through the API makes both the list button and the detail button hit
        // the server's refusal.
        await(ServiceApi.getInstance().getDdanCancel(1));
        click(row(child(DingDanRecycleFragment.class), 1).findViewById(R.id.quxiaoDDanBtn));
        ok(R.id.okBtn);
        assertEquals("当前状态不可取消", tips());
        // Closes the first message before the detail screen makes its own attempt.
        ShadowDialog.getLatestDialog().dismiss();
        click(d, R.id.quxiaoDDanBtn);
        ok(R.id.okBtn);
        assertEquals("当前状态不可取消", tips());
    }

    @Test
    public void detailConfirmsTheOrderAndReloads() {
        DingdanRecyclerDetialActivity d = detail(1);
        click(d, R.id.querenDDanBtn);
        assertEquals("确定要确认订单吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contentTv)).getText());
        ok(R.id.okBtn);
        waitFor(() -> text(d, R.id.biaotiTv).equals("已上门回收"));
        assertEquals("确认成功", toast());
        // Status 2 is what the server stores once the collector confirms.
        assertEquals(2, server.order(1).get("status").getAsInt());
    }

    @Test
    public void longPressDeletesTheOrderWithoutOpeningIt() {
        DingDanRecycleFragment f = open(1, DingDanRecycleFragment.class);
        waitFor(() -> ids(f).equals(asList(2, 1)));
        click(f.getView().findViewById(R.id.compelete_btn));
        waitFor(() -> ids(f).equals(asList(3, 4, 5)));
        longPress(row(f, 0));
        ok(R.id.delete_okBtn);
        // The list drops order 3 locally. The deleted flag on the server and the absence of a
        // started activity show that the long press did not also act as a tap.
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(asList(4, 5), ids(f));
        assertTrue(server.order(3).get("deleted").getAsBoolean());
        assertNull(started(home));
    }

    @Test
    public void aDeletedOrderStaysGoneWhenTheNextPageLoads() {
        server.copyOrder(3, 10);
        DingDanRecycleFragment f = open(1, DingDanRecycleFragment.class);
        waitFor(() -> ids(f).equals(asList(2, 1)));
        click(f.getView().findViewById(R.id.compelete_btn));
        waitFor(() -> ids(f).size() == 8);
        // Order 3 with the seeded copies gives 8 rows; deleting the first leaves 7, so size > 7
        // means the next page has arrived.
        int deleted = ids(f).get(0);
        longPress(row(f, 0));
        ok(R.id.delete_okBtn);
        waitFor(() -> "删除成功".equals(toast()));
        f.onLoadMore(refresh(f));
        waitFor(() -> ids(f).size() > 7);
        // Any paging offset that ignores the removed row could bring the deleted id back here.
        assertFalse(ids(f).contains(deleted));
    }

    private static void longPress(View v) {
        // Both events share the same down time, so the view treats them as one gesture.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // One second on the main looper is longer than the platform long-press timeout, so the
        // long-click fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyListRefreshesAndLoadsMore() {
        DingDanHistoryFragment f = open(0, DingDanHistoryFragment.class);
        // History pages hold 10 records, newest first. Twelve records give pages [12..3] and [2,
        // 1], followed by an empty page.
        waitFor(() -> ids(f).equals(asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3)));
        assertTrue(text(row(f, 0), R.id.ddanNumTv).endsWith("H202405010012"));
        assertEquals("设备编号：M0001", text(row(f, 0), R.id.deviceNumTv));
        f.onLoadMore(refresh(f));
        waitFor(() -> ids(f).size() == 12);
        f.onLoadMore(refresh(f));
        waitFor(() -> home.getString(R.string.srl_footer_nothing).equals(footer(f)));
        assertEquals(asList(2, 1), ids(f).subList(10, 12));
        f.onRefresh(refresh(f));
        // Refresh drops the loaded second page and returns to page one's 10 records.
        waitFor(() -> ids(f).size() == 10);
    }

    @Test
    public void historyRowOpensTheRecordWithItsItems() {
        DingDanHistoryFragment f = open(0, DingDanHistoryFragment.class);
        waitFor(() -> !ids(f).isEmpty());
        click(row(f, 0));
        Intent intent = started(home);
        DingdanHistoryDetialActivity d = Robolectric.buildActivity(DingdanHistoryDetialActivity.class, intent).setup().get();
        waitFor(() -> text(d, R.id.ddanNumTv).endsWith("H202405010012"));
        assertTrue(text(d, R.id.createTimeTv).startsWith("2024-05-01"));
        assertEquals(d.getString(R.string.equipment_number) + "M0001", text(d, R.id.deviceNumTv));
        assertEquals("北京市朝阳区阳光小区3号楼", text(d, R.id.addressTv));
        RecyclerView items = d.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // Record 12 carries two item lines; the second combines a name and a count.
        assertEquals(2, items.getAdapter().getItemCount());
        View second = items.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("塑料瓶25个", text(second, R.id.titleTv) + text(second, R.id.numberTv));
    }

    @Test
    public void photoViewerShowsTheImage() {
        // The image comes from the stub server, so the viewer loads it over HTTP before a bitmap
        // appears.
        Intent intent = new Intent().putExtra("imagePath", server.baseUrl() + "/static/logo.png");
        PhotoViewActivity a = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        ImageView photo = a.findViewById(R.id.photo_view);
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() > 0);
    }
}
