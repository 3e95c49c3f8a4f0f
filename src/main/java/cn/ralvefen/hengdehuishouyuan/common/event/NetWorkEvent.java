/*
 * LiveEventBus event that carries one mutable boolean, set by the constructor or setOnNet and read
 * by isOnNet; TAG holds the class name as a string.
 */
package cn.ralvefen.hengdehuishouyuan.common.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class NetWorkEvent implements LiveEvent {
    public static final String TAG = "NetWorkEvent";

    private boolean isOnNet;

    public NetWorkEvent(boolean isOnNet) {
        this.isOnNet = isOnNet;
    }

    public boolean isOnNet() {
        return isOnNet;
    }

    public void setOnNet(boolean onNet) {
        isOnNet = onNet;
    }
}
