/*
 * Pages through the user's collected items with CollectHolder rows and no request parameters. It
 * reports through the shared RecycleNoDataView's backNoData whether a page brought data.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.CollectEntity;
import com.elvatra.student.ui.holder.CollectHolder;
import com.elvatra.student.ui.mvpview.RecycleNoDataView;

public class CollectPresenter extends PagePresenter<RecycleNoDataView> {

    public void init() {
        mRecyclerView.getAdapter().bindHolder(new CollectHolder());
        // The listener is installed before the first request. data sends true and noData sends
        // false, while fail and finish change nothing on the view.
        mPageController.setDataListener(new PageController.DataListener() {
            @Override
            public void data(int code, String msg, XPage data) {
                if (getView() != null) {
                    getView().backNoData(true);
                }
            }

            @Override
            public void fail(String msg) {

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

    @Override
    public Class getTypeReference() {
        return CollectEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.COLLECT_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        // Every page request goes out with an empty parameter map.
        return new ParamsMap();
    }
}
