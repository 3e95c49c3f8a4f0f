/*
 * Robolectric tests of the machines tab on the home screen, run against the stub recycler server
 * that each test resets and logs into. Tests reach a sub-tab through list(), which taps the tab
 * title and waits until the RecyclerView has data and a bound first row. They then check the rows,
 * paging, the detail and map screens, and bucket opening. Expected row text is built from the
 * server's seed file by machine() and compared with the flattened text of a view, which text()
 * produces. list() sets the shared field listFragment, so the paging test must call list() before
 * reading it.
 */
package cn.ralvefen.hengdehuishouyuan.jobs;

import static cn.ralvefen.hengdehuishouyuan.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.business.homepage.HomePageActivity;
import cn.ralvefen.hengdehuishouyuan.business.hsj.detial.HsjDetialActivity;
import cn.ralvefen.hengdehuishouyuan.business.map.MapActivity;
import cn.ralvefen.hengdehuishouyuan.utils.ChangeNicknameDialog;
import cn.ralvefen.hengdehuishouyuan.utils.NoMoneyDialog;
import stubserver.RecyclerServer;

/** A tall screen, so every machine row and bucket is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-h2000dp")
public class MachineJobsTest {
    /**
     * The stub server handed back by reset(); tests read the open commands it recorded from it.
     */
    private RecyclerServer server;
    /**
     * The home screen's controller is kept so a test can drive it through pause, stop and destroy.
     */
    private ActivityController<HomePageActivity> screen;
    private HomePageActivity home;
    /**
     * Root view of the sub-tab fragment that list() last showed; it is null until list() has run.
     */
    private View listFragment;

    @Before
    public void setUp() {
        // The server has to be reset and the collector logged in before the home activity is
        // built, because setup() creates the screen straight away.
        server = reset();
        login();
        screen = Robolectric.buildActivity(HomePageActivity.class).setup();
        home = screen.get();
    }

    @Test
    public void tabsListTheMachinesOfEachFilter() {
        // Expected machine numbers per tab, in adapter order. Tab 0 holds all four seeded
        // machines, and tabs 1 and 2 each hold a subset. An index into each inner array is both
        // the adapter position and the row to check.
        String[][] want = {{"M0001", "M0002", "M0003", "M0004"}, {"M0002", "M0004"}, {"M0003", "M0004"}};
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView rows = list(tab);
            // The count is checked first, so a missing or extra row fails before any view holder
            // is looked up.
            assertEquals(want[tab].length, rows.getAdapter().getItemCount());
            for (int i = 0; i < want[tab].length; i++) {
                // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
                // the h2000dp qualifier is what keeps all four rows bound.
                assertShows(text(rows.findViewHolderForAdapterPosition(i).itemView), want[tab][i]);
            }
        }
    }

    @Test
    public void loadMoreUntilAnEmptyPageThenPullToRefresh() {
        // Calling list(0) also sets listFragment, which the next lines read the refresh layout
        // from.
        RecyclerView rows = list(0);
        SmartRefreshLayout layout = listFragment.findViewById(R.id.refreshLayout);
        TextView footer = ((View) layout.getRefreshFooter()).findViewById(R.id.srl_classics_title);
        String nothing = home.getString(R.string.srl_footer_nothing);
        // Loading more is done once the layout is idle and the footer shows the library's "nothing
        // more" string, which means the next page came back empty. The count then stays at 4.
        layout.autoLoadMore();
        // autoRefresh below does nothing until the load-more animation has ended.
        waitRunning(() -> layout.getState() == RefreshState.None && nothing.equals(footer.getText().toString()));
        assertEquals(4, rows.getAdapter().getItemCount());

        // A refresh counts as done once the footer no longer shows the "nothing more" text. The
        // count of 4 shows the first page replaced the rows rather than adding to them, and the
        // hidden empty image shows the list is not treated as empty.
        layout.autoRefresh();
        waitRunning(() -> layout.getState() == RefreshState.None && !nothing.equals(footer.getText().toString()));
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, listFragment.findViewById(R.id.emptyIV).getVisibility());
    }

    @Test
    public void rowOpensTheMachineDetail() {
        // Adapter position 1 of tab 0 is M0002, as the want array in the first test lists.
        click(list(0).findViewHolderForAdapterPosition(1).itemView);
        Intent intent = started(home);
        // The detail screen receives the machine's id as the int extra "id", and for M0002 that id
        // is 2.
        assertEquals(2, intent.getIntExtra("id", -1));
        assertShows(text(detail(intent).findViewById(R.id.contentFl)), "M0002");
    }

    @Test
    public void mapShowsTheMachinesPlace() {
        // Machine id 1 is compared against the seed entry for M0001 below.
        HsjDetialActivity detail = detail(1);
        click(detail, R.id.toMapIv);
        // The map screen is built from the intent the detail screen started, so it receives the
        // same extras the app passes.
        Activity map = Robolectric.buildActivity(MapActivity.class, started(detail)).setup().get();
        JsonObject m = machine("M0001");
        String place = text(map.findViewById(R.id.contentFl));
        // Each of the four seed fields must appear somewhere in the map screen's text. The failure
        // message is the whole text.
        for (String k : new String[]{"title", "address", "lat", "lng"}) {
            assertTrue(place, place.contains(m.get(k).getAsString()));
        }
    }

    @Test
    public void openingABucketCommandsTheMachine() {
        openFirstBucket(detail(1));
        // The bucket-opened confirmation appears as a ChangeNicknameDialog, so the wait tests for
        // that class.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChangeNicknameDialog);
        Dialog opened = ShadowDialog.getLatestDialog();
        assertTrue(text(opened.findViewById(android.R.id.content)).contains("分类桶已打开"));
        // Exactly one open command reaches the server, naming machine M0001 and type_id 1 for its
        // first bucket.
        assertEquals(1, server.opens().size());
        JsonObject cmd = server.opens().get(0);
        assertEquals("M0001", cmd.get("macno").getAsString());
        assertEquals(1, cmd.get("type_id").getAsInt());
        click(opened.findViewById(R.id.cancle_linearlayout));
        assertFalse(opened.isShowing());
    }

    @Test
    public void anOfflineMachineRefusesToOpen() {
        // For machine 3 the refusal appears as a NoMoneyDialog, and the server records no open
        // command at all.
        openFirstBucket(detail(3));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoMoneyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.opens().isEmpty());
    }

    @Test
    public void closingHomeDropsAListReplyStillOnItsWay() throws InterruptedException {
        // list(0) runs first, so the tab views exist and the first load has finished before the
        // race below.
        list(0);
        Fragment hsj = ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.homeViewPager)).getAdapter()).getItem(0);
        SlidingTabLayout tabs = hsj.getView().findViewById(R.id.tabLayout);
        // The full tab asks for its rows, and the screen closes before the reply is handled.
        ((View) tabs.getTitleView(1).getParent()).performClick();
        // Sleeps in 15 ms steps, up to 400 of them (about 6 s), while the main looper is idle. The
        // loop stops as soon as the reply posts work, so the screen is destroyed with that work
        // still queued.
        for (int i = 0; i < 400 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(15);
        }
        // Idling after destroy runs the queued reply against the closed screen. The test has no
        // assertion, so it passes as long as nothing is thrown.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the sub-tab of the machines tab and waits for its rows. */
    private RecyclerView list(int tab) {
        Fragment hsj = ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.homeViewPager)).getAdapter()).getItem(0);
        SlidingTabLayout tabs = hsj.getView().findViewById(R.id.tabLayout);
        // The click goes to the title view's parent, the tab's container.
        click((View) tabs.getTitleView(tab).getParent());
        ViewPager pager = hsj.getView().findViewById(R.id.viewPager);
        // Records the fragment's view in listFragment as a side effect, for tests that need the
        // refresh layout or the empty image.
        listFragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        RecyclerView rows = listFragment.findViewById(R.id.recyclerView);
        // An item count alone does not mean rows are bound, so the wait also needs a view holder
        // at position 0.
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.findViewHolderForAdapterPosition(0) != null);
        return rows;
    }

    private static HsjDetialActivity detail(int id) {
        return detail(new Intent(RuntimeEnvironment.getApplication(), HsjDetialActivity.class).putExtra("id", id));
    }

    private static HsjDetialActivity detail(Intent intent) {
        HsjDetialActivity detail = Robolectric.buildActivity(HsjDetialActivity.class, intent).setup().get();
        // The wait for at least one bucket row lets openFirstBucket take child 0 safely.
        waitFor(() -> ((ListView) detail.findViewById(R.id.listView)).getChildCount() > 0);
        return detail;
    }

    private static void openFirstBucket(HsjDetialActivity detail) {
        click(((ListView) detail.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.open_recycler_textview));
    }

    /** The machine's number, online state, address and each bucket's fill, as the seed has them. */
    private void assertShows(String shown, String macno) {
        JsonObject m = machine(macno);
        List<String> want = new ArrayList<>();
        want.add("设备编号：" + macno);
        // is_offline equal to 1 selects the Offline string, and any other value selects Online.
        want.add(home.getString(m.get("is_offline").getAsInt() == 1 ? R.string.Offline : R.string.Online));
        want.add(m.get("address").getAsString());
        for (JsonElement e : m.getAsJsonArray("reclaimer")) {
            JsonObject b = e.getAsJsonObject();
            // A bucket with current_size 12 and unit 1 gives "title(12公斤)", and any other unit
            // gives "个". A capacity of 80 adds "80%".
            want.add(b.get("title").getAsString() + "(" + b.get("current_size").getAsString()
                    + (b.get("unit").getAsInt() == 1 ? "公斤" : "个") + ")");
            want.add(b.get("capacity").getAsString() + "%");
        }
        for (String w : want) {
            // Only containment is checked, so the order of the strings and any extra text in the
            // row do not matter.
            assertTrue(shown + " lacks " + w, shown.contains(w));
        }
    }

    private static JsonObject machine(String macno) {
        // seed.json is read and parsed again from the classpath on every call, with nothing
        // cached.
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(RecyclerServer.class
                .getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("macno").getAsString().equals(macno)) {
                return e.getAsJsonObject();
            }
        }
        // An unknown machine number fails the test, with that number as the message.
        throw new AssertionError(macno);
    }

    /** The texts of a view and its descendants, joined by "|". */
    private static String text(View v) {
        // Depth-first and in pre-order: a layout holding TextViews "A" and "B" gives "A|B|". An
        // empty TextView still adds "|", and views that are neither TextViews nor groups add
        // nothing.
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
