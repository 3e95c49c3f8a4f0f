/*
 * Shows declaration records ten per page. pageIndex and isRefresh are shared by the refresh and
 * load-more callbacks and by requestRecords: a refresh goes back to page 1 and replaces mShowList,
 * while load-more moves to the next page and appends to it. Each reply first closes whichever
 * refresh or load animation was running, then parses data and passes the whole accumulated list to
 * the adapter, which copies it. The empty view is updated only on a refresh.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseActivity;
import cn.ralvefen.hengdehuishouyuan.business.hsj.adapter.DeclarationRecordAdapter;
import cn.ralvefen.hengdehuishouyuan.business.my_result.SpecialOrderBean;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.ui.support.ListDecoration;
import cn.ralvefen.hengdehuishouyuan.utils.JsonUtil;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Page-by-page list of the special-order declarations sent, with pull-to-refresh and load-more.
 */
public class DeclarationRecordActivity extends AppBaseActivity implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout mRefreshLayout;
    private View mEmptyTv;
    private DeclarationRecordAdapter mAdapter;
    /**
     * Holds every page loaded so far.
     */
    private List<SpecialOrderBean.ListBean> mShowList = new ArrayList<>();
    /**
     * Page number counted from 1 and sent as text, together with a page size of 10.
     */
    private int pageIndex = 1;
    /**
     * Tells the reply handler whether it belongs to a refresh or a load-more; the first load
     * counts as a refresh.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_declaration_record;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.declaration_records));
        mRefreshLayout = findView(R.id.refreshLayout);
        mEmptyTv = findView(R.id.emptyTv);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 10dp converted to pixels for the current screen, e.g. 30 px at density 3.0.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new ListDecoration(space));
        mAdapter = new DeclarationRecordAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The first load passes true; the pull gestures pass false.
        requestRecords(true);
    }

    private void requestRecords(boolean showLoading) {
        ServiceApi.getInstance().getSpecialorderdeclaration(pageIndex + "", "10").subscribe(new HttpObserver(this, showLoading) {
            @Override
            public void onSuccess(HttpResult result) {
                // Done before the code check, so the animation stops even on a failure code.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                if (result.getCode() == Urls.CODE_SUCCESS) {
                    List<SpecialOrderBean.ListBean> list = JsonUtil.parserJsonToObject(result.getData(), SpecialOrderBean.class).list;
                    // A refresh drops the old rows and shows the empty view when the first page
                    // has none.
                    if (isRefresh) {
                        mShowList.clear();
                        mEmptyTv.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                    } else if (list == null || list.size() == 0) {
                        // An empty page ends paging.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // On a refresh the list can still be null here, so the add is guarded.
                    if (list != null) {
                        mShowList.addAll(list);
                    }
                    mAdapter.setNewData(mShowList);
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        // The page is advanced before the request, so the reply is for the new page.
        pageIndex++;
        requestRecords(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        // Reset to 1 so the next load-more asks for page 2.
        pageIndex = 1;
        requestRecords(false);
    }
}
