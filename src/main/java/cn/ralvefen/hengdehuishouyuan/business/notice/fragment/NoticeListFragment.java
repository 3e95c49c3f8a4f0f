/*
 * Shows a paged, pull-to-refresh list of notices for one type string and opens a detail screen
 * when an item is tapped. The type comes from the arguments that getInstance sets. loadData
 * fetches page 1, onRefresh resets to page 1, and onLoadMore advances the page. All three go
 * through requestXXiMsgList, whose response either replaces or extends mShowList depending on the
 * shared isRefresh flag. Sticky bus events about grabbed or updated orders trigger an automatic
 * refresh, but only on the type "2" list and only while the inherited isFirst flag is false.
 */
package cn.ralvefen.hengdehuishouyuan.business.notice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseFragment;
import cn.ralvefen.hengdehuishouyuan.business.notice.adapter.NoticeAllAdapter;
import cn.ralvefen.hengdehuishouyuan.business.notice.detial.NoticeFullDetialActivity;
import cn.ralvefen.hengdehuishouyuan.business.notice.detial.NoticeRecyclerDetialActivity;
import cn.ralvefen.hengdehuishouyuan.common.entity.NoticeBean;
import cn.ralvefen.hengdehuishouyuan.common.entity.NoticeListEntity;
import cn.ralvefen.hengdehuishouyuan.common.event.DDanEvent;
import cn.ralvefen.hengdehuishouyuan.common.event.QianDanEvent;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.ui.support.ListDecoration;
import cn.ralvefen.hengdehuishouyuan.utils.JsonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NoticeListFragment extends AppBaseFragment implements OnItemClickListener, OnRefreshLoadMoreListener,OnLoadMoreListener {
    private static final String TAG = "NoticeListFragment";

    /**
     * A default only; initView overwrites it with the value from the arguments.
     */
    private String mType = "0";
    private NoticeAllAdapter mAdapter;
    // 当前第几页
    private int pageIndex = 1;
    //是否是刷新
    private boolean isRefresh = true;

    /**
     * The one list handed to the adapter, so item positions in onItemClick index straight into it.
     */
    private List<NoticeBean> mShowList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyIV)
    ImageView mEmptyIV;

    /**
     * TAG is used as the argument key both here and in initView.
     */
    public static NoticeListFragment getInstance(String postionAndType) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG, postionAndType);
        NoticeListFragment allFragment = new NoticeListFragment();
        allFragment.setArguments(bundle);

        return allFragment;
    }

    @Override
    protected void initView(View view) {
        // Requires creation through getInstance, since the type is read only from the arguments.
        mType = getArguments().getString(TAG);

        // The adapter starts empty, and rows appear only after the first successful response calls
        // setList.
        mAdapter = new NoticeAllAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Converts 10 dp to pixels for the current screen, for example 30 px at a density of 3.0.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mRecyclerView.addItemDecoration(new ListDecoration(margin));

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        initEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_all;
    }

    private void initEventBus() {
        // 抢单成功后刷新
        LiveEventBus.get("QianDanEvent", QianDanEvent.class).observeSticky(this, new Observer<QianDanEvent>() {
            @Override
            public void onChanged(QianDanEvent event) {
                if (event.isQinDanSuccess() && mType.equals("2") && !isFirst) {
                    mRefreshLayout.autoRefresh();
                }
            }
        });
        // 订单更新后刷新
        LiveEventBus.get("DDanEvent", DDanEvent.class).observeSticky(this, new Observer<DDanEvent>() {
            @Override
            public void onChanged(DDanEvent event) {
                if (event.isUpdate() && mType.equals("2") && !isFirst) {
                    mRefreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load shows a progress indicator, while refresh and load-more pass false and
        // rely on the refresh layout's own animation.
        requestXXiMsgList(true);
    }

    private void requestXXiMsgList(boolean showProgress) {
        ServiceApi.getInstance().getXXiMsgList(mType, pageIndex)
                .subscribe(new HttpObserver(this,showProgress) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // Whichever animation started this request is stopped before the code is
                        // checked, so a failed response also ends it.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }

                        if (result.getCode() == Urls.CODE_SUCCESS) {
                            NoticeListEntity noticeListEntity = JsonUtil.parserJsonToObject(result.getData(), NoticeListEntity.class);
                            List<NoticeBean> list = noticeListEntity.getList();
                            // A refresh replaces the content, and the empty-state image shows only
                            // when page 1 comes back empty or null.
                            if (isRefresh) {
                                mShowList.clear();

                                if (list == null || list.size() == 0) {
                                    mEmptyIV.setVisibility(View.VISIBLE);
                                } else {
                                    mEmptyIV.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty page on load-more puts the layout into its no-more-data
                                // state and returns, leaving both the list and pageIndex
                                // unchanged.
                                if (list == null || list.size() == 0) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    return;
                                }
                            }

                            if (list != null) {
                                mShowList.addAll(list);
                            }

                            // The same mShowList instance is passed on every response, whether it
                            // was rebuilt or extended.
                            mAdapter.setList(mShowList);
                        } else {
                            // The next load-more asks for the failed page again.
                            if (!isRefresh) {
                                // For example, if a request for page 3 fails, pageIndex goes back
                                // to 2. A failed refresh keeps pageIndex at 1 and leaves the
                                // previous rows on screen, because the clear happens only on
                                // success.
                                pageIndex--;
                            }
                            showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position is valid here only because the adapter displays exactly mShowList.
        int id = mShowList.get(position).getId();
        int type = mShowList.get(position).getType();
        Log.e(TAG, "获取到的type类型：" + type);
        // Type 3 opens the full detail screen and every other type opens the recycler detail
        // screen, and both receive the notice id under "id".
        if (type == 3) {
            Intent intent = new Intent(getContext(), NoticeFullDetialActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), NoticeRecyclerDetialActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // isRefresh must be set before the request, because onSuccess reads it to decide whether
        // to append and which animation to finish.
        isRefresh = false;
        pageIndex++;
        requestXXiMsgList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        pageIndex = 1;
        requestXXiMsgList(false);
    }
}
