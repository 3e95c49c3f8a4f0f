/*
 * Shows a paged, pull-to-refresh list of devices for one type string given to getInstance, and
 * opens the detail screen for a tapped row. Refresh and load-more both call reqeustHsjList; the
 * shared fields isRefresh and pageIndex record which one is in flight. The response handler uses
 * them to choose between replacing and extending mShowList, the list handed to the adapter. An
 * empty first page shows the empty image, and an empty later page ends load-more. A failed
 * load-more steps pageIndex back.
 */
package cn.ralvefen.hengdehuishouyuan.business.hsj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseFragment;
import cn.ralvefen.hengdehuishouyuan.business.hsj.adapter.HsjAdapter;
import cn.ralvefen.hengdehuishouyuan.business.hsj.detial.HsjDetialActivity;
import cn.ralvefen.hengdehuishouyuan.common.entity.HsjListEntity;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.ui.support.ListDecoration;
import cn.ralvefen.hengdehuishouyuan.utils.JsonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HsjListFragment extends AppBaseFragment implements OnRefreshLoadMoreListener, OnLoadMoreListener, OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * TAG is also the arguments key under which getInstance stores the type string.
     */
    private static final String TAG = "HsjListFragment";
    @BindView(R.id.emptyIV)
    ImageView mEmptyIV;

    private HsjAdapter mAdapter;
    private String mType;
    /**
     * 1-based page number sent with each request.
     */
    private int pageIndex = 1;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; it is set before each
     * request so the callback knows which indicator to finish and whether to clear.
     */
    private boolean isRefresh = true;
    /**
     * Holds every page loaded so far; onItemClick indexes into it by adapter position.
     */
    private List<HsjListEntity> mShowList=new ArrayList<>();

    public static HsjListFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG, type);

        HsjListFragment fragment = new HsjListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hsj_list;
    }

    @Override
    protected void initView(View view) {
        mType = getArguments().getString(TAG);

        // Starts with no rows; data arrives through setList after the first response.
        mAdapter = new HsjAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Converts 10 dp to pixels for the screen density; at density 3.0 this gives 30 px between
        // rows.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mRecyclerView.addItemDecoration(new ListDecoration(space));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        // The first load passes true for the loading flag, while refresh and load-more pass false.
        reqeustHsjList(true);
    }

    /**
     * 获取回收机列表
     */
    private void reqeustHsjList(boolean showLoading) {
        ServiceApi.getInstance().getHsjList(mType, pageIndex).subscribe(new HttpObserver(this,showLoading) {
            @Override
            public void onSuccess(HttpResult httpResult) {
                // The indicator is finished before the code check, so it stops whether the server
                // reports success or an error.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                if (httpResult.getCode() == Urls.CODE_SUCCESS) {
                    List<HsjListEntity> list = JsonUtil.parserJsonToArray(httpResult.getData(), new TypeToken<ArrayList<HsjListEntity>>() {
                    });

                    // Refresh replaces the rows: the list is cleared here and the new page is
                    // added below.
                    if (isRefresh) {
                        mShowList.clear();
                        if(list==null||list.size()==0){
                            mEmptyIV.setVisibility(View.VISIBLE);
                        }else{
                            mEmptyIV.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty later page means the end of data; returning skips addAll and
                        // setList, so the rows already shown stay as they are.
                        if (list == null || list.size() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                    }
                    // On refresh list can still be null here, and the cleared list is then shown
                    // empty.
                    if (list != null) {
                        mShowList.addAll(list);
                    }
                    // Hands over the whole accumulated list, not just the newly loaded page.
                    mAdapter.setList(mShowList);
                }else {
                    // The next load-more asks for the failed page again.
                    if (!isRefresh) {
                        // For example, a failed request for page 3 sets pageIndex back to 2, and
                        // the next onLoadMore raises it to 3 again.
                        pageIndex--;
                    }
                    showToast(httpResult.getMsg());
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // Incremented before the request, which is why the failure branch in the callback
        // decrements it.
        pageIndex++;
        reqeustHsjList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        // Back to the first page; the old rows are cleared only when the response arrives, so they
        // stay visible while it loads.
        pageIndex = 1;
        reqeustHsjList(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intent intent = new Intent(getContext(), HsjDetialActivity.class);
        // position maps straight into mShowList because that is the list the adapter was given.
        intent.putExtra("id", mShowList.get(position).getId());
        startActivity(intent);
    }
}
