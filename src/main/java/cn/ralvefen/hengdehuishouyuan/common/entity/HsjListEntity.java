/*
 * Data holder for one collection box, with getters and setters for every field. The offline,
 * enable and status fields are int codes whose meanings are given beside each field. Because they
 * are primitives, an unset value reads as 0, which maps to online, enabled and open. Coordinates
 * are kept as a single String. The collector list is a separate field with its own accessors.
 */
package cn.ralvefen.hengdehuishouyuan.common.entity;

import java.util.List;

public class HsjListEntity {

    private int id;
    private int seller_id;
    /**
     * A missing value defaults to 0, so the box reads as online unless 1 is set.
     */
    private int is_offline; //箱体在线状态 0在线 1离线
    private int is_enable; //是否启用 0启用 1禁用
    /**
     * Example: 3 means faulty; any value outside 0 to 3 has no meaning given here.
     */
    private int status; //箱体状态 0开启 1维护中 2停用 3故障
    private String macno; //设备号
    private String title; //箱体名称
    private String address; //箱体地址
    private String member_uid; //商家id
    /**
     * Coordinates are kept as one String, not as separate numbers.
     */
    private String area; //箱体坐标
    /**
     * Null until set.
     */
    private List<ReclaimerBean> reclaimer;

    public List<ReclaimerBean> getReclaimer() {
        return reclaimer;
    }

    public void setReclaimer(List<ReclaimerBean> reclaimer) {
        this.reclaimer = reclaimer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(int is_offline) {
        this.is_offline = is_offline;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMacno() {
        return macno;
    }

    public void setMacno(String macno) {
        this.macno = macno;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMember_uid() {
        return member_uid;
    }

    public void setMember_uid(String member_uid) {
        this.member_uid = member_uid;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
