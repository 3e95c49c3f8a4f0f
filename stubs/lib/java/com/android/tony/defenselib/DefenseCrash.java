// Stand-in for DefenseCrash: reports uncaught throwables and keeps the main looper running after a crash.
package com.android.tony.defenselib;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.tony.defenselib.handler.IExceptionHandler;

public final class DefenseCrash {

    private static IExceptionHandler handler;

    /** Nothing to prepare; install does the work. */
    public static void initialize() {
    }

    public static void install(IExceptionHandler exceptionHandler) {
        handler = exceptionHandler;
        // A crashed background thread ends; its throwable is only reported.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handler.onCaughtException(thread, throwable, false));
        // Robolectric drives the main looper from the test: a loop inside it would hang the test.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            new Handler(Looper.getMainLooper()).post(DefenseCrash::loop);
        }
    }

    /** Runs the main looper again after every crash on it, so the main thread never dies. */
    private static void loop() {
        boolean safeMode = false;
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable throwable) {
                if (!safeMode) {
                    safeMode = true;
                    handler.onEnterSafeMode();
                }
                handler.onCaughtException(Looper.getMainLooper().getThread(), throwable, true);
                if (inChoreographer(throwable)) {
                    handler.onMayBeBlackScreen(throwable);
                }
            }
        }
    }

    /** A crash while measuring, laying out or drawing may leave a blank screen. */
    private static boolean inChoreographer(Throwable throwable) {
        for (StackTraceElement element : throwable.getStackTrace()) {
            if ("android.view.Choreographer".equals(element.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
