package cn.ralvefen.hengdehuishouyuan.common.entity;

/**
 * A completed order. ctime is a unix time in seconds, as text.
 */
public class DDanHistoryBean {

    private int id;
    private String number;
    private String ctime;
    private String macno;
    private String address;

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getCtime() {
        return ctime;
    }

    public String getMacno() {
        return macno;
    }

    public String getAddress() {
        return address;
    }
}
