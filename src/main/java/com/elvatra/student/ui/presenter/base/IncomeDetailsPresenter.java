/*
 * Loads the income-details rows as a paged list and tells the view whether any rows came back.
 * init binds the row holder, registers the data listener, then starts the first request. The three
 * overrides supply the endpoint, an empty parameter map and the entity class for that paged
 * request.
 */
package com.elvatra.student.ui.presenter.base;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.IncomeDetailsEntity;
import com.elvatra.student.ui.holder.IncomeDetailsHolder;
import com.elvatra.student.ui.mvpview.RecycleNoDataView;

/**
 * 收入明细
 */
public class IncomeDetailsPresenter extends PagePresenter<RecycleNoDataView> {

    /**
     * mRecyclerView and mPageController are dereferenced directly, so both must already be set
     * when this runs. The listener is registered before requestData so that the first response is
     * reported.
     */
    public void init(){
        mRecyclerView.getAdapter().bindHolder(new IncomeDetailsHolder());
        mPageController.setDataListener(new PageController.DataListener() {
            @Override
            public void data(int code, String msg, XPage data) {
                if(getView() != null){
                    // true is sent when a page arrives and false from noData below, so the view's
                    // flag always follows the latest result.
                    getView().backNoData(true);
                }
            }

            @Override
            public void noData() {
                if(getView() != null){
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
        return IncomeDetailsEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.INCOME_DETAILS_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        return new ParamsMap();
    }
}
