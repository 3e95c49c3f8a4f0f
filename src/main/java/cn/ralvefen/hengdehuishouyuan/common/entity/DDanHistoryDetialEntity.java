/*
 * Extends the completed-order record with its list of items, so the detail reply reuses id,
 * number, ctime, macno and address from DDanHistoryBean.
 */
package cn.ralvefen.hengdehuishouyuan.common.entity;

import java.util.List;

/**
 * A completed order with its recycled items under "son".
 */
public class DDanHistoryDetialEntity extends DDanHistoryBean {

    private List<DDanHistotyDetialSon> son;

    public List<DDanHistotyDetialSon> getSon() {
        return son;
    }

    /**
     * Each item's name, amount and unit are kept as text exactly as received; num is not parsed
     * here.
     */
    public static class DDanHistotyDetialSon {
        private String recovery_name;
        private String num;
        private String unit;

        public String getRecovery_name() {
            return recovery_name;
        }

        public String getNum() {
            return num;
        }

        public String getUnit() {
            return unit;
        }
    }
}
