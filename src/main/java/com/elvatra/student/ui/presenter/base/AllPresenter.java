/*
 * Loads the paged "all courses" list into a recycler view whose rows use AllHolder, and tells the
 * view whether the result had data. init dereferences mRecyclerView, so that field must already be
 * set when init runs. The data listener is registered before requestData so the result of the
 * first page reaches it. The overrides below give the entity class, endpoint and query.
 */
package com.elvatra.student.ui.presenter.base;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.AllEntity;
import com.elvatra.student.ui.holder.AllHolder;
import com.elvatra.student.ui.mvpview.base.AllView;

/**
 * 全部课程
 */
public class AllPresenter extends PagePresenter<AllView> {
    public void init() {
        mRecyclerView.getAdapter().bindHolder(new AllHolder());
        // A result with data calls backNoData(true) and an empty result calls backNoData(false);
        // fail and finish do nothing.
        mPageController.setDataListener(new PageController.DataListener() {
            @Override
            public void data(int code, String msg, XPage data) {
                if (getView() != null) {
                    getView().backNoData(true);
                }
            }

            @Override
            public void noData() {
                if (getView() != null) {
                    getView().backNoData(false);
                }
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void finish() {

            }
        });
        requestData();
    }

    @Override
    public Class getTypeReference() {
        return AllEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.COURSE_ALL_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        ParamsMap paramsMap = new ParamsMap();
        if (getView() != null) {
            // status is added only while a view is attached; with no view the request carries just
            // type.
            paramsMap.put("status", getView().getID());
        }
        paramsMap.put("type", "2");
        return paramsMap;
    }
}
