/*
 * Loads a paged list of StudentEntity items from the student list URL, with no parameters, and
 * shows them through StudentHolder. The page listener tells the view through backNoData whether
 * data came back: true on a data callback and false on noData.
 */
package com.elvatra.student.ui.presenter.base;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.StudentEntity;
import com.elvatra.student.ui.holder.StudentHolder;
import com.elvatra.student.ui.mvpview.base.StudentView;

public class StudentPresenter extends PagePresenter<StudentView> {

    public void init() {
        // Nothing here assigns mRecyclerView, so it must already be set before init runs.
        mRecyclerView.getAdapter().bindHolder(new StudentHolder());
        mPageController.setDataListener(new PageController.DataListener() {
            @Override
            public void data(int code, String msg, XPage xPage) {
                if (getView() != null) {
                    getView().backNoData(true);
                }
            }

            @Override
            public void noData() {
                if (getView() != null) {
                    getView().backNoData(false);
                }
            }

            @Override
            public void fail(String errorMsg) {

            }

            @Override
            public void finish() {

            }
        });
        // Starts the first page only after the listener is in place, so the first result reaches
        // backNoData.
        requestData();
    }

    @Override
    public Class getTypeReference() {
        return StudentEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.STUDENT_LIST_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        // The list request carries no parameters.
        return new ParamsMap();
    }
}
