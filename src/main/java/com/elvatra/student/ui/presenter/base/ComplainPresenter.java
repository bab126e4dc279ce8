/*
 * Loads the complaint list page by page into a recycler view whose rows use ComplainHolder, and
 * tells the view whether any complaints came back. mRecyclerView must already be set when init
 * runs. The listener is registered before requestData so the first page reaches it.
 */
package com.elvatra.student.ui.presenter.base;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.ComplainEntity;
import com.elvatra.student.ui.holder.ComplainHolder;
import com.elvatra.student.ui.mvpview.RecycleNoDataView;

/**
 * 投诉
 */
public class ComplainPresenter extends PagePresenter<RecycleNoDataView> {
    public void init() {
        mRecyclerView.getAdapter().bindHolder(new ComplainHolder());
        // A result with data calls backNoData(true) and an empty result calls backNoData(false);
        // fail and finish are left empty.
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
        return ComplainEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.COMPLAIN_LIST_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        // The list request carries no parameters.
        return new ParamsMap();
    }
}
