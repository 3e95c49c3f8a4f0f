package cn.ralvefen.hengdehuishouyuan.common.entity;

public class NoticeDetialOrderBean {

    /**
     * An order item in a message, the same record as DDanOrderDetialItemBean.
     */
    public static class SonTag extends DDanOrderDetialItemBean {
    }
}
