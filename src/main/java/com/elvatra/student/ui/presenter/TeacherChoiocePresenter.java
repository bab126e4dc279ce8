/*
 * Loads the course-sort list into a pull-to-refresh recycler. init takes the view's XRecyclerView,
 * registers this presenter as its refresh delegate and starts the refresh indicator. getData
 * fetches the list, replaces the adapter contents and stops the indicator. The recycler reference
 * is kept in a field so the request callbacks can reach it.
 */
package com.elvatra.student.ui.presenter;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.TeacherChoioceEntity;
import com.elvatra.student.ui.holder.TeacherChoiceHolder;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;

import java.util.List;

public class TeacherChoiocePresenter extends BasePresenter<RecycleCommonView> implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Stays null until init runs with a view attached. The callbacks skip their work while it is
     * null.
     */
    private XRecyclerView xRecyclerView;

    public void init() {
        if (getView() == null) {
            return;
        }
        xRecyclerView = getView().getXRecyclerView();
        xRecyclerView.setDelegate(this);
        xRecyclerView.beginRefreshing();
    }


    public void getData() {//获取数据
        X.http().get(context, new ParamsMap(), ConstHost.COURSE_SORT_URL, new XCallback.XCallbackEntityList<TeacherChoioceEntity>() {
            @Override
            public void onSuccess(int code, String msg, List<TeacherChoioceEntity> entity) {
                if (xRecyclerView != null) {
                    // Existing rows are removed first, so each response replaces the list instead
                    // of adding to it.
                    xRecyclerView.getAdapter().removeAll();
                    xRecyclerView.getAdapter().bindHolder(new TeacherChoiceHolder(), entity);
                    xRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {
                // The indicator is stopped in onFinished, not onSuccess, so stopping it does not
                // depend on the response succeeding.
                if (xRecyclerView != null) {
                    xRecyclerView.endRefreshing();
                }
            }

            @Override
            public Class getTClass() {
                return TeacherChoioceEntity.class;
            }

        });

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    /**
     * Returning false tells the layout there is no load-more step to run.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
