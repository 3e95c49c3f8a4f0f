/*
 * Lets any context listen for connectivity broadcasts and turns each broadcast into a NetWorkEvent
 * on the LiveEventBus, carrying whether an active network is connected. Registration and
 * unregistration are paired through a static map keyed by context, so unregisterReceiver must be
 * given the same context object that was registered.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.ralvefen.hengdehuishouyuan.common.event.NetWorkEvent;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * One connectivity receiver per registered context; each change is posted as a NetWorkEvent.
 */
public class NetworkUtil {

    /**
     * The map keeps each registered context reachable until unregisterReceiver removes it.
     */
    private static final Map<Context, BroadcastReceiver> sReceivers = new HashMap<>();

    public static void registerReceiver(Context context) {
        // A repeat call returns here, so one context never gets two receivers posting duplicate
        // events.
        if (sReceivers.containsKey(context)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                LiveEventBus.get(NetWorkEvent.TAG, NetWorkEvent.class).post(new NetWorkEvent(isConnected(c)));
            }
        };
        sReceivers.put(context, receiver);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Does nothing for a context that has no receiver.
     */
    public static void unregisterReceiver(Context context) {
        BroadcastReceiver receiver = sReceivers.remove(context);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected.
        return info != null && info.isConnected();
    }
}
