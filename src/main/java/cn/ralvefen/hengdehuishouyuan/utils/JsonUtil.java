package cn.ralvefen.hengdehuishouyuan.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson with its default naming: JSON keys equal the field names.
 */
public class JsonUtil {

    private static final Gson sGson = new Gson();

    /**
     * The text "null" gives null; malformed JSON throws JsonSyntaxException.
     */
    public static <T> T parserJsonToObject(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }

    public static <T> T parserJsonToArray(String json, TypeToken<T> typeToken) {
        return sGson.fromJson(json, typeToken.getType());
    }
}
