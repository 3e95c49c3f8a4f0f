/*
 * Checks runtime permissions and requests the missing ones, keeping the callback in a field
 * between the request and the result the activity passes back.
 */
package cn.ralvefen.hengdehuishouyuan.utils.permission.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.ralvefen.hengdehuishouyuan.utils.permission.callback.PermissionCallBack;

/**
 * Requests runtime permissions; the activity forwards its onRequestPermissionsResult here.
 */
public class PermissonsUtils {

    /**
     * Results carrying any other request code are ignored.
     */
    private static final int REQUEST_CODE = 1001;
    private PermissionCallBack mCallBack;

    /**
     * Calls passed() at once when all are granted, otherwise after the user grants them all.
     */
    public void requestPermission(Activity activity, String[] permissions, PermissionCallBack callBack) {
        mCallBack = callBack;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is requested again, granted entries included, as soon as one is
                // missing.
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        callBack.passed();
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array means the request was interrupted, so the callback is not called.
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // One denial ends here with no callback of any kind.
                return;
            }
        }
        mCallBack.passed();
    }
}
