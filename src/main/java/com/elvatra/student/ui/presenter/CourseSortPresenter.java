/*
 * Loads course categories into the view's pull-to-refresh list. init makes this presenter the
 * refresh delegate and starts a refresh, whose callback calls getData. The reply replaces the
 * adapter's rows, and onFinished ends the refresh. Loading more is declined, and setTwoData binds
 * a given list to the adapter without clearing it or sending a request.
 */
package com.elvatra.student.ui.presenter;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.CourseSortEntity;
import com.elvatra.student.ui.holder.CourseSortHoler;
import com.elvatra.student.ui.mvpview.CourseSortView;

import java.util.List;

/**
 * 课程分类
 */
public class CourseSortPresenter extends BasePresenter<CourseSortView> implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * This is set by init or setTwoData. getData's callbacks skip the list while it is still null.
     */
    private XRecyclerView xRecyclerView;

    public void init() {
        if (getView() != null) {
            xRecyclerView = getView().getXRecyclerView();
            xRecyclerView.setDelegate(this);
            xRecyclerView.beginRefreshing();
        }
    }

    public void getData() {
        X.http().get(context, new ParamsMap(), ConstHost.COURSE_SORT_URL, new XCallback.XCallbackEntityList<CourseSortEntity>() {

            @Override
            public void onSuccess(int code, String msg, List<CourseSortEntity> data) {
                // Rows are cleared first, so each refresh replaces the list instead of adding to
                // it. The reply code is not checked here, so any data reaching onSuccess is shown.
                if (xRecyclerView != null) {
                    xRecyclerView.getAdapter().removeAll();
                    xRecyclerView.getAdapter().bindHolder(new CourseSortHoler(), data);
                    xRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public Class getTClass() {
                return CourseSortEntity.class;
            }

            @Override
            public void onFinished() {
                // The refresh is ended here rather than in onSuccess, so a failed request does not
                // leave the list in its refreshing state.
                if (xRecyclerView != null) {
                    xRecyclerView.endRefreshing();
                }
            }
        });
    }

    /**
     * 添加数据
     *
     * @param entityList
     */
    public void setTwoData(List<CourseSortEntity> entityList) {
        if (getView() != null) {
            // The list is fetched from the view again, so this works even if init has not run.
            xRecyclerView = getView().getXRecyclerView();
            xRecyclerView.getAdapter().bindHolder(new CourseSortHoler(), entityList);
            xRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false declines the load-more gesture, because the whole list comes from one
        // request.
        return false;
    }
}
