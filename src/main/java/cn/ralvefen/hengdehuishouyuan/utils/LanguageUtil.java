/*
 * Switches the app's resource locale between US English and Chinese, keeping the current language
 * name in a shared ThreadLocal. Obtain the ThreadLocal from getInstance and pass it to
 * settingLanguage. Each call flips the language, updates the context's Resources and returns the
 * previous name. The ThreadLocal holds a separate value per thread, so switching on one thread is
 * not seen on another.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 修改内部语言
 */
public class LanguageUtil {
    private static WeakReference<Context> weakReference;


    private static class Holder {
        /**
         * Created when Holder is first touched, which happens on the first getInstance call.
         */
        private static ThreadLocal threadLocal = new ThreadLocal();
    }

    /**
     * 切换语言(设置并保存)
     *
     * @param context this 上下文Context
     * @return 切换前的语言 中/英
     */
    public static String settingLanguage(Context context, ThreadLocal language) {
        // The parameter still holds the context strongly, so get() on the next line returns it.
        weakReference = new WeakReference<>(context);
        Resources resources = weakReference.get().getResources();
        //拿到配置信息
        Configuration configuration = resources.getConfiguration();
        //拿到显示屏
        DisplayMetrics metrics = resources.getDisplayMetrics();
        //获取当前保存的语言
        String curLanguage = (String) language.get();
        //如果为英语则修改成中文.
        if ("English".equals(curLanguage)) {
            configuration.locale = Locale.CHINESE;
            language.set("Chinese");
            Log.e("TAG", "Chinese");
        } else {
            configuration.locale = Locale.US;
            language.set("English");
            Log.e("TAG", "English");
        }
        //更新地区化信息，使最新的设置生效
        resources.updateConfiguration(configuration, metrics);
        // May be null on the first call for a thread.
        return curLanguage;
    }

    public static ThreadLocal getInstance() {
        return Holder.threadLocal;
    }


}
