/*
 * A static logging facade over android.util.Log that drops entries below a minimum level and
 * stamps each entry with the caller's method, file and line. It can also mirror entries to a daily
 * file on external storage. Every public v/d/i/w/e overload funnels into log(). log() builds the
 * tag and message and writes to Logcat; when file saving is on, it queues an append on a
 * three-thread pool and then notifies the listener. init() and setSaveLogToFile() set static state
 * that every later call reads, including the file name used by all the path builders.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 日志工具
 */
public class LogPlus {

    // 谨慎设为true，因为直接保存到文件，随着时间越久，文件会变得很大
    private static boolean isSaveToFile;
    // 根据项目具体来命名
    private static String logFileName;
    /**
     * Fixed pool of three worker threads for file writes. Entries can be appended from different
     * threads, so lines in the file may not follow call order.
     */
    private static Executor threadPoolExecutor = Executors.newFixedThreadPool(3);
    /**
     * Holds one formatter pair per thread, because SimpleDateFormat must not be shared between
     * threads; each pool thread creates its own pair on first use.
     */
    private static ThreadLocal<MultiSimpleDateFormat> threadLocal = new ThreadLocal<>();
    /**
     * Called only from log() while file saving is enabled, on the thread that made the log call.
     */
    private static ILogListener logListener;

    /**
     * Bundles the day-stamp formatter used in file names with the millisecond timestamp formatter
     * used inside log lines.
     */
    private static class MultiSimpleDateFormat {

        public SimpleDateFormat yyyyMMdd;
        public SimpleDateFormat yyyyMMddHHmmssSSS;

        public MultiSimpleDateFormat(SimpleDateFormat yyyyMMdd, SimpleDateFormat yyyyMMddHHmmssSSS) {
            this.yyyyMMdd = yyyyMMdd;
            this.yyyyMMddHHmmssSSS = yyyyMMddHHmmssSSS;
        }
    }

    // 日志等级取值同 android.util.Log：2=VERBOSE，3=DEBUG，4=INFO，5=WARN，6=ERROR
    private static int sCurrentLogLevel = Log.DEBUG;

    /**
     * Kept only in source; it marks int parameters that are meant to hold a Log level constant.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
    }

    /**
     * 默认输出日志的前缀
     */
    private static String sPrefix;

    public static ILogListener getLogListener() {
        return logListener;
    }

    public static void setLogListener(ILogListener logListener) {
        LogPlus.logListener = logListener;
    }

    /**
     * @param prefix   日志前缀
     * @param logLevel 输出日志的最小级别
     */
    public static void init(String prefix, @LogLevel int logLevel) {
        // A null or blank prefix leaves any earlier prefix in place, so this method cannot clear a
        // prefix once one is set.
        if (prefix != null) {
            prefix = prefix.trim();
            if (prefix.length() > 0) {
                sPrefix = prefix;
            }
        }
        // The level is always replaced, even when the prefix is ignored.
        sCurrentLogLevel = logLevel;
    }

