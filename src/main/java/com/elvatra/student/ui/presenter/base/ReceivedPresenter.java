/*
 * Requests a paged list from the course endpoint, filtered by a status taken from the view. init
 * binds ReceiverHolder, installs a data listener and triggers the first load.
 */
package com.elvatra.student.ui.presenter.base;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.AllEntity;
import com.elvatra.student.ui.holder.ReceiverHolder;
import com.elvatra.student.ui.mvpview.base.AllView;

/**
 * 课程接收到推荐
 */
public class ReceivedPresenter extends PagePresenter<AllView> {

    public void init(){
        mRecyclerView.getAdapter().bindHolder(new ReceiverHolder());
        // All four callbacks are empty, so the view is never told here whether data came back or
        // the list was empty.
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
        return AllEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.COURSE_ALL_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        ParamsMap params = new ParamsMap();
        // status is left out when the view is detached, but type "2" is always sent.
        if(getView() != null){
            params.put("status", getView().getID());
        }
        params.put("type","2");
        return params;
    }
}
