/*
 * Drives page-by-page loading for an XRecyclerView. It registers itself as the refresh layout's
 * delegate and turns pull-to-refresh into a request for page 1 and load-more into a request for
 * page + 1. Each request goes through the presenter with the stored URL and parameters. Results
 * arrive through the XCallback methods: onSuccess records the returned page and total and either
 * replaces or appends adapter data of the configured type. Call setUrl and setTypeReference before
 * the first refresh. An optional RefreshListener can veto loads, and a DataListener observes
 * results.
 */
package com.elvatra.mvpframework.common;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.model.XPageModel;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;

import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * RecyclerView分页自动控制
 */
public class PageController implements BGARefreshLayout.BGARefreshLayoutDelegate, XCallback.XCallbackEntityPage {
    /**
     * Sent with every fetch; null until setUrl is called.
     */
    String url;
    /**
     * Last page number reported in a response, not the one requested; nextPage asks for page + 1.
     */
    int page = 1;
    /**
     * Total pages from the last response; starting equal to page, it refuses load-more until a
     * response reports more pages.
     */
    int pageCount = 1;
    /**
     * The page of the request in flight.
     */
    int requestPage = 1;
    BasePresenter mPresenter;
    /**
     * Adapter data slot that responses are written to.
     */
    int type = 0;
    private final XRecyclerViewAdapter adapter;
    private Class tClass;
    /**
     * When false, responses still update the page counters and listeners but leave the adapter
     * untouched.
     */
    private boolean autoBindView = true;
    /**
     * Read only when setTypeReference builds the XPageModel, so changing it goes through
     * setMethod.
     */
    HttpMethod method = HttpMethod.GET;
    /**
     * The same map is reused for every request; loadData overwrites its "page" entry each time.
     */
    ParamsMap mRequestParams = new ParamsMap();
    private RefreshListener refreshListener;
    private DataListener dataListener;
    XRecyclerView xRecyclerView;

    public PageController(BasePresenter presenter, XRecyclerView xRecyclerView) {
        this.mPresenter = presenter;
        this.xRecyclerView = xRecyclerView;
        this.xRecyclerView.setDelegate(this);
        // The adapter is captured once, so an adapter set on the view later is not used here.
        this.adapter = xRecyclerView.getAdapter();
    }

    /**
     * 设置泛型类
     */
    public PageController setTypeReference(Class typeReference) {
        tClass = typeReference;
        // Replaces the presenter's model, capturing the current method into it.
        mPresenter.setModel(new XPageModel(typeReference, method));
        return this;
    }

    /**
     * 添加参数
     *
     * @param name  参数名
     * @param value 参数值
     */
    public PageController put(String name, String value) {
        mRequestParams.put(name, value);
        return this;
    }

    /**
     * 设置参数
     */
    public PageController setParamsMap(ParamsMap paramps) {
        // Replaces the map itself, dropping parameters put earlier; the caller's map then receives
        // the "page" entry.
        this.mRequestParams = paramps;
        return this;
    }

    /**
     * 设置url
     */
    public PageController setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 设置method
     */
    public PageController setMethod(HttpMethod method) {
        this.method = method;
        // 已设置泛型类时，以新的 method 重建分页 Model
        if (tClass != null) {
            setTypeReference(tClass);
        }
        return this;
    }

    /**
     * 获取下一页
     */
    public void nextPage() {
        if (refreshListener != null) {
            if (refreshListener.loadMore()) {
                // A false from loadMore ends the load-more indicator without sending a request.
                loadData(page + 1);
            } else {
                xRecyclerView.endLoadingMore();
            }
        } else {
            loadData(page + 1);
        }
    }

    /**
     * 设置类型
     */
    public PageController setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 刷新
     */
    public void refresh() {
        if (refreshListener != null) {
            if (refreshListener.refresh()) {
                loadData(1);
            } else {
                xRecyclerView.endRefreshing();
            }
        } else {
            loadData(1);
        }
    }

