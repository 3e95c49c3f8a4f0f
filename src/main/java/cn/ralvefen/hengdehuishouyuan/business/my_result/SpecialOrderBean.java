/*
 * Holds one page of special-order entries with total and totalpage counts. Numeric fields are
 * Integer rather than int, so a key absent from the JSON leaves them null, and they must be
 * checked before unboxing.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_result;

import java.util.List;

public class SpecialOrderBean {

    public List<ListBean> list;
    public Integer total;
    public Integer totalpage;

        public static class ListBean {
            public Integer ctime;
            public Integer cuid;
            public String desc;
            public Integer id;
            public String info;
            public String macno;
            public Integer oid;
            public String onumber;
            public String pic;
            public Integer seller_id;
            public Integer uid;
        }
    }
