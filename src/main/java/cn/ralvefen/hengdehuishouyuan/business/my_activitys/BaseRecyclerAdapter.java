/*
 * Generic RecyclerView adapter. Subclasses supply a layout for each view type and bind the rows,
 * while this base keeps the row list, inflates item views and sends taps to a single listener.
 * setNewData replaces the list with a copy and redraws everything, and getData hands back that
 * live list. CommonHolder caches child views by id, so binding a recycled row again does not
 * repeat findViewById.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, with one layout per view type and an item click listener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.CommonHolder> {

    /**
     * Never null, and always an ArrayList.
     */
    protected List<T> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public abstract int getItemLayoutId(int viewType);

    @Override
    public CommonHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // RecyclerView attaches the item view itself, so attaching it here would fail.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        final CommonHolder holder = new CommonHolder(view);
        // The position is read at click time, so it stays correct after rows move; it can be
        // NO_POSITION (-1) while a row is being removed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read on each click, so one set after the holders exist still
                // works.
                if (mListener != null) {
                    mListener.onItemClick(parent, holder, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the rows with a copy of data (null gives no rows) and redraws.
     */
    public void setNewData(List<T> data) {
        // Copying keeps the caller's list and the adapter's apart, so the caller can go on
        // changing its own list.
        mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // Returns the adapter's own list, so a change made through it shows only after a notify
        // call.
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, CommonHolder holder, int position);
    }

    public static class CommonHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();

        public CommonHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            // A failed lookup stores null, which reads as absent, so the next call looks the view
            // up again.
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // Unchecked cast: asking for the wrong view type fails with a ClassCastException where
            // the caller assigns the result.
            return (V) view;
        }

        public ImageView getImage(int viewId) {
            return getView(viewId);
        }

        /**
         * Returns the holder so calls can be chained.
         */
        public CommonHolder setText(int viewId, CharSequence text) {
            TextView textView = getView(viewId);
            textView.setText(text);
            return this;
        }
    }
}
