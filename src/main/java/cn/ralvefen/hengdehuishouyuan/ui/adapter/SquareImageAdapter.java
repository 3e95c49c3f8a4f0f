/*
 * ListView or GridView adapter that shows images from a list of paths or URLs and reuses row views
 * through a holder kept in the view tag. Tapping an image opens PhotoViewActivity with the same
 * resolved address.
 */
package cn.ralvefen.hengdehuishouyuan.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.support.PhotoViewActivity;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.image.ImageUitls;

import java.util.List;

public class SquareImageAdapter extends BaseAdapter {
    private List<String> mData;

    public SquareImageAdapter(List<String> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the string stored at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ImageViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_square_image, viewGroup, false);
            holder = new ImageViewHolder();
            holder.mImageView = view.findViewById(R.id.imageView);
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }
        final String url = mData.get(i);
        // The image view serves both as Glide's lifecycle anchor and as the load target.
        ImageUitls.getInstance().display(holder.mImageView, getRequestUrl(url), holder.mImageView);
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(viewGroup.getContext(), PhotoViewActivity.class);
                intent.putExtra("imagePath", getRequestUrl(url));
                viewGroup.getContext().startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Relative paths go through Urls.getRequestUrl. An empty path, or one starting with http
     * (which includes https), is returned unchanged. Example: a path like upload/a.jpg is
     * resolved, while null stays null.
     */
    public static String getRequestUrl(String path) {
        return !TextUtils.isEmpty(path)
                && !path.startsWith("http")
                ? Urls.getRequestUrl(path) : path;
    }

    public static class ImageViewHolder {
        ImageView mImageView;

    }
}