    /**
     * Every overload below adds exactly one stack frame before log(), which the frame index in
     * log() depends on. Overloads without a tag pass null, so the caller's class name becomes the
     * tag.
     */
    public static void v(String tag, String msg, Throwable t) {
        log(Log.VERBOSE, tag, msg, t);
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void v(String msg, Throwable t) {
        log(Log.VERBOSE, null, msg, t);
    }

    public static void v(String msg) {
        log(Log.VERBOSE, null, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        log(Log.DEBUG, tag, msg, t);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void d(String msg, Throwable t) {
        log(Log.DEBUG, null, msg, t);
    }

    public static void d(String msg) {
        log(Log.DEBUG, null, msg, null);
    }

    public static void i(String tag, String msg, Throwable t) {
        log(Log.INFO, tag, msg, t);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void i(String msg, Throwable t) {
        log(Log.INFO, null, msg, t);
    }

    public static void i(String msg) {
        log(Log.INFO, null, msg, null);
    }

    public static void w(String tag, String msg, Throwable t) {
        log(Log.WARN, tag, msg, t);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void w(String msg, Throwable t) {
        log(Log.WARN, null, msg, t);
    }

    public static void w(String msg) {
        log(Log.WARN, null, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg, t);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void e(String msg, Throwable t) {
        log(Log.ERROR, null, msg, t);
    }

    public static void e(String msg) {
        log(Log.ERROR, null, msg, null);
    }

    private static void log(@LogLevel int logLevel, String tag, String message, Throwable t) {
        // Levels follow android.util.Log ordering, so with DEBUG as the minimum, VERBOSE (2) calls
        // return here before any stack walk.
        if (logLevel < sCurrentLogLevel) {
            return;
        }
        // Index 4 skips the stack-trace frames themselves, log() and the public wrapper to reach
        // the code that called LogPlus. Calling log() through any other number of wrappers would
        // report the wrong location.
        StackTraceElement callerCaller = Thread.currentThread().getStackTrace()[4];

        String fileName = callerCaller.getFileName();

        int lineNumber = callerCaller.getLineNumber();

        String methodName = callerCaller.getMethodName();

        StringBuilder logMsgSb = new StringBuilder();

        // Produces a message such as "onCreate(MainActivity.java:42)started", with no separator
        // before the message text.
        logMsgSb.append(methodName).append('(').append(fileName).append(':').append(lineNumber).append(')').append(message);
        String logMsg = logMsgSb.toString();

        // The builder is emptied and reused to build the tag.
        logMsgSb.delete(0, logMsgSb.length());


        if (sPrefix != null) {
            logMsgSb.append(sPrefix).append('_');
        }

        // A blank tag falls back to the caller's simple class name. For example,
        // "a.b.MainActivity" with prefix "App" gives the tag "App_MainActivity"; a nested class
        // keeps its "$" suffix.
        if (tag == null || tag.length() == 0 || tag.trim().length() == 0) {
            String className = callerCaller.getClassName();
            int start = className.lastIndexOf('.') + 1;
            int end = className.length();
            logMsgSb.append(className, start, end);
        } else {
            logMsgSb.append(tag);
        }
        String logTag = logMsgSb.toString();

        // Only the five standard levels print; any other value passes the level filter but reaches
        // no case.
        if (t == null) {
            switch (logLevel) {
                case Log.DEBUG:
                    Log.d(logTag, logMsg);
                    break;
                case Log.ERROR:
                    Log.e(logTag, logMsg);
                    break;
                case Log.INFO:
                    Log.i(logTag, logMsg);
                    break;
                case Log.VERBOSE:
                    Log.v(logTag, logMsg);
                    break;
                case Log.WARN:
                    Log.w(logTag, logMsg);
                    break;
            }
        } else {
            switch (logLevel) {
                case Log.DEBUG:
                    Log.d(logTag, logMsg, t);
                    break;
                case Log.ERROR:
                    Log.e(logTag, logMsg, t);
                    break;
                case Log.INFO:
                    Log.i(logTag, logMsg, t);
                    break;
                case Log.VERBOSE:
                    Log.v(logTag, logMsg, t);
                    break;
                case Log.WARN:
                    Log.w(logTag, logMsg, t);
                    break;
            }
        }

        // Both the file write and the listener depend on this flag, so with saving off the
        // listener is never called.
        if (isSaveToFile) {
            final String tag1 = logTag, msg1 = logMsg;
            final Throwable error = t;
            // Each queued task first removes the file dated 24 hours ago and then appends to
            // today's file. Older files are not touched.
            threadPoolExecutor.execute(() -> {
                deleteYesterdayLogFile();
                saveLogToFile(tag1, msg1, error);
            });
            if (logListener != null) {
                logListener.onLog(tag1, msg1, error);
            }
        }
    }

    /**
     * Appends one entry, then the full stack trace if there is one. It returns silently when no
     * file can be resolved, and it prints I/O failures instead of throwing them.
     */
    private static void saveLogToFile(String tag, String msg, Throwable t) {
        File logFile = getTodayLogFile();
        if (logFile == null) {
            return;
        }
        // Lazily creates this thread's formatter pair, then reads it back.
        MultiSimpleDateFormat dateFormat = threadLocal.get();
        if (dateFormat == null) {
            threadLocal.set(new MultiSimpleDateFormat(
                    new SimpleDateFormat("yyyyMMdd"),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")));
        }
        dateFormat = threadLocal.get();
        if (dateFormat == null) {
            return;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(logFile, true);
            String timeStr = dateFormat.yyyyMMddHHmmssSSS.format(new Date());
            // Line layout: "[ yyyy-MM-dd HH:mm:ss.SSS ] tag ========> message" followed by a
            // newline, encoded with the platform default charset.
            String log = String.format("[ %s ] %s ========> %s\n", timeStr, tag, msg);
            fos.write(log.getBytes());
            if (t != null) {
                fos.write(getStackTraceInfo(t).getBytes());
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除旧的日志文件
     */
    private static void deleteYesterdayLogFile() {
        try {
            // Any failure while resolving or deleting the file is printed and swallowed, so the
            // write that follows still runs.
            File yesterdayLogFile = LogPlus.getYesterdayLogFile();
            if (yesterdayLogFile != null && yesterdayLogFile.exists()) {
                yesterdayLogFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否需要写入文件，写入正式环境问价里需设置false
     *
     * @param bool
     */
    public static void setSaveLogToFile(boolean bool, String fileName) {
        // The name is used verbatim as the file-name prefix and is read when each path is built,
        // so changing it redirects later writes.
        isSaveToFile = bool;
        logFileName = fileName;
    }

    /**
     * Builds "<external storage root>/<logFileName>_<yyyyMMdd>.log" for the current date on this
     * thread's formatter. The file itself is created by FileOutputStream on first append.
     */
    public static File getTodayLogFile() {
        MultiSimpleDateFormat dateFormat = threadLocal.get();
        if (dateFormat == null) {
            threadLocal.set(new MultiSimpleDateFormat(
                    new SimpleDateFormat("yyyyMMdd"),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")));
        }
        dateFormat = threadLocal.get();
        if (dateFormat == null) {
            return null;
        }

        File sdCardDir = Environment.getExternalStorageDirectory();
        String todayTimeName = dateFormat.yyyyMMdd.format(new Date());
        return new File(String.format("%s/%s_%s.log", sdCardDir.toString(), logFileName, todayTimeName));
    }

    /**
     * The date string goes in unchanged, so it must be in yyyyMMdd form to match the files written
     * by getTodayLogFile().
     */
    public static File getLogFile(String date) {
        File sdCardDir = Environment.getExternalStorageDirectory();
        return new File(String.format("%s/%s_%s.log", sdCardDir.toString(), logFileName, date));
    }

    public static File getYesterdayLogFile() {
        MultiSimpleDateFormat dateFormat = threadLocal.get();
        if (dateFormat == null) {
            threadLocal.set(new MultiSimpleDateFormat(
                    new SimpleDateFormat("yyyyMMdd"),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")));
        }
        dateFormat = threadLocal.get();
        if (dateFormat == null) {
            return null;
        }

        File sdCardDir = Environment.getExternalStorageDirectory();
        // Subtracts 86,400,000 ms, exactly one day, which still fits in an int before widening.
        String yesterdayName = dateFormat.yyyyMMdd.format(new Date(System.currentTimeMillis() - 3600 * 1000 * 24));
        return new File(String.format("%s/%s_%s.log", sdCardDir.toString(), logFileName, yesterdayName));
    }

    /**
     * @param tr Throwable Object
     * @return Throwable stack info.
     */
    public static String getStackTraceInfo(final Throwable tr) {
        // A null throwable gives an empty string. Otherwise the trace is printed into an in-memory
        // writer, and any exception thrown while printing is swallowed, leaving whatever text was
        // written so far.
        if (tr == null)
            return "";
        StringWriter sw = new StringWriter();

        try {
            tr.printStackTrace(new PrintWriter(sw));
        } catch (Exception q) {
        }

        return sw.toString();
    }

    /**
     * Receives the same tag, message and throwable that were logged to Logcat and queued for the
     * file.
     */
    public interface ILogListener {
        void onLog(String tag, String log, Throwable t);
    }

}
