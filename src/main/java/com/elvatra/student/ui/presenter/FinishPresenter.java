/*
 * Drives a paged list of AllEntity rows drawn by FinishHolder, fetched from the all-courses URL
 * with type "2" and a status taken from the view. The paging itself is left to PagePresenter: this
 * class supplies the URL, entity type and parameters. init binds the holder, registers a listener
 * whose callbacks are empty and asks for the first page.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.AllEntity;
import com.elvatra.student.ui.holder.FinishHolder;
import com.elvatra.student.ui.mvpview.base.AllView;

public class FinishPresenter extends PagePresenter<AllView> {

    public void init(){
        mRecyclerView.getAdapter().bindHolder(new FinishHolder());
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
        // Requests the first page once the holder and listener are in place.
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
        if (getView()!=null) {
            // status comes from the view's ID; with no view attached the request carries only
            // type.
            paramsMap.put("status", getView().getID());
        }
        paramsMap.put("type","2");
        return paramsMap;
    }
}
