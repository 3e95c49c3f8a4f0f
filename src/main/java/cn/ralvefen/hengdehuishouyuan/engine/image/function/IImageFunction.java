/*
 * Contract for showing an image in an ImageView, with one overload per lifecycle owner (context,
 * activity, fragment or view) and one that takes a local file instead of a URL.
 */
package cn.ralvefen.hengdehuishouyuan.engine.image.function;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;

public interface IImageFunction {

    void display(Context context, String url, ImageView imageView);

    void display(Activity activity, String url, ImageView imageView);

    void display(Activity activity, File file, ImageView imageView);

    void display(Fragment fragment, String url, ImageView imageView);

    void display(View bindView, String url, ImageView imageView);

}
