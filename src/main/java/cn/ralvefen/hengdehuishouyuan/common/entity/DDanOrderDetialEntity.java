/*
 * Plain data holder for one order's detail, with public fields and no accessors. Numeric fields
 * are boxed Integers, so a value the source leaves out stays null rather than becoming 0. Money
 * amounts are Strings except get_money. Some times are Integers (paytime, ctime, start_time,
 * expire_time) and others are Strings. Tags and the assigned collector are nested bean types.
 */
package cn.ralvefen.hengdehuishouyuan.common.entity;

import java.util.List;

public class DDanOrderDetialEntity {

    /**
     * Unboxing any Integer field into an int throws if the field is null, so check before doing
     * arithmetic or comparisons.
     */
    public Integer id;
    public String number;
    public Integer member_id;
    public String seller_id;
    public Integer to_uid;
    public Integer get_money;
    public String username;
    public String mobile;
    public Integer type;
    public String detail_address;
    public String province;
    public String city;
    public String typeson_ids;
    public Integer is_large;
    public String address;
    public String area;
    /**
     * Amounts are kept as text; parse them before any arithmetic.
     */
    public String paid_money;
    public String memo;
    public String remark;
    public String huishouwupin;
    public Integer is_disassemble;
    public String user_shield;
    public String booktime;
    public Integer paytime;
    public String payno;
    public String doorman_name;
    public Integer honor;
    public String doorman_mobile;
    public Integer uid;
    public Integer status;
    public Integer ctime;
    public String server_phone;
    public Integer housekeeping_hour;
    public Integer is_evaluate;
    public String title;
    /**
     * Stays null when no tags are supplied.
     */
    public List<TagBean> tag;
    public String details;
    public String type_comment;
    public Integer start_time;
    public Integer expire_time;
    public String payable_money;
    public String refund_money;
    public String refund_fail_reson;
    public String accept_time;
    public String finish_time;
    public String goods;
    public HuishouyuanBean huishouyuan;

    /**
     * Collector summary attached to the order: contact, display name, avatar and an accepted-order
     * count.
     */
    public static class HuishouyuanBean {
        public Integer acceptNum;
        public String avatar;
        public String mobile;
        public String nickname;
    }

    /**
     * One tag on the order, paired with the type id and type title it belongs to.
     */
    public static class TagBean {
        public String tag;
        public String title;
        public Integer type_id;
        public String type_title;
    }
}
