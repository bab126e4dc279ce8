/*
 * Pages through a filtered course list. getParamsMap builds each request from the view's category,
 * grade, teacher sex, sort order and location, plus two fixed values. The data listener turns each
 * page's outcome into a has-data flag on the view.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.CourseListEntity;
import com.elvatra.student.ui.holder.ClssfyListHolder;
import com.elvatra.student.ui.mvpview.ClassifyListView;

/**
 * 分类列表
 */
public class ClassifyListPresenter extends PagePresenter<ClassifyListView> {


    /**
     * Binds ClssfyListHolder rows and installs the listener before requesting the first page, so
     * that page's result is reported.
     */
    public void init() {
        mRecyclerView.getAdapter().bindHolder(new ClssfyListHolder());
        mPageController.setDataListener(new PageController.DataListener() {
            @Override
            public void data(int code, String msg, XPage data) {
                if (getView() != null) {
                    getView().backNoData(true);
                }
            }

            // A failed request sends nothing to the view, so its no-data state stays as it was.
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
        return CourseListEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.COURSE_LIST_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        ParamsMap paramsMap = new ParamsMap();
        // With no view, the map carries no filters at all.
        if (getView() != null) {
            paramsMap.put("cat", getView().getCatId());
            paramsMap.put("stage", getView().getGrade());
            paramsMap.put("sex", getView().getTeaSex());
            // is_m and type are sent as the fixed string "2" on every request, and the sort order
            // goes under the key "sore".
            paramsMap.put("is_m", "2");
            paramsMap.put("type", "2");
            paramsMap.put("sore", getView().getSort());
            paramsMap.put("lng", getView().getLng());
            paramsMap.put("lat", getView().getLat());
        }
        return paramsMap;
    }

}
