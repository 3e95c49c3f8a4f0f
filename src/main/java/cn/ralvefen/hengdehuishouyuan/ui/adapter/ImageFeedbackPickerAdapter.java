/*
 * RecyclerView adapter for a grid of picked images that ends with an add tile while fewer than
 * maxImgCount images are chosen. setImages copies the list, appends an empty ImageItem as that
 * tile and records this in isAdded. getImages strips the tile again, and binding shows the add
 * icon for it. Clicks reach the listener with the image position, or with -1 for the add tile.
 */
package cn.ralvefen.hengdehuishouyuan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralvefen.hengdehuishouyuan.R;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageFeedbackPickerAdapter extends RecyclerView.Adapter<ImageFeedbackPickerAdapter.SelectedPicViewHolder> {
    private List<ImageItem> mData; //图片数据源
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener; //RecyclerView回调监听

    private Context mContext;
    private boolean isAdded; //判断当前是不是展示“ +号”的图片，当大于最大可选时不展示
    private int maxImgCount;//图片的最大可选数

    public ImageFeedbackPickerAdapter(Context mContext, List<ImageItem> mData, int maxImgCount) {
        this.mContext = mContext;
        // Must be set before setImages, which compares the item count against it to decide on the
        // add tile.
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(mData);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // Example with maxImgCount 3: two images give three items with the tile last, while three
        // images give three items and no tile.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    //获取当前的图片选择集合，展示“+号”时去掉末尾的占位项
    public List<ImageItem> getImages() {
        // With the tile, a new list without the last item is returned; otherwise the adapter's own
        // list itself is returned.
        if (isAdded)
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else
            return mData;
    }


    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.image_feed_back_picker_adapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.feedback_iv_img);
        }

        public void bind(int position) {
            //给每个item添加点击事件
            itemView.setOnClickListener(this);

            ImageItem item = mData.get(position);
            //最后一项为“+号”占位时显示添加图标，否则显示图片
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.selector_image_add);
                // -1 lets the listener tell the add tile apart from a real image.
                clickPosition = -1;
            } else {
                // The context given to the constructor must be an Activity for this cast to hold.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onItemClick(v, clickPosition);
        }
    }
}
