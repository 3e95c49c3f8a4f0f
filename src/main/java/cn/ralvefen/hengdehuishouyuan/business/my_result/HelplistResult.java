/*
 * Holds the help-list reply. Its data carries a company_service string and a list of entries with
 * id, title and video_or_pic, all as strings. A missing list key leaves list null rather than
 * empty.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_result;

import java.util.List;

public class HelplistResult {

    public int code;
    public DataBean data;
    public String msg;

        public static class DataBean {
            public String company_service;
            public List<ListDataBean> list;

            public static class ListDataBean {
                public String id;
                public String title;
                public String video_or_pic;
            }
        }
    }
