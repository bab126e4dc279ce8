// Small working replacement of BGARefreshLayout's BGARefreshViewHolder (cn.bingoogolapple.refreshlayout),
// written for this app: only what BGARefreshLayout and the framework's DefineBAGRefreshWithLoadView use.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 刷新头部与加载更多尾部的视图：BGARefreshLayout 刷新时显示头部、加载更多时显示尾部，子类可覆盖以换成自己的视图
 */
public class BGARefreshViewHolder {
    protected Context mContext;
    protected boolean mIsLoadingMoreEnabled;
    protected View mRefreshHeaderView;
    protected View mLoadMoreFooterView;

    /**
     * @param context              上下文
     * @param isLoadingMoreEnabled 是否支持上拉加载更多
     */
    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    /**
     * 是否支持上拉加载更多
     */
    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /**
     * 刷新时显示在内容上方的视图
     */
    public View getRefreshHeaderView() {
        // The header is a plain centred text view built here, whereas the library's
        // BGARefreshViewHolder is abstract and leaves its views to subclasses such as
        // BGANormalRefreshViewHolder.
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = createTipView("正在刷新...");
        }
        return mRefreshHeaderView;
    }

    /**
     * 加载更多时显示在内容下方的视图；不支持加载更多时为 null
     */
    public View getLoadMoreFooterView() {
        if (!mIsLoadingMoreEnabled) {
            return null;
        }
        if (mLoadMoreFooterView == null) {
            mLoadMoreFooterView = createTipView("加载中...");
        }
        return mLoadMoreFooterView;
    }

    private TextView createTipView(String text) {
        TextView textView = new TextView(mContext);
        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }
}
