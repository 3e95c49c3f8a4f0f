package cn.ralvefen.hengdehuishouyuan.common.entity;

import java.util.List;

/**
 * One item of an order, with its picture URLs.
 */
public class DDanOrderDetialItemBean {

    private String son_name;
    private String num;
    private List<String> pic;

    public String getSon_name() {
        return son_name;
    }

    public String getNum() {
        return num;
    }

    public List<String> getPic() {
        return pic;
    }
}
