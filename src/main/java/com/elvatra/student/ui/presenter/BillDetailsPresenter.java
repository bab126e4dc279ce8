/*
 * Pages through the line items of one bill. It uses the base paging presenter with
 * BillDetailsHolder rows and sends the order id from the view as the one request parameter.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.BillDetailsEntity;
import com.elvatra.student.ui.holder.BillDetailsHolder;
import com.elvatra.student.ui.mvpview.BillDetailsView;

public class BillDetailsPresenter extends PagePresenter<BillDetailsView> {

    public void init() {
        // When no view is attached, no holder is bound and no request is made.
        if (getView() != null) {
            mRecyclerView.getAdapter().bindHolder(new BillDetailsHolder());
            requestData();
        }
    }

    @Override
    public Class getTypeReference() {
        return BillDetailsEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.GET_BILL_DETAILS_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        ParamsMap paramsMap = new ParamsMap();
        // With no attached view, the map is returned empty, without an order_id.
        if (getView() != null) {
            paramsMap.put("order_id", getView().getOrderId());
        }
        return paramsMap;
    }

}
