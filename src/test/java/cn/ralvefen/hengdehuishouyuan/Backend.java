package cn.ralvefen.hengdehuishouyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import java.util.function.BooleanSupplier;

import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;
import io.reactivex.Observable;
import stubserver.RecyclerServer;

import com.lzy.okgo.model.Response;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper: one replacement backend per sandbox, the app pointed at it, a collector logged in
 * the way the login screen does it, and waits that idle the main looper until replies arrive.
 */
public final class Backend {
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "abc123";
    private static RecyclerServer server;

    private Backend() {}

    /** Starts the backend once, points the app at it, and reseeds its data for a new test. */
    public static RecyclerServer reset() {
        if (server == null) {
            try {
                server = RecyclerServer.start(0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            System.setProperty("recycler.base_url", server.baseUrl());
        }
        assertEquals(server.baseUrl(), Urls.BASE_URL);
        server.reset();
        ButterKnifeReset.reset();
        return server;
    }

    /** Logs the collector in with ServiceApi and SpUtils, as LoginActivity does. */
    public static void login() {
        HttpResult result = await(ServiceApi.getInstance().getPwdLogin(MOBILE, PASSWORD));
        assertEquals(result.getMsg(), Urls.CODE_SUCCESS, result.getCode());
        SpUtils.saveUserInfo(result.getData());
    }

    /** Subscribes and waits for the reply on the main looper. */
    public static HttpResult await(Observable<Response<HttpResult>> call) {
        HttpResult[] out = new HttpResult[1];
        call.subscribe(r -> out[0] = r.body(), e -> fail(e.toString()));
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** Idles the main looper until the condition holds (replies come from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /** Like waitFor, but lets the main looper's clock run, for animations and delayed steps. */
    public static void waitRunning(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last (Robolectric records it instead of starting it). */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the screen the given one started last, from its intent, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    public static void back(Activity to, Intent request, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
