/*
 * LiveEventBus event that carries one mutable boolean, set by the constructor or setQinDanSuccess
 * and read by isQinDanSuccess; TAG holds the class name as a string constant for callers.
 */
package cn.ralvefen.hengdehuishouyuan.common.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class QianDanEvent implements LiveEvent {
    public static final String TAG = "QianDanEvent";

    private boolean isQinDanSuccess;

    public QianDanEvent(boolean isQinDanSuccess) {
        this.isQinDanSuccess = isQinDanSuccess;
    }

    public boolean isQinDanSuccess() {
        return isQinDanSuccess;
    }

    public void setQinDanSuccess(boolean qinDanSuccess) {
        isQinDanSuccess = qinDanSuccess;
    }
}
