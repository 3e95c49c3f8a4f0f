/*
 * Wraps Glide in static helpers: each with(...) factory wraps the Glide RequestManager for a
 * context, activity, fragment or view in a GlideLoader, whose methods load a URL string or
 * resource id as a bitmap, GIF, drawable or file into an ImageView or a Target. Each loader makes
 * the shared DF_OPTIONS its manager's defaults, and options passed per call are applied over them.
 * The option helpers change a clone of DF_OPTIONS, so the shared object stays as built. init must
 * run before the no-argument with() and the cache methods, which all use the stored sContext.
 */
package cn.ralvefen.hengdehuishouyuan.utils.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.ralvefen.hengdehuishouyuan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 使用Glide加载图片
 */
public class GlideUtils {

    private static final String TAG = GlideUtils.class.getSimpleName();
    /**
     * Shared loader for the application context, created by init or lazily by with(); it stays
     * null if creation throws.
     */
    private static GlideLoader sGlideLoader;
    /**
     * Application context from the first init call with a non-null argument; the no-argument
     * with() and every cache method depend on it.
     */
    private static Context sContext;
    /**
     * Built once during class initialization, while the three resource fields below still hold 0,
     * so its placeholder, fallback and error ids are 0; no method in this class reassigns those
     * fields or this reference.
     */
    private static RequestOptions DF_OPTIONS = defaultOptions(); // 默认配置
    /**
     * 用于加载资源的错误占位图
     */
    private static int sImageLoadingRes = 0;
    private static int sImageUriErrorRes = 0;
    private static int sImageFailRes = 0;

    private GlideUtils() {
    }

    /**
     * Each with(...) overload returns a new GlideLoader, and its constructor makes DF_OPTIONS the
     * default options of the returned manager, replacing any defaults set there earlier.
     */
    public static GlideLoader with(Context context) {
        return new GlideLoader(Glide.with(context));
    }

    public static GlideLoader with(Activity activity) {
        return new GlideLoader(Glide.with(activity));
    }

    public static GlideLoader with(FragmentActivity activity) {
        return new GlideLoader(Glide.with(activity));
    }

    public static GlideLoader with(Fragment fragment) {
        return new GlideLoader(Glide.with(fragment));
    }

    public static GlideLoader with(androidx.fragment.app.Fragment fragment) {
        return new GlideLoader(Glide.with(fragment));
    }

    public static GlideLoader with(View view) {
        return new GlideLoader(Glide.with(view));
    }

    /**
     * Returns the cached loader, creating it from sContext on first use; if creation throws, the
     * error is logged, nothing is cached and null is returned, so the next call tries again.
     */
    public static GlideLoader with() {
        if (sGlideLoader == null) {
            try {
                sGlideLoader = new GlideLoader(Glide.with(sContext));
            } catch (Exception e) {
                Log.e(TAG, "with" + e);
            }
        }
        return sGlideLoader;
    }

