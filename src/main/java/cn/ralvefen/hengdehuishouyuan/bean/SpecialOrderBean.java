/*
 * Holds the list of recent orders that can be declared. Its DataBean is also the base of the
 * single-order record in SpecialUploadDataBean, so a field added here appears there too.
 */
package cn.ralvefen.hengdehuishouyuan.bean;

import java.util.List;

/**
 * Recent orders that can be declared: {"data":[{"id":..,"address":..,"number":..,"ctime":..}]}.
 * ctime is in milliseconds.
 */
public class SpecialOrderBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String address;
        private String number;
        /**
         * Kept as text, so it must be parsed to a long before it is used as a time.
         */
        private String ctime;

        public int getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getNumber() {
            return number;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
