/*
 * Shows one unpaged list driven by pull-to-refresh. init stores the view's XRecyclerView,
 * registers this presenter as its refresh delegate and starts a refresh. That refresh calls
 * onBGARefreshLayoutBeginRefreshing, which runs getData. getData posts type "3" to GET_WEB_URL,
 * replaces the adapter rows with ProgramHolder rows on success, and ends the refresh in onFinished
 * whatever the outcome. Load-more is always declined.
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
import com.elvatra.student.ui.entity.ProgramEntity;
import com.elvatra.student.ui.holder.ProgramHolder;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;

import java.util.List;

public class ProgramPresenter extends BasePresenter<RecycleCommonView> implements BGARefreshLayout.BGARefreshLayoutDelegate{

    /**
     * Null until init runs; the callbacks check it before use.
     */
    private XRecyclerView xRecyclerView;

    public void init(){
        if(getView()!=null){
            xRecyclerView = getView().getXRecyclerView();
            // The delegate must be set before beginRefreshing, otherwise the refresh start would
            // not reach getData.
            xRecyclerView.setDelegate(this);
            xRecyclerView.beginRefreshing();
        }
    }

    /**
     * 获取内容
     */
    public void getData(){
        if (getView()!=null){
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("type","3");
            // No loading dialog here; the refresh indicator shows progress instead.
            X.http().post(context,paramsMap, ConstHost.GET_WEB_URL,new XCallback.XCallbackEntityList<ProgramEntity>() {
                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onFinished() {
                    // Ending the refresh in onFinished stops the spinner after both success and
                    // failure.
                    if(xRecyclerView!=null){
                        xRecyclerView.endRefreshing();
                    }
                }

                @Override
                public Class<ProgramEntity> getTClass() {
                    return ProgramEntity.class;
                }

                @Override
                public void onSuccess(int code, String msg, List<ProgramEntity> data) {
                    if(ComElement.getInstance().isValidCode(code,msg)){
                        // An empty or null list keeps the rows already shown.
                        if(data!=null&&data.size()>0){
                            if(xRecyclerView!=null){
                                // Old rows are removed first so that each refresh replaces the
                                // list instead of appending to it.
                                xRecyclerView.getAdapter().removeAll();
                                xRecyclerView.getAdapter().bindHolder(new ProgramHolder(),data);
                                xRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }

                    }
                }
            });
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines every load-more request, since getData always loads the whole
        // list.
        return false;
    }
}
