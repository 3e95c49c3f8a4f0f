/*
 * Shows the recycler's orders as a paged list loaded from the server and split on the client into
 * a pending tab (status 0 or 1) and a completed tab (status -1 or 2). Each page response is added
 * to mShowList, and the tab's filtered copy is then rebuilt from all loaded pages and handed to
 * the adapter. Pull-to-refresh and the tab buttons reload from page 1; load-more requests the next
 * page. Tapping a row opens its detail, its child button cancels the order, and a long press
 * deletes it. A sticky "DDanEvent" with its update flag set triggers an automatic refresh.
 */
package cn.ralvefen.hengdehuishouyuan.business.dingdan.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.base.AppBaseFragment;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.adapter.DingdanRecycleAdapter;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.detial.DingdanRecyclerDetialActivity;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.dialog.DDanReTipsDialog;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.dialog.DDanTipsDialog;
import cn.ralvefen.hengdehuishouyuan.business.dingdan.dialog.DeleteOrderDialog;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanOrderBean;
import cn.ralvefen.hengdehuishouyuan.common.entity.DDanOrderEntity;
import cn.ralvefen.hengdehuishouyuan.common.event.DDanEvent;
import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.ServiceApi;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpObserver;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.ui.support.ListDecoration;
import cn.ralvefen.hengdehuishouyuan.utils.JsonUtil;
import cn.ralvefen.hengdehuishouyuan.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own row, child-click and refresh/load-more listener, so all callbacks share the
 * paging fields below.
 */
