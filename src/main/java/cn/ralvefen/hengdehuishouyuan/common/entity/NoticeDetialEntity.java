package cn.ralvefen.hengdehuishouyuan.common.entity;

/**
 * A message's detail: the list record plus the machine number.
 */
public class NoticeDetialEntity extends NoticeBean {

    private String macno;

    public String getMacno() {
        return macno;
    }
}
