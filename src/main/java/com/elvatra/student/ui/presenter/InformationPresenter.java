/*
 * Shows the message list, fetched with no parameters, in a pull-to-refresh recycler with each item
 * drawn by InformationHolder. init makes this presenter the refresh delegate and starts a refresh.
 * Each refresh calls getData; its reply replaces the whole list, and its completion stops the
 * spinner. Load-more is declined, so the list comes from a single fetch.
 */
package com.elvatra.student.ui.presenter;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.InformationEntity;
import com.elvatra.student.ui.holder.InformationHolder;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;

import java.util.List;

public class InformationPresenter extends BasePresenter<RecycleCommonView> implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Held from init onward; it stays null if init returned early without a view, which is why the
     * callbacks check it.
     */
    private XRecyclerView xRecyclerView;

    public void init(){
        if (getView()==null)return;
        xRecyclerView = getView().getXRecyclerView();
        xRecyclerView.setDelegate(this);
        // Triggers onBGARefreshLayoutBeginRefreshing, which calls getData, so the first load shows
        // the refresh spinner.
        xRecyclerView.beginRefreshing();
    }

    public void getData(){
        X.http().get(context, new ParamsMap(), ConstHost.GET_MSG_LIST_URL, new XCallback.XCallbackEntityList<InformationEntity>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {
                if (xRecyclerView!=null) {
                    xRecyclerView.endRefreshing();
                }
            }

            @Override
            public void onSuccess(int code, String msg, List<InformationEntity> data) {
                if (ComElement.getInstance().isValidCode(code, msg) && xRecyclerView!=null) {
                    // Removing all rows first means a refresh replaces the list rather than
                    // appending a second copy.
                    xRecyclerView.getAdapter().removeAll();
                    xRecyclerView.getAdapter().bindHolder(new InformationHolder(),data);
                    xRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public Class getTClass() {
                return InformationEntity.class;
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // false tells the refresh layout there is nothing more to load.
        return false;
    }
}
