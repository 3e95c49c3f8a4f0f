/*
 * Sends the device token and the app token to the server together once both are known. Each
 * broadcast may carry either value or both as extras. They are kept in static fields, so a token
 * from an earlier broadcast is reused by a later one in the same process.
 */
package cn.ralvefen.hengdehuishouyuan.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;

import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SendDeviceTokenReceiver extends BroadcastReceiver {
    public static final String ACTION = "android.intent.action.SendDeviceTokenReceiver";
    private static String deviceToken;
    private static String appToken;

    @Override
    public void onReceive(Context context, Intent intent) {
        String deviceTokenExtra = intent.getStringExtra("deviceToken");
        // An empty or absent extra leaves the stored value as it was, so a broadcast that carries
        // only one token never clears the other.
        if (!TextUtils.isEmpty(deviceTokenExtra)) {
            deviceToken = deviceTokenExtra;
        }
        String hdhsy_id = intent.getStringExtra("appToken");
        if (!TextUtils.isEmpty(hdhsy_id)) {
            appToken = hdhsy_id;
        }
        Log.i("SendDeviceTokenReceiver", "appToken:" + !TextUtils.isEmpty(appToken) + " deviceToken:" + !TextUtils.isEmpty(deviceToken));
        // Sends only when both tokens are non-empty, and then sends the pair again on each later
        // broadcast. Example: a first broadcast with deviceToken alone logs appToken:false and
        // sends nothing.
        if (!(TextUtils.isEmpty(appToken) || TextUtils.isEmpty(deviceToken))) {
            Log.i("SendDeviceTokenReceiver", "条件满足，发送请求");
            ServiceApi.getInstance().recordDeviceToken(appToken, deviceToken).subscribe(new Observer<Response<HttpResult>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<HttpResult> httpResultResponse) {
                    Log.i("SendDeviceTokenReceiver", httpResultResponse.body().alls);
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("SendDeviceTokenReceiver", "error");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
