/*
 * Sets up process-wide services and crash handling for the app. attachBaseContext installs
 * DefenseCrash before onCreate runs, with this class as the handler that logs caught exceptions
 * and restarts the app when a black screen is reported. onCreate stores the static instance and a
 * main-thread Handler, turns on file logging, then configures LiveEventBus and SpUtils. restartApp
 * schedules LoginActivity through AlarmManager and then ends the process.
 */
package cn.ralvefen.hengdehuishouyuan.base.support;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.ralvefen.hengdehuishouyuan.business.login.LoginActivity;
import cn.ralvefen.hengdehuishouyuan.utils.LogPlus;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;

import com.android.tony.defenselib.DefenseCrash;
import com.android.tony.defenselib.handler.IExceptionHandler;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.bugly.crashreport.CrashReport;

public class BaseApp extends Application implements IExceptionHandler {
    private Handler uiHandler;
    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static BaseApp instance;
    public static String languageall = "2";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Application.onCreate runs on the main thread, so this Handler binds to the main looper.
        uiHandler = new Handler();
        LogPlus.setSaveLogToFile(true,"w");
        init();
    }

    protected void init() {
        initEventBus();
        initSharedPreferences();
    }

    private void initBugly() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initEventBus() {
        LiveEventBus.config()
                .lifecycleObserverAlwaysActive(true)//生命周期感应
                .autoClear(true)
                .enableLogger(true)//用于控制日志开关
                .setContext(this);
    }

    private void initSharedPreferences() {
        SpUtils.init(this);
    }

    private void initHttp() {

    }

    public static BaseApp getInstance() {
        return instance;
    }

    public Handler getUIHandler() {
        return uiHandler;
    }

    public void runOnUiThread(Runnable r) {
        // Runs r inline when already on the main thread; from any other thread it is queued, so
        // callers cannot rely on it having run when this returns.
        if (Thread.currentThread() != uiHandler.getLooper().getThread()) {
            uiHandler.post(r);
        } else {
            r.run();
        }
    }


    @Override
    public void onTerminate() {
        super.onTerminate();

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so crashes during the rest of startup already reach
        // this handler.
        DefenseCrash.initialize();
        DefenseCrash.install(this);
    }

    @Override
    public void onCaughtException(Thread thread, Throwable throwable, boolean uncaughtException) {
        throwable.printStackTrace();
        LogPlus.e("###异常 -> " + LogPlus.getStackTraceInfo(throwable));
    }

    @Override
    public void onEnterSafeMode() {
        LogPlus.d("###########onEnterSafeMode###########");
    }

    @Override
    public void onMayBeBlackScreen(Throwable e) {
        //就重启
        restartApp(0);
    }

    public void restartApp(long delay) {
        Intent intent = new Intent(this, LoginActivity.class);
        PendingIntent restartIntent = PendingIntent.getActivity(this, 123456, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // A delay of 0 schedules the launch 100 ms from now; any other value is used as the
        // absolute RTC trigger time in milliseconds, not as an offset.
        mgr.set(AlarmManager.RTC, delay == 0 ? System.currentTimeMillis() + 100 : delay, restartIntent);
        // Kills the process right after scheduling; the alarm then relaunches LoginActivity.
        System.exit(0);
    }
}
