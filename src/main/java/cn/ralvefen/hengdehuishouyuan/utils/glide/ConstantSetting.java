package cn.ralvefen.hengdehuishouyuan.utils.glide;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Holds the decode format GlideUtils asks Glide for.
 */
public class ConstantSetting {

    private static final ConstantSetting sInstance = new ConstantSetting();

    public static ConstantSetting getInstance() {
        return sInstance;
    }

    public DecodeFormat getFormat() {
        return DecodeFormat.PREFER_ARGB_8888;
    }
}
