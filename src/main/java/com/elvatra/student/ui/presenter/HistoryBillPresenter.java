/*
 * Pages through the history bills as BillEntity rows drawn by BillHolder, with no extra request
 * parameters. PagePresenter does the fetching from the URL and entity type given here. init binds
 * the holder, registers a listener whose callbacks are empty and requests the first page, but only
 * while a view is attached.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.BillEntity;
import com.elvatra.student.ui.holder.BillHolder;
import com.elvatra.student.ui.mvpview.BillView;

public class HistoryBillPresenter extends PagePresenter<BillView> {

    public void init() {
        // Without a view, no holder is bound and no page is requested.
        if (getView()==null)return;
        mRecyclerView.getAdapter().bindHolder(new BillHolder());
        mPageController.setDataListener(new PageController.DataListener() {
            @Override
            public void data(int code, String msg, XPage data) {

            }

            @Override
            public void noData() {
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
        return BillEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.GET_HISBILL_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        // An empty map: the bill list is requested with no filters.
        return new ParamsMap();
    }
}
