/*
 * Loads AllEntity rows page by page from COURSE_ALL_URL and shows them in RefundHolder rows. Each
 * request carries the status from the view's getID and a fixed type "2". init binds the holder,
 * installs a listener that does nothing, and requests the first page. mRecyclerView must already
 * be set on the base.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.AllEntity;
import com.elvatra.student.ui.holder.RefundHolder;
import com.elvatra.student.ui.mvpview.base.AllView;

public class RefundPresenter extends PagePresenter<AllView> {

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
        // status is left out when the view is detached, while type "2" is always sent.
        if(getView()!=null){
            paramsMap.put("status",getView().getID());
        }
        paramsMap.put("type","2");
        return paramsMap;
    }

    public void init(){
        mRecyclerView.getAdapter().bindHolder(new RefundHolder());
        //请求数据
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
}
