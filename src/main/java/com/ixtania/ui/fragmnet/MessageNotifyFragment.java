/*
 * Shows a paged list of system notices for the message type from the "type" argument. It supports
 * pull-to-refresh, load-more, marking a single item read, and batch read or delete in edit mode.
 * All paths share the rows list, which the adapter also holds: loadData fills it page by page,
 * markRead updates status in place and delete removes entries, each followed by an adapter notify.
 * pageNo tracks the next page to fetch. initView must run before lazyLoad, because loading uses
 * the adapter and layouts it sets up.
 */
package com.ixtania.ui.fragmnet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.R;
import com.ixtania.adapter.MessageNotifyAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.SysNoticeListData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.SystemNoticeApi;

/**
 * 个人中心 站内信列表：按参数 "type" 的消息类型分页加载（每页 10 条），点击标为已读；
 * 编辑模式下勾选多条，底部可批量标为已读或删除。
 */
public class MessageNotifyFragment extends PageBaseFragment implements View.OnClickListener {

    MyRecycleView recyclerView;
    LoadingLayout mLoadingLayout;
    MySmartRefreshLayout refreshLayout;
    TextView tvRead;
    TextView tvDelete;
    RelativeLayout rlEditContent;

    private MessageNotifyAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so in-place edits appear after a notify
     * call.
     */
    private final List<SysNoticeListData.RowsBean> rows = new ArrayList<>();
    private int msgType;
    /**
     * Next page to request; it starts at 1 and every refresh resets it to 1.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_notify;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments msgType stays 0, and that value is sent as the type.
            msgType = arguments.getInt("type");
        }
        final Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The click listener ignores the view and passes only the position to onRowClick.
        adapter = new MessageNotifyAdapter(context, rows, msgType, (v, position) -> onRowClick(position));
        recyclerView.setAdapter(adapter);
        // The fragment itself is the retry listener; its onClick reloads the list.
        mLoadingLayout.setRetryListener(this);
        mLoadingLayout.setEmptyText(IxtaNiaApplicationLike.getLanguageString(context, R.string.message_notify_empty));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public void lazyLoad() {
        loadData(true);
    }

    /**
     * 刷新从第 1 页开始；成功后页码才加一，失败的加载更多再请求同一页
     */
    public void loadData(final boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        }
        new SystemNoticeApi(new JsonNetCallback<SysNoticeListData>(this, SysNoticeListData.class) {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Stops the refresh or load-more indicator that matches the request that just
                // finished.
                finishRefreshLoad(isRefresh);
            }

            @Override
            public void onError(String code, String err_msg) {
                // If rows are already showing, the base error handling runs and the list stays; if
                // there are none, the error page replaces the empty list.
                if (CommonUtils.ListNotNull(rows)) {
                    super.onError(code, err_msg);
                } else if (mLoadingLayout != null) {
                    refreshLayout.setDataContent(false);
                    mLoadingLayout.showError();
                }
            }

            @Override
            public void onSuccess(SysNoticeListData data) {
                applyData(isRefresh, data);
                // For example, once page 1 of a refresh succeeds pageNo becomes 2, so the next
                // load-more asks for page 2.
                pageNo++;
            }
        }.setNeedDialog(false)).loadNoticeList(String.valueOf(msgType), "10", String.valueOf(pageNo));
    }

    private void applyData(boolean isRefresh, SysNoticeListData data) {
        if (isRefresh) {
            // A refresh replaces the list, while load-more appends to it.
            rows.clear();
        }
        if (data != null && CommonUtils.ListNotNull(data.getRows())) {
            rows.addAll(data.getRows());
            // Paging ends once the loaded rows reach the server total. For example, with a total
            // of 23, pages of 10, 10 and 3 give 23 >= 23. An empty or missing page also ends
            // paging.
            refreshLayout.setFooterNoMoreData(rows.size() >= data.getTotal());
        } else {
            refreshLayout.setFooterNoMoreData(true);
        }
        adapter.changeDataUi(rows);
        updateEmptyState();
    }

    /** 列表为空时显示空页面 */
    private void updateEmptyState() {
        if (CommonUtils.ListNotNull(rows)) {
            refreshLayout.setDataContent(true);
            mLoadingLayout.showContent();
        } else {
            refreshLayout.setDataContent(false);
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * 编辑模式下切换勾选；否则把未读的这一条标为已读
     */
    private void onRowClick(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= rows.size()) {
            return;
        }
        SysNoticeListData.RowsBean row = rows.get(position);
        if (adapter.isEditMode()) {
            row.setSelect(!row.isSelect());
            adapter.notifyItemChanged(position);
        } else if (row.getStatus() != 1) {
            List<SysNoticeListData.RowsBean> one = new ArrayList<>();
            one.add(row);
            markRead(one);
        }
    }

    /**
     * 进入或退出编辑模式：显示底部的已读、删除栏，退出时清除勾选
     */
    public void setEditMode(boolean editMode) {
        // Leaving edit mode clears all selections so they do not reappear next time.
        if (!editMode) {
            for (SysNoticeListData.RowsBean row : rows) {
                row.setSelect(false);
            }
        }
        adapter.setEditMode(editMode);
        // A full refresh is used so every row redraws its selection state.
        adapter.notifyDataSetChanged();
        rlEditContent.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        List<SysNoticeListData.RowsBean> selected = new ArrayList<>();
        for (SysNoticeListData.RowsBean row : rows) {
            if (row.isSelect()) {
                selected.add(row);
            }
        }
        // With nothing selected, both buttons do nothing and no request is sent.
        if (selected.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_read:
                markRead(selected);
                break;
            case R.id.tv_delete:
                delete(selected);
                break;
            default:
                break;
        }
    }

    private static String joinIds(List<SysNoticeListData.RowsBean> list) {
        List<String> ids = new ArrayList<>();
        for (SysNoticeListData.RowsBean row : list) {
            ids.add(row.getId());
        }
        // Ids are joined with commas; for example, ids 5 and 9 give "5,9".
        return TextUtils.join(",", ids);
    }

    /** 标为已读，成功后本地改为已读状态 */
    private void markRead(final List<SysNoticeListData.RowsBean> list) {
        new SystemNoticeApi(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object result) {
                // Local state changes only after the server call succeeds, so a failure leaves
                // rows and selections as they were.
                for (SysNoticeListData.RowsBean row : list) {
                    row.setStatus(1);
                    row.setSelect(false);
                }
                adapter.notifyDataSetChanged();
            }
        }).markNoticesRead(joinIds(list));
    }

    /** 删除选中的消息，成功后从列表移除 */
    private void delete(final List<SysNoticeListData.RowsBean> list) {
        new SystemNoticeApi(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object result) {
                // Removes entries equal to those in list; since list was built from rows itself,
                // the selected objects are the ones removed.
                rows.removeAll(list);
                adapter.notifyDataSetChanged();
                // Deleting the last rows switches the page to the empty view.
                updateEmptyState();
            }
        }).deleteNotices(joinIds(list));
    }

    private void onRefresh(RefreshLayout refresh) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout load) {
        loadData(false);
    }

    private void finishRefreshLoad(boolean pullRefresh) {
        if (refreshLayout != null) {
            finishLoading(refreshLayout, mLoadingLayout);
            if (pullRefresh) {
                refreshLayout.finishRefresh();
                // After a refresh, the footer state set by applyData decides whether load-more
                // stays available.
                if (refreshLayout.isFooterNoMoreData()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                }
            } else {
                // Finishes load-more after a 300 ms delay, reports success, and passes on whether
                // the footer is in the no-more-data state.
                refreshLayout.finishLoadMore(300, true, refreshLayout.isFooterNoMoreData());
            }
        }
    }

    /** 错误页的重试 */
    @Override
    public void onClick(View v) {
        if (mLoadingLayout != null) {
            // Retry shows the loading page and then reloads from page 1.
            mLoadingLayout.showLoading();
        }
        lazyLoad();
    }
}
