package cn.ralvefen.hengdehuishouyuan.common.entity;

import java.util.List;

/**
 * One page of messages: {"list":[...]}.
 */
public class NoticeListEntity {

    private List<NoticeBean> list;

    public List<NoticeBean> getList() {
        return list;
    }
}
