/*
 * LiveEventBus event that carries one mutable boolean, set by the constructor or setUpdate and
 * read by isUpdate; TAG holds the class name as a string.
 */
package cn.ralvefen.hengdehuishouyuan.common.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class DDanEvent implements LiveEvent {
    public static final String TAG = "DDanEvent";

    private boolean isUpdate;

    public DDanEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
