/*
 * Public-field data model with no logic: code, msg and time sit at the top, a message record sits
 * in DataBean, and the order linked to it sits in RecoveryOrderBean. Every field is public and
 * mutable. The Serializable chain runs through all three levels, so the whole object graph can be
 * written out together.
 */
package cn.ralvefen.hengdehuishouyuan.bean;

import java.io.Serializable;

/**
 * Wraps code, msg and time around one DataBean. It, DataBean and RecoveryOrderBean implement
 * Serializable.
 */
public class MessageDetialsBean implements Serializable {

    public int code;
    public String msg;
    public String time;
    /**
     * DataBean must itself be Serializable for this class to serialize, because default Java
     * serialization writes every nested field as well.
     */
    public DataBean data;

    public static class DataBean implements Serializable {

        public String city;
        public String province;
        public String area;
        /**
         * This field is declared as Object, so it can hold any value. Because the class is
         * Serializable, whatever is stored here at runtime must also be serializable, or writing
         * the object throws NotSerializableException.
         */
        public Object status_msg;
        public int msg_type;
        public String seller_id;
        public int recovery_order_id;
        public Object source;
        public Object device;
        public String macno;
        public String title;
        public String details;
        public String huishouwupin;
        public int user_honor;
        public int is_disassemble;
        public int is_large;
        public String order_status;
        public int id;
        public int to_uid;
        public int type;
        public int is_read;
        public int source_id;
        public int form_uid;
        public int ctime;
        /**
         * This is Object-typed like status_msg, source and device, so the same rule holds: its
         * runtime value must be serializable too.
         */
        public Object device_address;
        public Object device_title;
        /**
         * RecoveryOrderBean implements Serializable, which is required here: without it,
         * serializing a DataBean that holds a non-null recovery_order would fail.
         */
        public RecoveryOrderBean recovery_order;

        public static class RecoveryOrderBean implements Serializable {

            public String address;
            public String area;
            public int is_large;
            public String tag;
            public String city;
            public int status;
            public String accept_time;
            public int start_time;
            public String refund_fail_reson;
            public String typeson_ids;
            public String booktime;
            /**
             * payable_money, paid_money and refund_money are Strings, while get_money below is an
             * int, so amounts need different handling depending on which field is read.
             */
            public String payable_money;
            public String remark;
            public String memo;
            public int is_disassemble;
            public String username;
            public String finish_time;
            public int expire_time;
            public int member_id;
            public int paytime;
            public int id;
            public String province;
            public int uid;
            public String paid_money;
            public String mobile;
            public int get_money;
            public String number;
            public String refund_money;
            public int is_evaluate;
            public int to_uid;
            public String seller_id;
            public String details;
            public String doorman_mobile;
            public String payno;
            public int housekeeping_hour;
            public int type;
            public int ctime;
            public String doorman_name;
            public String user_shield;
        }
    }
}
