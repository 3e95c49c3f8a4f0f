package cn.ralvefen.hengdehuishouyuan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.ralvefen.hengdehuishouyuan.common.entity.UserInfoEntity;

/**
 * The app's SharedPreferences: the logged-in user, the push device token and the first-run flag.
 */
public class SpUtils {

    private static final String NAME = "app_prefs";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_DEVICE_TOKEN = "deviceToken";
    private static final String KEY_FIRST_RUN = "asf";

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the login reply's data text, {"userinfo":{...}}.
     */
    public static void saveUserInfo(String json) {
        sp.edit().putString(KEY_USER_INFO, json).apply();
    }

    /**
     * Returns the stored user, or null when no one is logged in.
     */
    public static UserInfoEntity.UserInfo loadUserInfo() {
        String json = sp.getString(KEY_USER_INFO, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtil.parserJsonToObject(json, UserInfoEntity.class).getUserinfo();
    }

    public static void removeUserInfo() {
        sp.edit().remove(KEY_USER_INFO).apply();
    }

    /**
     * Returns "" while no push token is stored.
     */
    public static String loadDeviceToken() {
        return sp.getString(KEY_DEVICE_TOKEN, "");
    }

    /**
     * Reads the first-run flag that putSP("asf", ...) writes; "" until then.
     */
    public static String load() {
        return sp.getString(KEY_FIRST_RUN, "");
    }

    public static void putSP(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
