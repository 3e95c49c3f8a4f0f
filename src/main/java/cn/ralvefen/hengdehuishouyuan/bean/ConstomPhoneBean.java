package cn.ralvefen.hengdehuishouyuan.bean;

/**
 * Customer service phone reply: data is the number as text.
 */
public class ConstomPhoneBean {

    private String data;

    public String getData() {
        return data;
    }
}
