/*
 * Robolectric tests of the special-order declaration flow: the my tab's row opens a list of
 * declarable orders, a row opens a form showing the order and its item types, and the form uploads
 * picked photos and submits them with a description, which the records screen then pages through.
 * Each test starts from the server that reset() returns, after login(). The helpers build on each
 * other in the order list(), form(), choose(), pick(). Each helper starts the next activity from
 * the intent the previous screen launched and waits for its reply before returning. Photos are
 * written to shared storage so the image grid finds them, and pick() waits on the form's uploading
 * counter.
 */
package cn.ralvefen.hengdehuishouyuan.jobs;

import static cn.ralvefen.hengdehuishouyuan.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.business.hsj.adapter.DeclarationRecordAdapter;
import cn.ralvefen.hengdehuishouyuan.business.homepage.HomePageActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.DeclarationRecordActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.SpecialorderdeclarationActivity;
import cn.ralvefen.hengdehuishouyuan.business.my_activitys.SpecialorderdeclarationdetailsActivity;
import stubserver.RecyclerServer;

@RunWith(RobolectricTestRunner.class)
public class SpecialOrderJobsTest {
    /**
     * Replaced before every test; its declarations() list holds the submitted forms that the tests
     * wait on and inspect.
     */
    private RecyclerServer server;

    @Before
    public void setUp() {
        // The waits on declarations().size() count from what reset() leaves, so this must run
        // before any test submits.
        server = reset();
        login();
    }

    @Test
    public void myTabListsTheDeclarableOrders() {
        SpecialorderdeclarationActivity a = list();
        RecyclerView rv = a.findViewById(R.id.special_order_recyclerview);
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        assertEquals("东城区和平里街道9号4单元", text(row, R.id.cpmpany_name_textview));
        assertTrue(text(row, R.id.order_num_textview).endsWith("R202404280003"));
        // day() formats the epoch seconds as yyyy-MM-dd in the default time zone, the same way the
        // expected form date is built.
        assertEquals(day(1714179600), text(row, R.id.order_create_date_textview));
        assertEquals("朝阳区望京西园二区8号楼", text(row(rv, 1), R.id.cpmpany_name_textview));
    }

    @Test
    public void rowOpensTheFormWithTheOrderAndItemTypes() {
        SpecialorderdeclarationdetailsActivity f = form();
        // The row passes the order id as the string extra "oid"; the submission later carries it
        // back as the number 3.
        assertEquals("3", f.getIntent().getStringExtra("oid"));
        assertEquals("东城区和平里街道9号4单元", text(f, R.id.cpmpany_detial_name_textview));
        assertEquals("订单编号：R202404280003", text(f, R.id.order_detial_num_textview));
        assertEquals("订单日期：" + day(1714179600), text(f, R.id.order_detial_create_date_textview));
        RecyclerView items = f.findViewById(R.id.types_and_quantity_of_abnormal_items_recyclerview);
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("纸类", text(row(items, 0), R.id.abnormal_textview));
        assertEquals("台", text(row(items, 2), R.id.weight_num_textview));
    }

    @Test
    public void pickedPhotosAreUploadedAndSubmittedWithTheDescription() throws Exception {
        SpecialorderdeclarationdetailsActivity f = form();
        // pick() returns only after both uploads end, so the commit below already has both URLs.
        List<File> files = pick(f, 2);
        ((EditText) f.findViewById(R.id.input_declation_content_edittext)).setText("少了一袋纸");
        click(f, R.id.special_order_commit_btn);
        waitFor(() -> server.declarations().size() == 1);
        JsonObject d = server.declarations().get(0);
        assertEquals(3, d.get("oid").getAsInt());
        assertEquals("少了一袋纸", d.get("desc").getAsString());
        HashSet<String> sent = new HashSet<>(), stored = new HashSet<>();
        // pic is a comma-joined list of upload URLs; each one is fetched back and its bytes are
        // compared as a set with the files choose() wrote, so order does not matter but every file
        // must arrive.
        for (String url : d.get("pic").getAsString().split(",")) {
            try (InputStream in = new URL(url).openStream()) {
                sent.add(new String(in.readAllBytes()));
            }
        }
        for (File file : files) {
            stored.add(new String(Files.readAllBytes(file.toPath())));
        }
        assertEquals(stored, sent);
    }

