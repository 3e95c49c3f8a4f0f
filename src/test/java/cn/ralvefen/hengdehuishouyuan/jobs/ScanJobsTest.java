/*
 * Drives QR scanning and machine login through the scan screens against the stub server. setUp
 * registers a back camera, so the scan view can open one under Robolectric. scanFrames then feeds
 * that camera preview frames built from a generated QR code, until the expected outcome appears.
 * Login tests build the login screen straight from a code extra and read the server's recorded
 * scans to check what was authorised.
 */
package cn.ralvefen.hengdehuishouyuan.jobs;

import static cn.ralvefen.hengdehuishouyuan.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.business.homepage.HomePageActivity;
import cn.ralvefen.hengdehuishouyuan.business.scan.ScanActivity;
import cn.ralvefen.hengdehuishouyuan.business.scan.ScanLoginActivity;
import stubserver.RecyclerServer;

@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    private RecyclerServer server;

    @Before
    public void setUp() throws Exception {
        server = reset();
        login();
        // Without a registered camera, the scan view would have no camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @Test
    public void scanningAMachineCodeOpensItsLogin() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home, R.id.scanTv);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started(home)).setup().get();
        // Only type=2 codes are accepted. The scan screen passes the code on to the login screen
        // and finishes.
        scanFrames(scan, "type=2&code=M0001", scan::isFinishing);
        Intent next = started(scan);
        assertEquals(ScanLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M0001", next.getStringExtra("code"));
    }

    @Test
    public void aCodeWithoutType2IsRefused() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scanFrames(scan, "type=1&code=M0001", () -> "不能识别的二维码".equals(toast()));
        assertFalse(scan.isFinishing());
        assertNull(started(scan));
    }

    @Test
    public void pauseReleasesTheCameraAndResumeScansAgain() throws Exception {
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        // The camera is read before pause, so the test can check that this exact instance was
        // released.
        Camera open = camera(controller.get());
        controller.pause();
        assertTrue(shadowOf(open).isReleased());
        controller.resume();
        // scanFrames fetches the camera again, so the frames go to the one reopened on resume.
        scanFrames(controller.get(), "type=1&code=M0001", () -> "不能识别的二维码".equals(toast()));
    }

    @Test
    public void authorizeLogsTheMachineIn() {
        ScanLoginActivity login = scanLogin("M0001");
        click(login, R.id.loginBtn);
        waitFor(login::isFinishing);
        assertEquals("授权登录成功", toast());
        List<JsonObject> scans = server.scans();
        assertEquals(1, scans.size());
        assertEquals("M0001", scans.get(0).get("macno").getAsString());
        // uid 1 is the user that login() signed in, and it is recorded against the machine.
        assertEquals(1, scans.get(0).get("uid").getAsInt());

        ScanLoginActivity unknown = scanLogin("M9999");
        click(unknown, R.id.loginBtn);
        waitFor(unknown::isFinishing);
        assertEquals("设备不存在", toast());
        // An unknown machine still closes the screen with the server's message, and the count
        // staying at 1 shows no scan was stored.
        assertEquals(1, server.scans().size());
    }

    @Test
    public void cancelCloses() {
        ScanLoginActivity login = scanLogin("M0001");
        click(login, R.id.cancelBtn);
        assertTrue(login.isFinishing());
        // Cancel finishes at once, without any server call.
        assertTrue(server.scans().isEmpty());
    }

    private static ScanLoginActivity scanLogin(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class).putExtra("code", code);
        return Robolectric.buildActivity(ScanLoginActivity.class, intent).setup().get();
    }

    /** Shows the camera preview frames of a QR code holding the text until the condition holds. */
    private static void scanFrames(ScanActivity scan, String text, BooleanSupplier done) throws Exception {
        Camera camera = camera(scan);
        // The preview size is forced to a square 480 by 480, so the frame's byte layout matches
        // what the decoder expects from the camera parameters.
        int size = 480;
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(size, size);
        camera.setParameters(p);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 is a luma plane of width×height bytes followed by half that again of interleaved
        // chroma. With 480 that gives 230400 + 115200 = 345600 bytes.
        byte[] nv21 = new byte[size * size * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            // In the luma plane, index i maps to x = i % 480 and y = i / 480, so i = 481 is pixel
            // (1, 1). Dark modules become 0 and light ones 255. Every chroma byte is set to 128,
            // the neutral value, which leaves a grey image.
            nv21[i] = (byte) (i >= size * size ? 128 : m.get(i % size, i / size) ? 0 : 255);
        }
        ShadowCamera shadow = shadowOf(camera);
        waitFor(() -> {
            shadow.invokePreviewCallback(nv21);
            // Each round feeds one frame, then lets the main looper run for 100 ms, so results
            // posted after decoding can act before the condition is checked.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    /** The camera the scan view holds open. */
    private static Camera camera(ScanActivity scan) throws Exception {
        ZXingView view = scan.findViewById(R.id.zxingview);
        // Walks up the view's class chain looking for a Camera field, since the view exposes no
        // getter. The loop has no end test, so it relies on some class in the chain declaring such
        // a field.
        for (Class<?> c = view.getClass(); ; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Camera.class) {
                    f.setAccessible(true);
                    return (Camera) f.get(view);
                }
            }
        }
    }
}
