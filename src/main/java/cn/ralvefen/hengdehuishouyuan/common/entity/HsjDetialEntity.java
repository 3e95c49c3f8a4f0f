package cn.ralvefen.hengdehuishouyuan.common.entity;

/**
 * A machine's detail: the list record plus its coordinates.
 */
public class HsjDetialEntity extends HsjListEntity {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
