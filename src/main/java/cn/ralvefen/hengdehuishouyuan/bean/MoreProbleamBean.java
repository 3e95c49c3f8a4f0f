/*
 * Data model wrapping a DataBean list with code, msg and time; its boxed Integer fields may be
 * null.
 */
package cn.ralvefen.hengdehuishouyuan.bean;

import java.util.List;

public class MoreProbleamBean {

    public Integer code;
    public String msg;
    public String time;
    public List<DataBean> data;

    public static class DataBean {

        public Integer id;
        public String title;
        public String icon;

    }
}
