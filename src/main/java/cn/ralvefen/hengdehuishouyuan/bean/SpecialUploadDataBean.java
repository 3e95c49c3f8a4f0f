package cn.ralvefen.hengdehuishouyuan.bean;

import java.util.List;

/**
 * One order to declare and its abnormal item types:
 * {"data":{"address":..,"number":..,"ctime":..,"reInfo":[{"title":..,"unit":..}]}}. ctime is in
 * milliseconds.
 */
public class SpecialUploadDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The same order record as in the recent-order list, plus the item types.
     */
    public static class DataBean extends SpecialOrderBean.DataBean {
        private List<ReInfoBean> reInfo;

        public List<ReInfoBean> getReInfo() {
            return reInfo;
        }

        public static class ReInfoBean {
            private String title;
            /**
             * Text shown as is, e.g. "kg".
             */
            private String unit;

            public String getTitle() {
                return title;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