    @Test
    public void previewDeletesAPickedPhoto() {
        SpecialorderdeclarationdetailsActivity f = form();
        pick(f, 2);
        RecyclerView grid = f.findViewById(R.id.upload_image_recyclerView);
        // Tapping the first photo tile opens the preview at position 0 of two photos, hence "1/2".
        row(grid, 0).performClick();
        Intent open = started(f);
        ImagePreviewDelActivity p = Robolectric.buildActivity(ImagePreviewDelActivity.class, open).setup().get();
        // The preview's content root is a vertical layout whose first child is the bar, holding
        // the counter and then the delete button.
        ViewGroup bar = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
        bar = (ViewGroup) bar.getChildAt(0);
        assertEquals("1/2", ((TextView) bar.getChildAt(0)).getText().toString());
        // Deleting one of the two leaves one photo in the list the preview hands back when it is
        // left.
        click(bar.getChildAt(1));
        p.onBackPressed();
        back(f, open, p);
        // Two tiles means one photo plus the add tile, which choose() treats as the last tile.
        assertEquals(2, grid.getAdapter().getItemCount());
        click(f, R.id.special_order_commit_btn);
        waitFor(() -> server.declarations().size() == 1);
        assertEquals(1, server.declarations().get(0).get("pic").getAsString().split(",").length);
    }

