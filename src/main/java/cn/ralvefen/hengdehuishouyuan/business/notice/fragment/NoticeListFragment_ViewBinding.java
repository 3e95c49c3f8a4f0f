/*
 * Looks up the fragment's list, refresh layout and empty-state image in the given root view and
 * stores them on the fragment. A missing id or wrong view type makes the constructor throw. unbind
 * clears the fields once and throws IllegalStateException if called again.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.hengdehuishouyuan.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NoticeListFragment_ViewBinding implements Unbinder {
    private NoticeListFragment target;

    public NoticeListFragment_ViewBinding(NoticeListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.emptyIV, "field 'mEmptyIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        NoticeListFragment target = this.target;
        // Clearing this.target before the fields makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEmptyIV = null;
    }
}