    /**
     * 初始化内容
     *
     * @param context
     */
    public static void init(Context context){
        // Only the first call with a non-null context has any effect. Storing
        // getApplicationContext() rather than the argument keeps an Activity passed here from
        // being held by this static field.
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext();

            with();
        }
    }

    public static RequestOptions cloneImageOptions(RequestOptions options) {
        // A clone lets callers change options without touching the source, which matters when the
        // source is DF_OPTIONS; null in gives null out.
        return options != null ? options.clone() : null;
    }

    /**
     * 创建一个空的配置
     */
    public static RequestOptions emptyOptions(){
        return new RequestOptions();
    }

    /**
     * 跳过缓存的配置
     */
    public static RequestOptions skipCacheOptions(){
        // Works on a clone of DF_OPTIONS, so the shared defaults keep their caching.
        return skipCacheOptions(cloneImageOptions(DF_OPTIONS));
    }

    public static RequestOptions skipCacheOptions(RequestOptions options) {
        // Turns off both the disk cache and the memory cache for requests using these options, so
        // the image is fetched and decoded again each time; a null argument is returned as null.
        return options != null ? options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true) : options;
    }

    /**
     * 设置图片加载中，出错，加载失败的图片id
     *
     * @param res
     */
    public static RequestOptions getLoadResOptions(int res){
        // Example: getLoadResOptions(someId) yields a copy of DF_OPTIONS whose placeholder,
        // fallback and error images are all someId.
        return getLoadResOptions(cloneImageOptions(DF_OPTIONS), res);
    }
    public static RequestOptions getLoadResOptions(RequestOptions options, int res){
        // A res of 0 leaves the options unchanged, so the one-argument form then returns a plain
        // copy of DF_OPTIONS; a null options is returned as null. The argument itself is returned,
        // not the result of the chain.
        if (options != null && res != 0) {
            options.placeholder(res)
                    .fallback(res)
                    .error(res);
        }
        return options;
    }

    // 扩展
    public static RequestOptions transformationOptions(Transformation transformation){
        // Applies the transformation, for example a circle or rounded-corner crop, to a clone of
        // DF_OPTIONS, leaving the shared defaults unchanged.
        return transformationOptions(cloneImageOptions(DF_OPTIONS), transformation);
    }
    public static RequestOptions transformationOptions(RequestOptions options, Transformation transformation){
        if (options != null) {
            try {
                // If transform throws, the error is logged and the options come back without the
                // transformation.
                options.transform(transformation);
            } catch (Exception e) {
                Log.e(TAG, "transformationOptions：" + e);
            }
        }
        return options;
    }

    public static RequestOptions defaultOptions(){
        // Disk caching keeps both source and transformed images (ALL), priority is HIGH and the
        // decode format comes from ConstantSetting; the placeholder, fallback and error ids are
        // read from the static fields at the moment of the call.
        RequestOptions option = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存所有版本的图像
                .placeholder(sImageLoadingRes) //设置图片加载中的的资源
                .fallback(sImageUriErrorRes) //设置url为null时候的图片资源
                .error(sImageFailRes) // 图片加载失败的占位
                .format(ConstantSetting.getInstance().getFormat())
                .priority(Priority.HIGH);
        return option;
    }

    /**
     * 清除磁盘缓存
     */
    public static void clearDiskCache() {
        // must be on a background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception here, including one that follows from sContext still being
                    // null before init, is logged and the thread ends; the caller gets no result
                    // either way.
                    Glide.get(sContext).clearDiskCache();
                    // Then deletes every regular file under the app's external files directory,
                    // leaving the directories; if getExternalFilesDir returns null, deleteFile
                    // throws and the catch below logs it.
                    deleteFile(sContext.getExternalFilesDir(null)); // 清除文件缓存
                } catch (Exception e) {
                    Log.e(TAG, "clearDiskCache：" + e);
                }
            }
        }).start();
    }

    public static void deleteFile(File file) {
        // Recursively deletes regular files only: directories are descended into but never
        // deleted. Example: for a/b/c.txt and a/d.txt, c.txt and d.txt are removed while a and b
        // remain. A path that does not exist is skipped.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                deleteFile(f);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 清除内存缓存必须在主线程中
     */
    public static void clearMemoryCache() {
        // must be on the main thread.
        try {
            // Any exception is logged and swallowed, leaving the memory cache as it was.
            Glide.get(sContext).clearMemory();
        } catch (Exception e) {
            Log.e(TAG, "clearMemoryCache：" + e);
        }
    }

    public static void onLowMemory() {
        try {
            // Forwards the system low-memory signal so Glide trims its memory cache and pools;
            // failures are only logged.
            Glide.get(sContext).onLowMemory();
        } catch (Exception e) {
            Log.e(TAG, "onLowMemory：" + e);
        }
    }

    public static File getDiskCache() {
        try {
            // Glide's default photo cache directory for sContext, or null when getting it throws;
            // Glide itself may also return null when no cache directory is available.
            return Glide.getPhotoCacheDir(sContext);
        } catch (Exception e) {
            Log.e(TAG, "getDiskCache：" + e);
        }
        return null;
    }

    /**
     * Per-manager facade: each load method checks its inputs, chooses the result type, loads the
     * URL string or resource id, applies the optional per-call options over the manager's defaults
     * and sends the result to a view or Target; the rest cancel requests or drive the manager's
     * lifecycle by hand.
     */
    public final static class GlideLoader {
        /**
         * May be null; every other method checks it and then does nothing.
         */
        private RequestManager mRequestManager;

        public RequestManager getRequestManager(){
            return mRequestManager;
        }

        /**
         * Besides storing the manager, logs which decode format ConstantSetting reports and makes
         * DF_OPTIONS the manager's default options, so every request built through this loader
         * starts from them.
         */
        public GlideLoader(RequestManager requestManager) {
            mRequestManager = requestManager;
            if (requestManager != null) {
                if (ConstantSetting.getInstance().getFormat() == DecodeFormat.PREFER_ARGB_8888) {
                    Log.e(TAG, "++++++++++defaultOptions+PREFER_ARGB_8888   ok");
                } else {
                    Log.e(TAG, "++++++++++defaultOptions+PREFER_ARGB_565    ok");
                }
                requestManager.setDefaultRequestOptions(DF_OPTIONS);
            }
        }

        /**
         * 预加载
         *
         * @param uri                 数据
         */
        public void preload(String uri){
            preload(uri, null);
        }

        /**
         * A bitmap request that only fills Glide's caches, with no view or Target; with null
         * options only the manager's defaults apply.
         */
        public void preload(String uri, RequestOptions options) {
            if (mRequestManager != null) {
                if (options != null) {
                    mRequestManager
                            .asBitmap()
                            .load(uri)
                            .apply(options)
                            .preload();
                } else {
                    mRequestManager
                            .asBitmap()
                            .load(uri)
                            .preload();
                }
            }
        }

        /**
         * 加载图片
         *
         * @param imageUrl
         * @param imageView
         */
        public void displayImage(String imageUrl, ImageView imageView) {
            displayImage(imageUrl, imageView, null);
        }

        /**
         * Does nothing if the manager or view is null. Options set here take precedence over
         * DF_OPTIONS. The image is decoded as a Bitmap, so an animated GIF shows one still frame.
         */
        public void displayImage(String imageUrl, ImageView imageView, RequestOptions options){
            if (mRequestManager != null && imageView != null) {
                if (options != null) {
                    mRequestManager
                            .asBitmap()
                            .load(imageUrl)
                            .apply(options)
                            .into(imageView);
                } else {
                    mRequestManager
                            .asBitmap()
                            .load(imageUrl)
                            .into(imageView);
                }
            }
        }

        /**
         * 加载gif图片
         * @param imageUrl
         * @param imageView
         */
        public void displayImageToGif(String imageUrl, ImageView imageView) {
            displayImageToGif(imageUrl, imageView, null);
        }

        /**
         * Like displayImage, but asGif decodes to an animated GifDrawable; a source that is not a
         * GIF makes the request fail.
         */
        public void displayImageToGif(String imageUrl, ImageView imageView, RequestOptions options){
            if (mRequestManager != null && imageView != null) {
                if (options != null) {
                    mRequestManager
                            .asGif()
                            .load(imageUrl)
                            .apply(options)
                            .into(imageView);
                } else {
                    mRequestManager
                            .asGif()
                            .load(imageUrl)
                            .into(imageView);
                }
            }
        }

        public void displayImage(int resId, ImageView imageView) {
             displayImage(resId, imageView, null);
        }

        /**
         * resId is an Android resource id loaded through Glide's resource loader; otherwise this
         * matches the string form.
         */
        public void displayImage(int resId, ImageView imageView, RequestOptions options){
            if (mRequestManager != null && imageView != null) {
                if (options != null) {
                    mRequestManager
                            .asBitmap()
                            .load(resId)
                            .apply(options)
                            .into(imageView);
                } else {
                    mRequestManager
                            .asBitmap()
                            .load(resId)
                            .into(imageView);
                }
            }
        }

        /**
         * 加载圆图
         *
         * @param imageUrl
         * @param imageView
         */
        public void displayCircleImage(String imageUrl, ImageView imageView) {
            // Takes no options from the caller: circleCrop crops to a circle and the avatar image
            // shows while loading and on failure; these are applied over the manager's defaults,
            // so DF_OPTIONS still supplies caching, format and priority.
            RequestOptions options = new RequestOptions().circleCrop()
                    .placeholder(R.mipmap.ic_avatar)
                    .error(R.mipmap.ic_avatar);  // 图片加载失败的占位

            if (mRequestManager != null && imageView != null) {
                mRequestManager
                        .asBitmap()
                        .load(imageUrl)
                        .apply(options)
                        .into(imageView);
            }
        }

        /**
         * 加载gif图片
         * @param resId
         * @param imageView
         */
        public void displayImageToGif(int resId, ImageView imageView) {
            displayImageToGif(resId, imageView, null);
        }

        public void displayImageToGif(int resId, ImageView imageView, RequestOptions options){
            if (mRequestManager != null && imageView != null) {
                if (options != null) {
                    mRequestManager
                            .asGif()
                            .load(resId)
                            .apply(options)
                            .into(imageView);
                } else {
                    mRequestManager
                            .asGif()
                            .load(resId)
                            .into(imageView);
                }
            }
        }

        /**
         * bitmap
         *
         * @param uri
         * @param simpleTarget
         */
        public void loadImageBitmap(String uri, Target<Bitmap> simpleTarget){
            loadImageBitmap(uri, simpleTarget, null);
        }

        /**
         * Delivers the decoded Bitmap to simpleTarget rather than an ImageView, so the caller
         * decides what to do with it.
         */
        public void loadImageBitmap(String uri, Target<Bitmap> simpleTarget, RequestOptions options) {
            if (mRequestManager != null) {
                if (options != null) {
                    mRequestManager
                            .asBitmap()
                            .load(uri)
                            .apply(options)
                            .into(simpleTarget);
                } else {
                    mRequestManager
                            .asBitmap()
                            .load(uri)
                            .into(simpleTarget);
                }
            }
        }

        /**
         * drawable
         * @param uri
         * @param simpleTarget
         */
        public void loadImageDrawable(String uri, Target<Drawable> simpleTarget){
            loadImageDrawable(uri, simpleTarget, null);
        }

        /**
         * Glide picks the decoder here, so a GIF arrives as an animated drawable and other images
         * as bitmap-backed drawables.
         */
        public void loadImageDrawable(String uri, Target<Drawable> simpleTarget, RequestOptions options) {
            if (mRequestManager != null) {
                if (options != null) {
                    mRequestManager
                            .asDrawable()
                            .load(uri)
                            .apply(options)
                            .into(simpleTarget);
                } else {
                    mRequestManager
                            .asDrawable()
                            .load(uri)
                            .into(simpleTarget);
                }
            }
        }

        /**
         * file
         * @param uri
         * @param simpleTarget
         */
        public void loadImageFile(String uri, Target<File> simpleTarget){
            loadImageFile(uri, simpleTarget, null);
        }

        /**
         * asFile downloads the source into Glide's disk cache and hands the Target the cached File
         * instead of a decoded image.
         */
        public void loadImageFile(String uri, Target<File> simpleTarget, RequestOptions options) {
            if (mRequestManager != null) {
                if (options != null) {
                    mRequestManager
                            .asFile()
                            .load(uri)
                            .apply(options)
                            .into(simpleTarget);
                } else {
                    mRequestManager
                            .asFile()
                            .load(uri)
                            .into(simpleTarget);
                }
            }
        }

        /**
         * gif
         * @param uri
         * @param simpleTarget
         */
        public void loadImageGif(String uri, Target<GifDrawable> simpleTarget){
            loadImageGif(uri, simpleTarget, null);
        }

        /**
         * Gives simpleTarget a GifDrawable, so the source must be a GIF or the request fails.
         */
        public void loadImageGif(String uri, Target<GifDrawable> simpleTarget, RequestOptions options) {
            if (mRequestManager != null) {
                if (options != null) {
                    mRequestManager
                            .asGif()
                            .load(uri)
                            .apply(options)
                            .into(simpleTarget);
                } else {
                    mRequestManager
                            .asGif()
                            .load(uri)
                            .into(simpleTarget);
                }
            }
        }


        public void loadImageBitmap(int uri, Target<Bitmap> simpleTarget){
            loadImageBitmap(uri, simpleTarget, null);
        }

        /**
         * The int uri is a resource id, not a URL; the int overloads below mirror the string ones
         * using Glide's resource loader.
         */
        public void loadImageBitmap(int uri, Target<Bitmap> simpleTarget, RequestOptions options) {
            if (mRequestManager != null) {
                if (options != null) {
                    mRequestManager
                            .asBitmap()
                            .load(uri)
                            .apply(options)
                            .into(simpleTarget);
                } else {
                    mRequestManager
                            .asBitmap()
                            .load(uri)
                            .into(simpleTarget);
                }
            }
        }

        /**
         * drawable
         * @param uri
         * @param simpleTarget
         */
        public void loadImageDrawable(int uri, Target<Drawable> simpleTarget){
            loadImageDrawable(uri, simpleTarget, null);
        }

        public void loadImageDrawable(int uri, Target<Drawable> simpleTarget, RequestOptions options) {
            if (mRequestManager != null) {
                if (options != null) {
                    mRequestManager
                            .asDrawable()
                            .load(uri)
                            .apply(options)
                            .into(simpleTarget);
                } else {
                    mRequestManager
                            .asDrawable()
                            .load(uri)
                            .into(simpleTarget);
                }
            }
        }

        /**
         * file
         * @param uri
         * @param simpleTarget
         */
        public void loadImageFile(int uri, Target<File> simpleTarget){
            loadImageFile(uri, simpleTarget, null);
        }

        public void loadImageFile(int uri, Target<File> simpleTarget, RequestOptions options) {
            if (mRequestManager != null) {
                if (options != null) {
                    mRequestManager
                            .asFile()
                            .load(uri)
                            .apply(options)
                            .into(simpleTarget);
                } else {
                    mRequestManager
                            .asFile()
                            .load(uri)
                            .into(simpleTarget);
                }
            }
        }

        /**
         * gif
         * @param uri
         * @param simpleTarget
         */
        public void loadImageGif(int uri, Target<GifDrawable> simpleTarget){
            loadImageGif(uri, simpleTarget, null);
        }

        public void loadImageGif(int uri, Target<GifDrawable> simpleTarget, RequestOptions options) {
            if (mRequestManager != null) {
                if (options != null) {
                    mRequestManager
                            .asGif()
                            .load(uri)
                            .apply(options)
                            .into(simpleTarget);
                } else {
                    mRequestManager
                            .asGif()
                            .load(uri)
                            .into(simpleTarget);
                }
            }
        }

        /**
         * clear stops any pending request for the view and releases the resource it showed, so a
         * recycled view does not receive a late image.
         */
        public void cancelDisplayTask(View view) {
            // 取消指定View的加载任务
            if (mRequestManager != null && view != null) {
                mRequestManager.clear(view);
            }
        }

        public void cancelDisplayTask(Target target) {
            if (mRequestManager != null && target != null) {
                mRequestManager.clear(target);
            }
        }

        /**
         * Calls the manager's onDestroy, which clears its targets and requests; Glide also calls
         * this itself for managers tied to an Activity or Fragment lifecycle.
         */
        public void destroy() {
            if (mRequestManager != null) {
                mRequestManager.onDestroy();
            }
        }

        /**
         * Pauses all of the manager's requests, in progress or finished, until resume calls
         * resumeRequests.
         */
        public void pause() {
            if (mRequestManager != null) {
                mRequestManager.pauseAllRequests();
            }
        }

        /**
         * Restarts requests paused by pause or by stop.
         */
        public void resume() {
            if (mRequestManager != null) {
                mRequestManager.resumeRequests();
            }
        }

        /**
         * As if the manager's lifecycle stopped: running requests pause and targets are told to
         * stop, so GIFs stop animating.
         */
        public void stop() {
            if (mRequestManager != null) {
                mRequestManager.onStop();
            }
        }

        public void start() {
            if (mRequestManager != null) {
                mRequestManager.onStart();
            }
        }
    }
}
