/*
 * Supplies BGARefreshLayout with its header and footer. The header comes from the base class
 * unless refresh was turned off. The footer is a custom layout inflated once and kept.
 * showLoadingMoreImg and hideLoadingMoreImg switch that footer between its loading and
 * no-more-data looks. Both do nothing until the layout has asked for the footer.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.elvatra.mvpframework.R;

/**
 * 下拉刷新头部与上拉加载尾部：尾部显示“加载中...”，没有更多数据时显示“没有更多数据了”。
 */
public class DefineBAGRefreshWithLoadView extends BGARefreshViewHolder {
    private final Context context;
    private final boolean isRefreshEnabled;
    /**
     * Null until the first getLoadMoreFooterView call; that same view is returned on every later
     * call.
     */
    private View footerView;
    private View loadingMoreImg;
    private TextView loadingMoreText;

    /**
     * @param isLoadingMoreEnabled 是否支持上拉加载更多
     * @param isRefreshEnabled     是否支持下拉刷新
     */
    public DefineBAGRefreshWithLoadView(Context context, boolean isLoadingMoreEnabled, boolean isRefreshEnabled) {
        super(context, isLoadingMoreEnabled);
        this.context = context;
        this.isRefreshEnabled = isRefreshEnabled;
    }

    @Override
    public View getRefreshHeaderView() {
        // With refresh turned off, no header view is supplied; otherwise the base class builds its
        // default one.
        return isRefreshEnabled ? super.getRefreshHeaderView() : null;
    }

    @Override
    public View getLoadMoreFooterView() {
        // No footer is built when load-more was turned off in the constructor, so the two
        // show/hide methods stay no-ops.
        if (!isLoadingMoreEnabled()) {
            return null;
        }
        if (footerView == null) {
            // Inflated with a null parent, so layout_* attributes on the footer's root are not
            // applied here.
            footerView = LayoutInflater.from(context).inflate(R.layout.x_refresh_footer, null);
            loadingMoreImg = footerView.findViewById(R.id.x_pb_loading_more);
            loadingMoreText = (TextView) footerView.findViewById(R.id.x_tv_loading_more);
        }
        return footerView;
    }

    /**
     * 还有更多数据：显示加载动画
     */
    public void showLoadingMoreImg() {
        // loadingMoreImg and loadingMoreText are assigned together, so checking one of them covers
        // both.
        if (loadingMoreImg != null) {
            loadingMoreImg.setVisibility(View.VISIBLE);
            loadingMoreText.setText("加载中...");
        }
    }

    /**
     * 没有更多数据：隐藏加载动画
     */
    public void hideLoadingMoreImg() {
        if (loadingMoreImg != null) {
            loadingMoreImg.setVisibility(View.GONE);
            loadingMoreText.setText("没有更多数据了");
        }
    }
}