    @Test
    public void aSecondPickAddsToTheFirst() {
        SpecialorderdeclarationdetailsActivity f = form();
        pick(f, 1);
        pick(f, 1);
        // One photo from each pick plus the add tile: 1 + 1 + 1 = 3.
        assertEquals(3, ((RecyclerView) f.findViewById(R.id.upload_image_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void submitWaitsForTheRunningUploads() {
        SpecialorderdeclarationdetailsActivity f = form();
        synchronized (server) { // the server answers no request while the test holds its lock
            // choose() rather than pick(), so both uploads are still running when commit is
            // clicked.
            choose(f, 2);
            click(f, R.id.special_order_commit_btn);
        }
        // The commit is refused with this toast instead of being sent.
        assertEquals(f.getString(R.string.pictures_still_uploading), toast());
        // imagelist is read by reflection as a map; once the lock is released both uploads finish
        // and it holds two entries.
        Map<?, ?> urls = ReflectionHelpers.getField(f, "imagelist");
        waitFor(() -> urls.size() == 2);
    }

    @Test
    public void recordsListTheDeclarationsPageByPage() {
        SpecialorderdeclarationdetailsActivity f = form();
        pick(f, 1);
        EditText desc = f.findViewById(R.id.input_declation_content_edittext);
        // Eleven submissions reuse the one uploaded photo, one more than the ten rows of the first
        // page, so a second page exists.
        for (int i = 1; i <= 11; i++) {
            desc.setText("说明" + i);
            click(f, R.id.special_order_commit_btn);
            int n = i;
            waitFor(() -> server.declarations().size() == n);
        }
        SpecialorderdeclarationActivity l = list();
        click(l, R.id.order_record_textview);
        DeclarationRecordActivity r = Robolectric.buildActivity(DeclarationRecordActivity.class, started(l)).setup().get();
        RecyclerView rv = r.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        View first = row(rv, 0);
        // Row 0 holds the last submission, 说明11, so the newest comes first.
        assertEquals("R202404280003", text(first, R.id.order_delar_num_textview));
        assertEquals("说明11", text(first, R.id.delaration_record_content_textview));
        RecyclerView info = first.findViewById(R.id.yichang_detial_recyclerview);
        assertEquals(1, info.getAdapter().getItemCount());
        // declarations().get(10) is the eleventh submission; its pic string must reach the row
        // data unchanged.
        assertEquals(server.declarations().get(10).get("pic").getAsString(),
                ((DeclarationRecordAdapter) rv.getAdapter()).getData().get(0).pic);
        SmartRefreshLayout layout = r.findViewById(R.id.refreshLayout);
        // The second page adds the one remaining declaration, giving 11 rows.
        r.onLoadMore(layout);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // A third load finds nothing more; each poll advances the main looper 400 ms so the
        // layout's delayed work can run before mFooterNoMoreData is read.
        r.onLoadMore(layout);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            return ReflectionHelpers.<Boolean>getField(layout, "mFooterNoMoreData");
        });
        assertEquals(11, rv.getAdapter().getItemCount());
        // A refresh reloads only the first page, back to ten rows.
        r.onRefresh(layout);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // The rows were bound again: their nested lists keep one spacing each.
        assertEquals(1, ((RecyclerView) row(rv, 0).findViewById(R.id.yichang_detial_recyclerview)).getItemDecorationCount());
    }

    @Test
    public void recordsWithoutDeclarationsShowTheEmptyNote() {
        SpecialorderdeclarationActivity l = list();
        click(l, R.id.order_record_textview);
        DeclarationRecordActivity r = Robolectric.buildActivity(DeclarationRecordActivity.class, started(l)).setup().get();
        // A fresh server has no declarations, so the empty note must become visible.
        waitFor(() -> r.findViewById(R.id.emptyTv).getVisibility() == View.VISIBLE);
    }

    /** The list screen as the my tab's special-order row opens it, once its reply is shown. */
    private SpecialorderdeclarationActivity list() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Switches to the my tab, which holds the special-order row clicked next.
        click(home, R.id.tabMyTv);
        click(home, R.id.order_she_relativelayout);
        Intent next = started(home);
        // Fails early if the row launched another screen.
        assertEquals(SpecialorderdeclarationActivity.class.getName(), next.getComponent().getClassName());
        SpecialorderdeclarationActivity a = Robolectric.buildActivity(SpecialorderdeclarationActivity.class, next).setup().get();
        RecyclerView rv = a.findViewById(R.id.special_order_recyclerview);
        // The list is filled asynchronously; returning before the first rows arrive would make
        // row() find nothing.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return a;
    }

    /** The form the list's first row opens, once its reply is shown. */
    private SpecialorderdeclarationdetailsActivity form() {
        SpecialorderdeclarationActivity l = list();
        click(row(l.findViewById(R.id.special_order_recyclerview), 0));
        SpecialorderdeclarationdetailsActivity f =
                Robolectric.buildActivity(SpecialorderdeclarationdetailsActivity.class, started(l)).setup().get();
        // The name text stays empty until the detail reply has been shown.
        waitFor(() -> !text(f, R.id.cpmpany_detial_name_textview).isEmpty());
        return f;
    }

    /** Picks n images and waits for their uploads. */
    private List<File> pick(SpecialorderdeclarationdetailsActivity f, int n) {
        List<File> files = choose(f, n);
        // uploading is the form's count of uploads in flight, read by reflection; 0 means every
        // upload started by choose() has ended.
        AtomicInteger uploading = ReflectionHelpers.getField(f, "uploading");
        waitFor(() -> uploading.get() == 0);
        return files;
    }

    /** Writes n new images to shared storage and picks them in the grid, which starts their uploads. */
    private List<File> choose(SpecialorderdeclarationdetailsActivity f, int n) {
        RecyclerView tiles = f.findViewById(R.id.upload_image_recyclerView);
        // The add tile is last, so its index is the number of photos already picked; it also
        // numbers the new files, so after one photo a second call writes p1.png instead of
        // overwriting p0.png.
        int first = tiles.getAdapter().getItemCount() - 1;
        File[] files = new File[n];
        try {
            for (int i = 0; i < n; i++) {
                // Written under DCIM on shared storage, where the image grid looks for images.
                files[i] = new File(Environment.getExternalStorageDirectory(), "DCIM/p" + (first + i) + ".png");
                files[i].getParentFile().mkdirs();
                Files.write(files[i].toPath(), ("image " + (first + i)).getBytes());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Tapping the add tile launches the image grid.
        click(row(tiles, first));
        Intent open = started(f);
        ImageGridActivity g = Robolectric.buildActivity(ImageGridActivity.class, open).setup().get();
        // The grid screen's root holds the 完成 button first and the grid second.
        ViewGroup root = (ViewGroup) ((ViewGroup) g.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        for (int i = first; i < first + n; i++) {
            // Files sort by name, so for fewer than ten the new images p(first)..p(first+n-1) sit
            // at grid positions first..first+n-1.
            grid.performItemClick(null, i, i);
        }
        // 完成 returns the selected paths to the form, which starts their uploads.
        click(root.getChildAt(0));
        back(f, open, g);
        return Arrays.asList(files);
    }

    /**
     * Idles the main looper so pending adapter changes apply, then lays the list out 1080 by 5000
     * so the requested row has a view holder; a row beyond that height would give null and fail
     * here.
     */
    private static View row(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Converts epoch seconds to milliseconds and formats them as yyyy-MM-dd in the default time
     * zone.
     */
    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