    /**
     * 加载某一页
     */
    private void loadData(int page) {
        // Example: after a response reporting page 3, nextPage puts page=4 and sets requestPage to
        // 4, so onFinished later ends load-more rather than refresh.
        mRequestParams.put("page", "" + page);
        requestPage = page;
        mPresenter.fetch(mRequestParams, url, this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refresh();
        // Shows the load-more image again, which is hidden once the last page is reached.
        xRecyclerView.getRefreshViewHolder().showLoadingMoreImg();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: page 3 of 3 returns false so no load starts; page 2 of 3 requests page 3 and
        // returns true.
        if (page >= pageCount) {
            xRecyclerView.getRefreshViewHolder().hideLoadingMoreImg();
            return false;
        } else {
            nextPage();
            return true;
        }
    }

    /**
     * 根据情况显示View
     */
    private void showView(Object data) {
        if (data instanceof XPage) {
            XPage xPage = (XPage) data;
            page = xPage.getPage();
            pageCount = xPage.getTotalPage();
            // getTotalPages is used only when getTotalPage gives 0 and it does not; if both are 0,
            // pageCount stays 0 and load-more is refused.
            if (pageCount == 0 && xPage.getTotalPages() != 0) {
                pageCount = xPage.getTotalPages();
            }
            // Page 1 or lower replaces the adapter list and later pages append to it, so a refresh
            // discards earlier pages.
            if (page <= 1) {
                if (autoBindView) {
                    adapter.setData(type, xPage.getData());
                }
            } else {
                if (autoBindView) {
                    adapter.addDataAll(type, xPage.getData());
                }
            }
        } else {
            // Any other value is cast to List and replaces the adapter data, leaving page and
            // pageCount unchanged.
            if (autoBindView) {
                adapter.setData(type, (List) data);
            }
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onFail(String errInfo) {
        if (dataListener != null) {
            // A failure leaves page, pageCount and the adapter unchanged.
            dataListener.fail(errInfo);
        }
    }

    @Override
    public void onFinished() {
        // Chooses which indicator to end from the page that was requested: page 1 is a refresh.
        if (requestPage <= 1) {
            xRecyclerView.endRefreshing();
        } else {
            xRecyclerView.endLoadingMore();
        }
        if (dataListener != null) {
            dataListener.finish();
        }
    }

    @Override
    public void onSuccess(int status, String message, XPage data) {
        // Only status 200 updates the view and notifies the listener; any other status does
        // neither.
        if (status == 200) {
            showView(data);
            if (dataListener != null) {
                dataListener.data(status, message, data);
            }
            // noData fires after data for a null or empty item list, so a listener receives both
            // calls for an empty page.
            if ((data.getData() == null) || (data.getData() != null && data.getData().size() == 0)) {
                if (dataListener != null) {
                    dataListener.noData();
                }
            }
        }
    }

    @Override
    public Class getTClass() {
        return tClass;
    }

    /**
     * 设置数据回调接口
     */
    public void setDataListener(DataListener listener) {
        dataListener = listener;
    }

    /**
     * 设置是否自动绑定数据
     */
    public void setAutoBindView(boolean autoBindView) {
        this.autoBindView = autoBindView;
    }

    public interface DataListener {
        /**
         * 返回数据
         *
         * @param status  状态码
         * @param message 说明
         * @param data    返回的数据
         */
        void data(int status, String message, XPage data);

        /**
         * 无数据
         */
        void noData();

        /**
         * 请求失败
         *
         * @param errInfo 错误信息
         */
        void fail(String errInfo);

        /**
         * 该次请求完成
         */
        void finish();
    }

    public interface RefreshListener {
        /**
         * 刷新
         *
         * @return 返回true时执行刷新数据，返回false不执行刷新数据
         */
        boolean refresh();

        /**
         * 加载更多
         *
         * @return 返回true时执行加载更多数据，返回false不执行加载更多数据
         */
        boolean loadMore();
    }
}
