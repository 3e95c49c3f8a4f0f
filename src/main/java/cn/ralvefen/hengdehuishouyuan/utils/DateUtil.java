/*
 * Formats the current time and Unix timestamps as local date strings using SimpleDateFormat with
 * the default time zone and locale. A new formatter is created on every call.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static final String yyyyMMddHHmm = "yyyy-MM-dd HH:mm";

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String nowToDate(String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String nowToString() {
        return nowToDate(yyyyMMddHHmm);
    }

    /**
     * 时间戳转日期
     */
    public static String convertTimestamp2Date(Long timestamp_now) {
        // A null argument becomes "null", whose length of 4 makes the next check return "".
        String timestamp = String.valueOf(timestamp_now);
        if (TextUtils.isEmpty(timestamp) || timestamp.length() < 10) {
            return "";
        }
        // 秒级时间戳补成毫秒
        if (timestamp.length() < 13) {
            // Any value of 10 to 12 digits gets "000" appended, so a 10-digit seconds value
            // becomes 13 digits of milliseconds. Values with 13 or more digits are used unchanged.
            timestamp += "000";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(timestamp));
        SimpleDateFormat format = new SimpleDateFormat(yyyyMMddHHmm);
        Date date = calendar.getTime();
        return format.format(date);
    }

    /**
     * 传入时间戳 将时间戳转化为时间
     */
    public static String timeStampToTime(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The string is parsed as milliseconds without the seconds adjustment used above, and text
        // that is not numeric throws NumberFormatException.
        long time = new Long(timestamp);
        Date date = new Date(time);
        String data = format.format(date);
        return data;
    }
}
