/*
 * Holds the login banner's image address; getBanner returns null if the reply lacks it.
 */
package cn.ralvefen.hengdehuishouyuan.common.entity;

/**
 * Login banner: {"banner":"<image url>"}.
 */
public class BannerBean {

    private String banner;

    public String getBanner() {
        return banner;
    }
}
