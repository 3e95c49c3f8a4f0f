package cn.ralvefen.hengdehuishouyuan.common.entity;

/**
 * A message. type 3 is a device message; is_read 1 means read; ctime is a unix time in seconds,
 * as text.
 */
public class NoticeBean {

    private int id;
    private int type;
    private int is_read;
    private String title;
    private String device_address;
    private String details;
    private String ctime;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getTitle() {
        return title;
    }

    public String getDevice_address() {
        return device_address;
    }

    public String getDetails() {
        return details;
    }

    public String getCtime() {
        return ctime;
    }
}
