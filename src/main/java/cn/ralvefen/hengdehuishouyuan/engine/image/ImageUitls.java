/*
 * Single shared image loader built on Glide. Every display overload loads a URL or a local file
 * into an ImageView, scales it with fitCenter and keeps every kind of disk cache. The overloads
 * differ only in what they pass to Glide.with, which decides whose lifecycle the load follows and
 * when it is cancelled.
 */
package cn.ralvefen.hengdehuishouyuan.engine.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.ralvefen.hengdehuishouyuan.engine.image.function.IImageFunction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class ImageUitls implements IImageFunction {

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * loading makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private final static ImageUitls HOLDER = new ImageUitls();
    }

    public static ImageUitls getInstance() {
        return SingletonHolder.HOLDER;
    }

    @Override
    public void display(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void display(Activity activity, String url, ImageView imageView) {
        Glide.with(activity)
                .load(url)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void display(Activity activity, File file, ImageView imageView) {
        Glide.with(activity)
                .load(file)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void display(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment)
                .load(url)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void display(View bindView, String url, ImageView imageView) {
        // Binding to a View ties the load to whichever fragment or activity holds that view, which
        // suits list rows.
        Glide.with(bindView)
                .load(url)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

}
