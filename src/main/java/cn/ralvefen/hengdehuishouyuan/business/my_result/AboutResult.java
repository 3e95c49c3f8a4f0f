/*
 * Holds the about reply: status code, message and the company details in DataBean, whose fields
 * Gson fills by matching JSON keys to field names. MyFragment parses the data part straight into
 * DataBean.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_result;

public class AboutResult {

    public int code;
    public DataBean data;
    public String msg;

        public static class DataBean {
            public String company_logo;
            public String company_name;
            public String company_desc;
            public String company_service;
            public String company_mail;
            public String company_address;
            public String working_hours;
            public String server_phone;
            public String wx;
        }
    }
