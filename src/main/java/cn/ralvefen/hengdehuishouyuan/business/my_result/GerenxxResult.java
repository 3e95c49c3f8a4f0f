/*
 * Holds a reply with code, msg and data, where data nests a userinfo object whose fields are all
 * strings; a key missing from the JSON leaves its field null.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_result;

public class GerenxxResult {

    public int code;
    public DataBean data;
    public String msg;

        public static class DataBean {

            public DataBeanuserinfo userinfo;

            public static class DataBeanuserinfo {
                public String username;
                public String nickname;
                public String identity_card;
                public String mobile;
                public String xsznumber;
                public String driving_licence;
            }
        }
    }
