/*
 * Mutable door-to-door order record with a getter and a setter for each field, so a loaded order
 * can be changed in place, e.g. its status.
 */
package cn.ralvefen.hengdehuishouyuan.common.entity;

/**
 * A door-to-door order. status: -1 cancelled, 0 awaiting acceptance, 1 awaiting pickup, 2 picked
 * up.
 */
public class DDanOrderBean {

    private int id;
    /**
     * Only -1 to 2 have a listed meaning; any other value is stored as it is.
     */
    private int status;
    private String title;
    /**
     * Kept as the server's text; its format is not checked here.
     */
    private String booktime;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBooktime() {
        return booktime;
    }

    public void setBooktime(String booktime) {
        this.booktime = booktime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
