/*
 * Shows a paged history list in a RecyclerView, fetching pages from the service and either
 * extending the shown list on pull-up or resetting it on pull-down. loadData, onRefresh and
 * onLoadMore all go through requestHistoryList, whose response handler reads the shared pageIndex
 * and isRefresh fields to decide whether to replace or extend mShowList. The adapter is given
 * mShowList, so a tapped position indexes that same list to get the id passed to the detail
 * screen.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.fragment;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseFragment;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.adapter.DingdanHistoryAdapter;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.detial.DingdanHistoryDetialActivity;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanHistoryBean;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanHistoryEntity;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.ui.support.ListDecoration;
import cn.ralvefen.hengdehuishouyuan.utils.JsonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DingDanHistoryFragment extends AppBaseFragment implements OnItemClickListener, OnRefreshLoadMoreListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyIV)
    ImageView mEmptyIV;
    /**
     * Page number sent with each request. It starts at 1, is reset to 1 by onRefresh and is
     * incremented by onLoadMore.
     */
    private int pageIndex = 1;
    private DingdanHistoryAdapter mAdapter;
    /**
     * Tells the response handler which gesture started the request. It is true by default, so the
     * first loadData call is handled as a refresh.
     */
    private boolean isRefresh = true;
    /**
     * Holds the rows accumulated across pages. The adapter shows this list, and item clicks index
     * into it.
     */
    private List<DDanHistoryBean> mShowList = new ArrayList<>();

    public static DingDanHistoryFragment getInstance() {
        DingDanHistoryFragment fragment = new DingDanHistoryFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dingdan_history;
    }

    @Override
    protected void initView(View rootView) {
        mAdapter = new DingdanHistoryAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Converts 10 dp to pixels for the gap between rows; at a display density of 3 this gives
        // 30 px.
        int decorationHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mRecyclerView.addItemDecoration(new ListDecoration(decorationHeight));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // The first load uses the initial page 1 with isRefresh true, and it is the only request
        // that passes showLoading as true.
        requestHistoryList(true);
    }

    private void requestHistoryList(boolean showLoading) {
        ServiceApi.getInstance().getDdanHistoryList(pageIndex).subscribe(new HttpObserver(this, showLoading) {
            @Override
            public void onSuccess(HttpResult result) {
                // The matching indicator is finished before the result code is checked, so it
                // stops even when the server reports an error.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                if (result.getCode() == Urls.CODE_SUCCESS) {
                    List<DDanHistoryBean> list = JsonUtil.parserJsonToObject(result.getData(), DDanHistoryEntity.class).getList();
                    if (isRefresh) {
                        // A refresh discards earlier pages. The empty image is shown only when
                        // page 1 comes back null or empty.
                        mShowList.clear();
                        if (list == null || list.size() == 0) {
                            mEmptyIV.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyIV.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty later page marks the end of the data and returns before the
                        // adapter is touched, leaving the rows already shown in place.
                        if (list == null || list.size() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                    }
                    // A null page on refresh leaves mShowList cleared, so the adapter receives an
                    // empty list.
                    if (list != null) {
                        mShowList.addAll(list);
                    }
                    mAdapter.setList(mShowList);
                } else {
                    // On a non-success code, mShowList and pageIndex stay as they are and only the
                    // server message is shown.
                    showToast(result.getMsg());
                }
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Intent intent = new Intent(getContext(), DingdanHistoryDetialActivity.class);
        // The position matches mShowList because that list is the one the adapter was given.
        intent.putExtra("id", mShowList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        // The page number is advanced before the request, so the response always describes the
        // next page.
        pageIndex++;
        requestHistoryList(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        pageIndex = 1;
        requestHistoryList(false);
    }
}
