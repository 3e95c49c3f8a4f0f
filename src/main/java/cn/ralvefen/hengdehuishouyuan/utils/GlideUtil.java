/*
 * Static Glide helpers that load an image into an ImageView with a white placeholder and full disk
 * caching. Each helper applies one treatment: center crop, none, an error image, rounded corners
 * or a circle. Each helper first passes string paths through getImgUrl, so relative paths get a
 * base prefix. Non-string models, such as resource ids or files, go to Glide unchanged in the
 * Object variants.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.ralvefen.hengdehuishouyuan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    /**
     * Accepts any model Glide can load. Only strings are rewritten by getImgUrl.
     */
    public static void setPic(Object object, ImageView imageView) {
        if (object instanceof String) {
            object = getImgUrl(String.valueOf(object));
        }
        // These options apply to this load only, not to later loads with the same context.
        Glide.with(imageView.getContext())
                .asDrawable().apply(
                        new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.color.color_white)
                                .transform(new CenterCrop())
                )
                .load(object)
                .into(imageView);
    }

    /**
     * With no transformation set, Glide falls back to the transformation that matches the
     * ImageView's scale type.
     */
    public static void setOrginalPic(String path, ImageView imageView) {

        String imgUrl = getImgUrl(path);
        LogPlus.d("bindImage====" + imgUrl);
        Glide.with(imageView.getContext())
                .asDrawable().apply(
                        new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.color.color_white)
                )
                .load(imgUrl)
                .into(imageView);
    }

    /**
     * fault is a drawable resource shown if the load fails. Until then, the white placeholder is
     * shown.
     */
    public static void setPic(String path, ImageView imageView, int fault) {

        String imgUrl = getImgUrl(path);
        LogPlus.d("bindImage====" + imgUrl);
        Glide.with(imageView.getContext())
                .asDrawable().apply(
                        new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.color.color_white)
                                .error(fault)
                )

                .load(imgUrl)
                .into(imageView);
    }

    /**
     * CenterCrop runs first so the corners are rounded on the cropped image. The radius is cut to
     * whole pixels, so 8.7f becomes 8.
     */
    public static void setCornerPic(Object object, ImageView imageView, float cornerRadius) {
        if (object instanceof String) {
            object = getImgUrl(String.valueOf(object));
        }
        LogPlus.d("bindImage====" + object);
        Glide.with(imageView.getContext())
                .load(object)
                .apply(
                        new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.color.color_white)
                                .transforms(
                                        new CenterCrop(),
                                        new RoundedCorners((int) cornerRadius))

                )
                .into(imageView);
    }

    /**
     * No placeholder is set, so the view keeps its previous content until the circular image
     * arrives.
     */
    public static void setCirclePic(Object object, ImageView imageView) {
        if (object instanceof String) {
            object = getImgUrl(String.valueOf(object));
        }
        LogPlus.d("bindImage====" + object);
        Glide.with(imageView.getContext())
                .load(object)
                .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transforms(
                                        new CenterCrop(),
                                        new CircleCrop())

                )
                .into(imageView);
    }

    /**
     * 获取图片URL
     */
    public static String getImgUrl(String url) {
        // A null or empty value is returned as is, a value containing "://" is kept, and anything
        // else such as "a/b.jpg" gets the fixed prefix in front.
        if (!TextUtils.isEmpty(url) && !url.contains("://")) {
            url = "http.../" + url;
        }
        return url;
    }
}
