/*
 * Searches courses by keyword as a paged list and loads suggested search terms. init binds
 * CourseListHolder, reports data or no data to the view, and starts the first request.
 * getParamsMap builds each page's query from the view's text, fixed flags and the current
 * location. getShortData is independent and returns a plain string list through backShortList.
 */
package com.elvatra.student.ui.presenter.base;

import baidumap.LocationInfo;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.CourseListEntity;
import com.elvatra.student.ui.holder.CourseListHolder;
import com.elvatra.student.ui.mvpview.base.HSearchView;

import java.util.List;

/**
 * 课程查询
 */
public class SearchPresenter extends PagePresenter<HSearchView>{

    /**
     * Unlike MyPushPresenter, noData here does not check whether the request was a refresh or a
     * load-more before calling backNoData(false).
     */
    public void init(){
        mRecyclerView.getAdapter().bindHolder(new CourseListHolder());
        mPageController.setDataListener(new PageController.DataListener() {
            @Override
            public void data(int code, String msg, XPage data) {
                if(getView() != null){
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
        return CourseListEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.SWARCH_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        ParamsMap params = new ParamsMap();
        // Only key depends on the view, so a detached view still searches, just without a key.
        // is_m is "2" here, while MyPushPresenter sends "1".
        if(getView() != null){
            params.put("key", getView().getContent());
        }
        params.put("is_m","2");
        params.put("type","2");
        params.put("lng",""+ LocationInfo.getInstance().getMyLongitude());
        params.put("lat",""+LocationInfo.getInstance().getMyLatitude());
        return params;
    }

    /**
     * 获取搜索词列表
     */
    public void getShortData(){
        X.http().get(context, new ParamsMap(), ConstHost.GET_SHORT_URL, new XCallback.XCallbackEntityList<String>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, List<String> data) {
                // The list is passed without a null or empty check, unlike the people-count list
                // in PushPresenter.
                if(ComElement.getInstance().isValidCode(code,msg) && getView() != null){
                    getView().backShortList(data);
                }
            }

            @Override
            public Class getTClass() {
                return String.class;
            }
        });
    }
}
