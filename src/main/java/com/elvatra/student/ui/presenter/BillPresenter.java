/*
 * Pages through the user's bills with BillSortHolder rows and an empty parameter map. It reports
 * to the view whether rows arrived. The data listener is installed before the first requestData
 * call, so the outcome of the first page also reaches backNoData.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.BillEntity;
import com.elvatra.student.ui.holder.BillSortHolder;
import com.elvatra.student.ui.mvpview.BillView;

public class BillPresenter extends PagePresenter<BillView> {

    public void init() {
        // With no view attached, init binds nothing and sends no request.
        if (getView() != null) {
            mRecyclerView.getAdapter().bindHolder(new BillSortHolder());
            mPageController.setDataListener(new PageController.DataListener() {
                @Override
                public void data(int code, String msg, XPage data) {
                    if (getView() != null) {
                        getView().backNoData(true);
                    }
                }

                @Override
                public void fail(String msg) {
                    if (getView() != null) {
                        getView().backNoData(false);
                    }
                }

                @Override
                public void finish() {

                }

                @Override
                public void noData() {
                    if (getView() != null) {
                        getView().backNoData(false);
                    }
                }
            });
            requestData();
        }
    }

    @Override
    public Class getTypeReference() {
        return BillEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.GET_BILL_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        return new ParamsMap();
    }

}
