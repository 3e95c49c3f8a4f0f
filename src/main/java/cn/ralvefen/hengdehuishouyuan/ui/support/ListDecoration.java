/*
 * RecyclerView decoration that puts space on the left, right and bottom of every item and on top
 * of the first item only. Gaps between neighbouring items are therefore space, not twice space.
 */
package cn.ralvefen.hengdehuishouyuan.ui.support;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ListDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public ListDecoration(int space){
        this.space=space;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left=space;
        outRect.right=space;
        outRect.bottom=space;
        //设置第一个的上
        if (parent.getChildLayoutPosition(view)==0){
            outRect.top = space;
        }else {
            outRect.top = 0;
        }
    }
}
