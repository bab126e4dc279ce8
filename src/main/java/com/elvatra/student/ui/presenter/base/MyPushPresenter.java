/*
 * Pages through the user's recommendations. init binds the row holder and adds a refresh listener
 * that records whether the current request is a refresh or a load-more. The data listener uses
 * that flag so only an empty refresh reports no data. init then starts the first request. Each
 * page's parameters carry fixed flags and the current location from LocationInfo.
 */
package com.elvatra.student.ui.presenter.base;

import baidumap.LocationInfo;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.MyPushEntity;
import com.elvatra.student.ui.holder.MyPushHolder;
import com.elvatra.student.ui.mvpview.MyPushView;

/**
 * 我的推荐
 */
public class MyPushPresenter extends PagePresenter<MyPushView> {


    /**
     * It is true for a refresh and false during load-more. It starts as true, so the first
     * requestData counts as a refresh.
     */
    private boolean isFresh = true;

    public void init(){
        mRecyclerView.getAdapter().bindHolder(new MyPushHolder());
        mPageController.setRefreshListener(new PageController.RefreshListener() {
            @Override
            public boolean refresh() {
                isFresh = true;
                return true;
            }

            @Override
            public boolean loadMore() {
                isFresh = false;
                return true;
            }
        });

        mPageController.setDataListener(new PageController.DataListener() {
            @Override
            public void data(int code, String msg, XPage data) {
                if(getView() != null){
                    getView().backNoData(true);
                }
            }

            @Override
            public void noData() {
                // An empty load-more result does not call backNoData(false), so the view is told
                // about missing data only when a refresh comes back empty.
                if(isFresh){
                    if(getView() != null){
                        getView().backNoData(false);
                    }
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
        return MyPushEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.MY_PUSH_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        ParamsMap params = new ParamsMap();
        // With no view attached, an empty map is returned with no flags or location. The
        // coordinates are turned into strings by concatenation.
        if(getView() != null){
            params.put("is_m","1");
            params.put("type","2");
            params.put("lng",""+ LocationInfo.getInstance().getMyLongitude());
            params.put("lat",""+LocationInfo.getInstance().getMyLatitude());
        }

        return params;
    }
}
