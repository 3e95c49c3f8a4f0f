/*
 * Reads the installed app's version name from the package manager, taking the context from the
 * BaseApp instance so callers pass none.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.ralvefen.hengdehuishouyuan.base.support.BaseApp;

public class DeviceUtil {

    /**
     * Returns the app's versionName, or "" if the package lookup fails.
     */
    public static String getPackageVersion() {
        Context context = BaseApp.getInstance();
        try {
            // Flags 0 requests no optional package details; only versionName is read from the
            // result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
