/*
 * Keeps at most one SendDeviceTokenReceiver registered for its action, held in a static field.
 * Repeated register calls do nothing until unRegisterSendDeviceTokenReceiver clears the field, and
 * a later register then creates a fresh receiver.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.content.Context;
import android.content.IntentFilter;

import cn.ralvefen.hengdehuishouyuan.push.SendDeviceTokenReceiver;

public class BroadCoastReceiverUtils {

    /**
     * Non-null exactly while a receiver is registered through this class.
     */
    private static SendDeviceTokenReceiver sendDeviceTokenReceiver;


    public static void registerSendDeviceTokenReceiver(Context context) {
        if (sendDeviceTokenReceiver == null) {
            sendDeviceTokenReceiver = new SendDeviceTokenReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SendDeviceTokenReceiver.ACTION);
            context.registerReceiver(sendDeviceTokenReceiver, intentFilter);
        }
    }

    public static void unRegisterSendDeviceTokenReceiver(Context context) {
        if (sendDeviceTokenReceiver != null) {
            // Context.unregisterReceiver throws if this receiver was not registered on the given
            // context, so pass the same context used to register.
            context.unregisterReceiver(sendDeviceTokenReceiver);
            sendDeviceTokenReceiver = null;
        }
    }


}
