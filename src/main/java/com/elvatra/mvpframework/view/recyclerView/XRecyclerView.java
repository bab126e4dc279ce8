/*
 * Builds its view tree in code: this FrameLayout holds a BGARefreshLayout, which holds the
 * RecyclerView, each filling its parent. The adapter and the refresh view holder are created once
 * here and exposed through getters, so pages fill rows through getAdapter() and switch the
 * footer's look through getRefreshViewHolder(). The refresh calls only forward to the inner
 * layout, and its callbacks reach whatever delegate was set.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * 可下拉刷新、上拉加载的列表：BGARefreshLayout 包着一个 RecyclerView（默认纵向线性布局），
 * 适配器 XRecyclerViewAdapter 在构造时创建。刷新与加载更多交给 setDelegate 设置的代理。
 */
public class XRecyclerView extends FrameLayout {
    private final BGARefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final XRecyclerViewAdapter adapter;
    private final DefineBAGRefreshWithLoadView refreshViewHolder;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created with null attrs, so XML attributes written on this view apply to the FrameLayout
        // only and never to the inner refresh layout.
        refreshLayout = new BGARefreshLayout(context, null);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new XRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Load-more and pull-to-refresh are both turned on here, and no constructor argument
        // changes that.
        refreshViewHolder = new DefineBAGRefreshWithLoadView(context, true, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // The Frame-specific LayoutParams are needed because the child goes into this FrameLayout.
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public XRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public DefineBAGRefreshWithLoadView getRefreshViewHolder() {
        return refreshViewHolder;
    }

    public void setDelegate(BGARefreshLayout.BGARefreshLayoutDelegate delegate) {
        refreshLayout.setDelegate(delegate);
    }

    /**
     * 开始刷新，回调代理的 onBGARefreshLayoutBeginRefreshing
     */
    public void beginRefreshing() {
        refreshLayout.beginRefreshing();
    }

    /**
     * Closes the refresh header. Call it once the data load that a refresh callback started has
     * finished, whether it succeeded or failed. endLoadingMore does the same for the footer.
     */
    public void endRefreshing() {
        refreshLayout.endRefreshing();
    }

    public void endLoadingMore() {
        refreshLayout.endLoadingMore();
    }
}
