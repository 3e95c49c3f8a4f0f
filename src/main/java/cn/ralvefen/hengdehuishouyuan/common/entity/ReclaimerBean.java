package cn.ralvefen.hengdehuishouyuan.common.entity;

/**
 * One bucket of a machine. unit 1 is kg, otherwise pieces; capacity is the fill percent as text.
 */
public class ReclaimerBean {

    private int id;
    private int unit;
    private String title;
    private String current_size;
    private String capacity;

    public int getId() {
        return id;
    }

    public int getUnit() {
        return unit;
    }

    public String getTitle() {
        return title;
    }

    public String getCurrent_size() {
        return current_size;
    }

    public String getCapacity() {
        return capacity;
    }
}
