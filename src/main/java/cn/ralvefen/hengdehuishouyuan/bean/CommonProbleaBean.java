/*
 * Read-only holder for the common-questions reply: callers walk getData().getList() to reach each
 * title and content pair.
 */
package cn.ralvefen.hengdehuishouyuan.bean;

import java.util.List;

/**
 * Common questions reply: {"data":{"list":[{"title":..,"content":"<html>"}]}}.
 */
public class CommonProbleaBean {

    /**
     * Nothing in this class assigns it, so getData() returns null when the reply carries no data
     * object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
