/*
 * Carries a single delaration string, filled from JSON by field name.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_result;

public class DelarationBean {

    public String delaration;
}
