/*
 * Adapts the image picker library's ImageLoader interface to Glide. Both display methods load the
 * path straight into the view, and the width and height hints are not used.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.app.Activity;
import android.widget.ImageView;

import cn.ralvefen.hengdehuishouyuan.App;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide.with(activity) ties the request to the activity's lifecycle, so the load is
        // dropped when the activity is destroyed.
        Glide.with(activity)
                .load(path)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(path)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application instance rather than an activity. Glide requires clearMemory to be
        // called on the main thread.
        Glide.get(App.getInstance()).clearMemory();
    }

}
