package cn.ralvefen.hengdehuishouyuan.common.entity;

import java.util.List;

/**
 * One page of completed orders: {"list":[...]}.
 */
public class DDanHistoryEntity {

    private List<DDanHistoryBean> list;

    public List<DDanHistoryBean> getList() {
        return list;
    }
}
