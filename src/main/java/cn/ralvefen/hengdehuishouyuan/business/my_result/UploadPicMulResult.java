/*
 * Holds an upload reply whose data.img.url list carries picture addresses as plain strings.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_result;

import java.util.List;

public class UploadPicMulResult {

    public int code;
    public DataBean data;
    public String msg;

        public static class DataBean {

            public DataBeanimg img;

            public static class DataBeanimg {
                public List<String> url;
            }
        }
    }
