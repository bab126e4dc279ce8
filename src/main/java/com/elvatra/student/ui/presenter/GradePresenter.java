/*
 * Shows the grade list with type "2" in a pull-to-refresh recycler, each item drawn by
 * GradeHolder. init registers this presenter as the refresh delegate and starts a refresh. The
 * refresh callback then calls getData; its reply replaces the list, and its completion stops the
 * refresh spinner. Load-more returns false, so there is no paging.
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
import com.elvatra.student.ui.entity.CourseGradeEntity;
import com.elvatra.student.ui.holder.GradeHolder;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;

import java.util.List;

public class GradePresenter extends BasePresenter<RecycleCommonView> implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Set by init and used by both callbacks; it stays null if init returned early without a view.
     */
    private XRecyclerView xRecyclerView;

    public void init(){
        if (getView()==null)return;
        xRecyclerView = getView().getXRecyclerView();
        xRecyclerView.setDelegate(this);
        // Starting the refresh, rather than calling getData directly, fetches through the delegate
        // callback and shows the spinner.
        xRecyclerView.beginRefreshing();
    }

    public void getData(){
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type","2");
        X.http().get(context, paramsMap, ConstHost.GET_GRADE_URL, new XCallback.XCallbackEntityList<CourseGradeEntity>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {
                // Stops the spinner started by beginRefreshing; guarded because init may not have
                // set the recycler.
                if (xRecyclerView!=null) {
                    xRecyclerView.endRefreshing();
                }
            }

            @Override
            public void onSuccess(int code, String msg, List<CourseGradeEntity> data) {
                if (ComElement.getInstance().isValidCode(code, msg) && xRecyclerView!=null) {
                    // Clearing first makes each refresh replace the list instead of adding to it.
                    xRecyclerView.getAdapter().removeAll();
                    xRecyclerView.getAdapter().bindHolder(new GradeHolder(),data);
                    xRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public Class getTClass() {
                return CourseGradeEntity.class;
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so only pull-down refresh fetches data.
        return false;
    }
}
