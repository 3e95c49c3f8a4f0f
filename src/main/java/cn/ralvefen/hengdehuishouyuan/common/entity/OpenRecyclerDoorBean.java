/*
 * Serializable response envelope holding a code, message, time and untyped data list.
 */
package cn.ralvefen.hengdehuishouyuan.common.entity;

import java.io.Serializable;
import java.util.List;

public class OpenRecyclerDoorBean implements Serializable {

    public int code;
    public String msg;
    public String time;
    public List<?> data;
}
