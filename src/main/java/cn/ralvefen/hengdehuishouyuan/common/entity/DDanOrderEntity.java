package cn.ralvefen.hengdehuishouyuan.common.entity;

import java.util.List;

/**
 * One page of door-to-door orders: {"list":[...]}.
 */
public class DDanOrderEntity {

    private List<DDanOrderBean> list;

    public List<DDanOrderBean> getList() {
        return list;
    }
}
