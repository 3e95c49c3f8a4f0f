/*
 * Shows short toasts either freely queued or, through showOne, one at a time by cancelling the one
 * kept in a static field.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * show posts a new short toast each time; showOne replaces the previous showOne toast.
 */
public class ToastUtil {

    private static Toast sToast;

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showOne(Context context, int resId) {
        showOne(context, context.getString(resId));
    }

    public static void showOne(Context context, String text) {
        // Cancelling first makes rapid calls replace the text instead of queueing.
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context keeps the static field from holding an activity alive.
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
