/*
 * Measures and empties the app's cache folders. The internal cache is always included, and the
 * external one only while external storage is mounted. getFolderSize adds up file lengths
 * recursively, and formatSize turns the byte total into KB or MB. deleteContents removes children
 * depth first, so each folder is empty before its own delete is tried.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache directories.
 */
public class CacheUtil {

    /**
     * Returns the total size as text, e.g. "0KB", "12.5KB" or "1.20MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or for an unreadable folder, which then counts as
        // 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir, keeping dir itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteContents(f);
                // Runs after the recursive call, so a folder is emptied before it is deleted; the
                // result is not checked.
                f.delete();
            }
        }
    }

    private static String formatSize(long size) {
        double kb = size / 1024.0;
        // Under 1024 bytes shows 0KB. For example, 12800 bytes is 12.5KB, and 1258291 bytes is
        // 1228.8 KB, which shows as 1.20MB.
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            // Locale.US keeps a dot as the decimal mark on every device.
            return String.format(Locale.US, "%.1fKB", kb);
        }
        return String.format(Locale.US, "%.2fMB", kb / 1024);
    }
}