public class DingDanRecycleFragment extends AppBaseFragment implements OnItemClickListener, OnItemChildClickListener,
        OnRefreshLoadMoreListener, OnLoadMoreListener {

    /**
     * Created with no data in initView and filled only through setList with one of the filtered
     * lists.
     */
    private DingdanRecycleAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyIV)
    ImageView mEmptyIV;
    @BindView(R.id.paddingView)
    View mPaddingView;
    @BindView(R.id.pending_btn)
    Button pending_btn;
    @BindView(R.id.compelete_btn)
    Button compelete_btn;
    public static final String TAG = DingDanRecycleFragment.class.getSimpleName();

    /**
     * One-based page number. Load-more increments it before requesting, refresh resets it to 1,
     * and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Set by onRefresh or onLoadMore before each request and read in the response. It chooses
     * which indicator to finish and whether mShowList is cleared first.
     */
    private boolean isRefresh = true;
    /**
     * Unfiltered orders from every page loaded since the last successful refresh; both filtered
     * lists are rebuilt from it.
     */
    private List<DDanOrderBean> mShowList = new ArrayList<>();
    //2待处理，1已完成
    private List<DDanOrderBean> mShowListCompleted = new ArrayList<>();
    private List<DDanOrderBean> mShowListPending = new ArrayList<>();
    /**
     * Chooses the filter applied after each response. With any value other than 1 or 2, the
     * adapter would not be updated.
     */
    int type = 2;

    public static DingDanRecycleFragment getInstance() {
        DingDanRecycleFragment fragment = new DingDanRecycleFragment();
        return fragment;
    }

    private View activityPopup;

    @Override
    protected void initView(View vew) {
        activityPopup = getActivity().findViewById(R.id.popupview);
        mAdapter = new DingdanRecycleAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Converts 10dp to pixels for the row spacing; at a display density of 3.0 this gives 30
        // px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mRecyclerView.addItemDecoration(new ListDecoration(margin));
        mRecyclerView.setAdapter(mAdapter);
        // Only this button is registered, so onItemChildClick treats every child click as a cancel
        // request.
        mAdapter.addChildClickViewIds(R.id.quxiaoDDanBtn);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                Log.e(TAG, "长按删除item" + position);
                // Reads from the adapter's current list, which is the filtered copy, so the id
                // belongs to the row that was pressed.
                DDanOrderBean bean = mAdapter.getItem(position);
                showDeleteDialog(position, bean.getId());

                // Consumes the long press, so the row click does not open the detail too.
                return true;
            }
        });
        // Starting colours mark the pending tab, matching the default type of 2.
        pending_btn.setTextColor(getResources().getColor(R.color.text_color));
        compelete_btn.setTextColor(getResources().getColor(R.color.black));
        pending_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pending_btn.setTextColor(getResources().getColor(R.color.text_color));
                compelete_btn.setTextColor(getResources().getColor(R.color.black));
                ToastUtil.show(getActivity(),"待处理");
                mShowListCompleted.clear();
                mShowListPending.clear();
                // The type must be set before onRefresh so that the response is filtered for the
                // chosen tab. Switching tabs discards any pages loaded beyond page 1.
                type = 2;
                onRefresh(mRefreshLayout);

            }
        });
        compelete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pending_btn.setTextColor(getResources().getColor(R.color.black));
                compelete_btn.setTextColor(getResources().getColor(R.color.text_color));
                ToastUtil.show(getActivity(),"已完成");
                mShowListCompleted.clear();
                mShowListPending.clear();
                type = 1;
                onRefresh(mRefreshLayout);
            }
        });
        initEventBus();
    }

    /**
     * 删除窗
     */
    public void showDeleteDialog(final int position, int id) {
        DeleteOrderDialog dialog = new DeleteOrderDialog(getActivity(), "确定要删除订单吗？");
        dialog.setOnOkClickListener(new DeleteOrderDialog.OnOkClickListener() {
            @Override
            public void onOk() {
                ToastUtil.show(getActivity(),"删除订单");
                // The row leaves the adapter and the loaded pages before the server answers. A
                // refused delete shows its message and reloads page 1.
                mAdapter.removeAt(position);
                // Only the first entry with the matching id is removed, so a later filter rebuild
                // cannot bring the deleted order back.
                for (int i = 0; i < mShowList.size(); i++) {
                    if (mShowList.get(i).getId() == id) {
                        mShowList.remove(i);
                        break;
                    }
                }
                deleteOrder(id);
                Log.e(TAG, "确定删除。。。。。");

            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ToastUtil.show(getActivity(),"取消删除");
            }
        });
        dialog.show();
    }

    private void initEventBus() {
        // A sticky observer tied to this fragment's lifecycle also receives the last event posted
        // before it registered. Events whose update flag is false are ignored.
        LiveEventBus.get("DDanEvent", DDanEvent.class).observeSticky(this, new Observer<DDanEvent>() {
            @Override
            public void onChanged(DDanEvent event) {
                if (event.isUpdate()) {
                    // autoRefresh goes through the refresh layout and so ends in onRefresh, which
                    // reloads page 1.
                    if (!isFirst) {
                        mRefreshLayout.autoRefresh();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dingdan_recycle;
    }

    @Override
    protected void loadData() {
        // The first load keeps isRefresh at its initial true value, so page 1 replaces the list
        // and the loading dialog is shown.
        requestOrderList(true);
    }

    private void requestOrderList(boolean isShowDialog) {
        ServiceApi.getInstance().getDdanRecyclerList(pageIndex)
                .subscribe(new HttpObserver(this, isShowDialog) {

                    @Override
                    public void onSuccess(HttpResult result) {
                        // The indicator is stopped before the result code is checked, so it also
                        // stops on a failure.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        if (result.getCode() == Urls.CODE_SUCCESS) {
                            List<DDanOrderBean> list = JsonUtil.parserJsonToObject(result.getData(), DDanOrderEntity.class).getList();
                            if (isRefresh) {
                                mShowList.clear();
                                // Whether the empty image shows is decided only on refresh; a
                                // load-more leaves it as it was.
                                if (list == null || list.size() == 0) {
                                    mEmptyIV.setVisibility(View.VISIBLE);
                                } else {
                                    mEmptyIV.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty page during load-more marks the end. Load-more is
                                // turned off and the padding view shown, and the method returns
                                // before the adapter is touched.
                                if (list == null || list.size() == 0) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    mPaddingView.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                            // If a refresh returns a null list, mShowList stays empty after the
                            // clear above.
                            if (list != null) {
                                mShowList.addAll(list);
                            }
                            if (type == 1) {
                                // rebuilt from the whole list, so drop earlier entries first
                                mShowListCompleted.clear();
                                for (int i = 0; i < mShowList.size(); i++) {
                                    // Status -1 or 2 counts as completed here and 0 or 1 as
                                    // pending below. Orders with any other status appear in
                                    // neither tab.
                                    if (mShowList.get(i).getStatus() == -1 || mShowList.get(i).getStatus() == 2) {
                                        // The copy carries only title, booktime, address, id and
                                        // status, so any other field of the loaded order is not
                                        // present in the row.
                                        DDanOrderBean dDanOrderBean = new DDanOrderBean();
                                        dDanOrderBean.setTitle(mShowList.get(i).getTitle());
                                        dDanOrderBean.setBooktime(mShowList.get(i).getBooktime());
                                        dDanOrderBean.setAddress(mShowList.get(i).getAddress());
                                        dDanOrderBean.setId(mShowList.get(i).getId());
                                        dDanOrderBean.setStatus(mShowList.get(i).getStatus());
                                        mShowListCompleted.add(dDanOrderBean);
                                    }
                                }
                                mAdapter.setList(mShowListCompleted);
                            } else if (type == 2) {
                                mShowListPending.clear();
                                for (int i = 0; i < mShowList.size(); i++) {
                                    if (mShowList.get(i).getStatus() == 0 || mShowList.get(i).getStatus() == 1) {
                                        DDanOrderBean dDanOrderBean = new DDanOrderBean();
                                        dDanOrderBean.setTitle(mShowList.get(i).getTitle());
                                        dDanOrderBean.setBooktime(mShowList.get(i).getBooktime());
                                        dDanOrderBean.setAddress(mShowList.get(i).getAddress());
                                        dDanOrderBean.setId(mShowList.get(i).getId());
                                        dDanOrderBean.setStatus(mShowList.get(i).getStatus());
                                        mShowListPending.add(dDanOrderBean);
                                    }
                                }
                                mAdapter.setList(mShowListPending);
                            }


                        } else {
                            // Reached for any non-success code. The loaded lists are left
                            // unchanged, and a failed page is requested again by the next load-more.
                            if (!isRefresh) {
                                pageIndex--;
                            }
                            showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Passes the id of the tapped row from the filtered list to the detail screen under the
        // key "id".
        Intent intent = new Intent(getContext(), DingdanRecyclerDetialActivity.class);
        intent.putExtra("id", mAdapter.getItem(position).getId());
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
        DDanReTipsDialog tipsDialog = new DDanReTipsDialog(mContext, "确定要取消订单吗？");
        tipsDialog.setOnOkClickListener(new DDanReTipsDialog.OnOkClickListener() {
            @Override
            public void onOk() {
                // The item is read by position when OK is pressed, not when the dialog opens. If
                // the list changes in between, the position may point at a different order.
                reqeustCancelOrder(mAdapter.getItem(position).getId());
            }
        });
        tipsDialog.show();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // isRefresh must be false before the request so that the response adds to mShowList
        // instead of replacing it; for example, page 3 follows page 2.
        isRefresh = false;
        pageIndex++;
        requestOrderList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        // mShowList itself is cleared only when a successful response arrives, so a failed refresh
        // keeps the orders already loaded.
        mShowListCompleted.clear();
        mShowListPending.clear();
        pageIndex = 1;
        // Turns load-more back on after an empty page has switched it off.
        refreshLayout.setNoMoreData(false);
        // Requested with the loading dialog off.
        requestOrderList(false);
        mPaddingView.setVisibility(View.GONE);
    }

    private void reqeustCancelOrder(int orderId) {
        // On success, autoRefresh reloads page 1 so the cancelled order shows with its new status.
        // On failure, the server message is shown in a dialog.
        ServiceApi.getInstance().getDdanCancel(orderId)
                .subscribe(new HttpObserver(this, true) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (result.getCode() == Urls.CODE_SUCCESS) {
                            mRefreshLayout.autoRefresh();
                        } else {
                            showTipsDialog(result.getMsg());
                        }
                    }
                });
    }

    public void deleteOrder(int id) {
        // The row has already been removed locally. On failure, the reload of page 1 restores the
        // list from the server.
        ServiceApi.getInstance().deleteOrder(id).subscribe(new HttpObserver(this, true) {

            @Override
            public void onSuccess(HttpResult result) {
                if (result.getCode() == Urls.CODE_SUCCESS) {
                    ToastUtil.show(getActivity(), "删除成功");

                } else {
                    showToast(result.getMsg());
                    mRefreshLayout.autoRefresh();
                }
            }
        });

    }

    private void showTipsDialog(String message) {
        DDanTipsDialog tipsDialog = new DDanTipsDialog(mContext, message);
        tipsDialog.show();
    }


}
