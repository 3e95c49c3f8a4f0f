/*
 * Shows one image: sets the title, then loads the path from the "imagePath" intent extra into
 * photo_view with Glide.
 */
package cn.ralvefen.hengdehuishouyuan.base.support;

import android.widget.ImageView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class PhotoViewActivity extends AppBaseActivity{
    @Override
    protected void initViews() {
        setTitle("图片");
        String path = getIntent().getStringExtra("imagePath");
        // The gray color shows while loading, and DiskCacheStrategy.ALL keeps both the source and
        // the transformed image in the disk cache.
        RequestOptions options = new RequestOptions().placeholder(R.color.text_light_gray);
        Glide.with(this).applyDefaultRequestOptions(options).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findView(R.id.photo_view));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }
}
