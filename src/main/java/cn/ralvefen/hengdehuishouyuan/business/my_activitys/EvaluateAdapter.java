/*
 * Shows the images picked for feedback in a grid, with one trailing "add" cell while fewer than 8
 * images are held. Each bound cell either shows the add layout and sends taps to
 * ClickListener.add, or hides it, loads the image path with Glide and sends taps to
 * ClickListener.preview. The host sets the listener through setClickListener, and that listener
 * decides what adding and previewing do.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralvefen.hengdehuishouyuan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lzy.imagepicker.bean.ImageItem;

public class EvaluateAdapter extends BaseRecyclerAdapter<ImageItem> {
    private Context mContext;
    private ClickListener mClickListener;

    public EvaluateAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // Example: 3 images give 4 cells, the last being the add cell; 8 images give exactly 8
        // cells and no add cell.
        if (mData.size() < 8) {
            return mData.size() + 1;
        } else {
            return mData.size();
        }

    }
    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        ImageView imageView =holder.getImage(R.id.item_pic_select_img_iv);
        LinearLayout linearLayout=holder.getView(R.id.ll_add);
        if (mData.size()<8) {
            // Only the cell just past the last image, at index mData.size(), becomes the add cell.
            if (position == mData.size()) {
                linearLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                linearLayout.setOnClickListener(v -> {
                    if (mClickListener != null) {
                        mClickListener.add(position);
                    }
                });
            } else {
                initSet(imageView, position, linearLayout);
            }
        }else {
            initSet(imageView, position, linearLayout);
        }

    }
    private void initSet(ImageView imageView, final int position, LinearLayout linearLayout) {
        // Both visibilities are set on every bind because a recycled holder may still show the
        // other state.
        linearLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(v -> mClickListener.preview(position));
        ImageItem data = getItem(position);
        // The image is center-cropped first, so the 8-pixel rounded corners are cut on the cropped
        // square.
        Glide.with(mContext).load(data.path).transform(new CenterCrop(), new RoundedCorners(8)).into(imageView);

    }
    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }


    /**
     * add gets the add cell's position, which equals the current image count; preview gets the
     * index of the tapped image.
     */
    public interface ClickListener{
        void add(int position);
        void preview(int position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_evaluate;
    }
}
