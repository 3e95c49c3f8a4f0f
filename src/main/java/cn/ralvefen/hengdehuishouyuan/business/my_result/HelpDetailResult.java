/*
 * Holds one help entry's reply: code and msg plus a DataBean with title, content, a video address
 * and a cover-image address.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_result;

public class HelpDetailResult {

    public int code;
    public DataBean data;
    public String msg;

       public static class DataBean {
            /**
             * video_or_pic 0图片 1视频
             * video_pic_url 视频封面
             */
            public int video_or_pic;
            public  String title;
            public String content;
            public String video_url;
            public String video_pic_url;
        }
    }
