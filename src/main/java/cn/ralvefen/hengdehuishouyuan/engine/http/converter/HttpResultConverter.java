/*
 * Turns an OkHttp response whose body is a JSON object with code, msg and data keys into a
 * HttpResult, and also keeps the whole body text.
 */
package cn.ralvefen.hengdehuishouyuan.engine.http.converter;

import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;

import com.lzy.okgo.convert.Converter;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpResultConverter implements Converter<HttpResult> {

    @Override
    public HttpResult convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        } else {
            // The body stream is read once into one string; a missing code, msg or data key makes
            // the getter throw out of this method.
            String json = body.string();
            HttpResult httpResult = new HttpResult();
            httpResult.setCode(new JSONObject(json).getInt("code"));
            httpResult.setMsg(new JSONObject(json).getString("msg"));
            httpResult.setData(new JSONObject(json).getString("data"));
            httpResult.alls = json;
            return httpResult;
        }
    }
}
