/*
 * OkGo callback base that delegates response parsing to a HttpResultConverter, so subclasses
 * receive a HttpResult with code, msg, data and the raw JSON.
 */
package cn.ralvefen.hengdehuishouyuan.engine.http.converter;

import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

public abstract class HttpResultCallBack extends AbsCallback<HttpResult> {

    private HttpResultConverter converter = new HttpResultConverter();

    @Override
    public HttpResult convertResponse(Response response) throws Throwable {
        return converter.convertResponse(response);
    }
}
