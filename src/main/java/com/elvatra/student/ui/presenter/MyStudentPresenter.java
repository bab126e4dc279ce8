/*
 * Loads MyStudentEntity rows page by page from MY_TEACHER_URL with an empty parameter map and
 * shows them in MyStudentHolder rows. init binds the holder, installs a listener whose four
 * callbacks do nothing, and requests the first page.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.MyStudentEntity;
import com.elvatra.student.ui.holder.MyStudentHolder;

public class MyStudentPresenter extends PagePresenter {
    @Override
    public Class getTypeReference() {
        return MyStudentEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.MY_TEACHER_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        return new ParamsMap();
    }

    public void init(){
        if (getView()!=null){
            // init does not call setRecyclerView, so mRecyclerView must already be set on the base
            // before init runs.
            mRecyclerView.getAdapter().bindHolder(new MyStudentHolder());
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
}
