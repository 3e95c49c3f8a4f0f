// Stand-in for OkGo's base Request: headers, params and converter, run on one shared OkHttpClient.
package com.lzy.okgo.request;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    final String url;
    final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Converter<T> converter;

    Request(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /** Entries with a null key or value are dropped; a key given again is replaced. */
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    this.params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** The request's URL and method (and body); headers are added by execute. */
    abstract okhttp3.Request.Builder builder();

    /**
     * Sends the request; the response is converted on OkHttp's thread, then onSuccess or onError
     * and onFinish run on the main thread. The returned call can be cancelled.
     */
    public Call execute(Callback<T> callback) {
        Converter<T> convert = converter != null ? converter : callback;
        Call call = CLIENT.newCall(builder().headers(headers.build()).build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<>(null, e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                if (raw.code() == 404 || raw.code() >= 500) {
                    raw.close();
                    deliver(callback, new Response<>(null, new IOException("network error! http response code is 404 or 5xx!"), raw));
                    return;
                }
                try {
                    deliver(callback, new Response<>(convert.convertResponse(raw), null, raw));
                } catch (Throwable t) {
                    raw.close();
                    deliver(callback, new Response<>(null, t, raw));
                }
            }
        });
        return call;
    }

    private static <T> void deliver(Callback<T> callback, Response<T> response) {
        HttpUtils.runOnUiThread(() -> {
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
