/*
 * Loads the about-page content with one GET to the about endpoint and passes the parsed
 * AboutEntity to the attached view.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.AboutEntity;
import com.elvatra.student.ui.mvpview.AboutView;

/**
 * 关于
 */
public class AboutPresenter extends BasePresenter<AboutView> {

    /**
     * 获取数据
     */
    public void getData() {
        // No parameters are sent, and the reply is parsed as the class returned by getTClass.
        X.http().get(context, new ParamsMap(), ConstHost.GET_ABOUT_URL, new XCallback.XCallbackEntity<AboutEntity>() {

            @Override
            public void onSuccess(int code, String msg, AboutEntity data) {
                // Data reaches the view only when the code check passes and a view is still
                // attached. Otherwise the result is dropped, and failures show nothing.
                if (ComElement.getInstance().isValidCode(code, msg)) {
                    if (getView() != null) {
                        getView().backEntity(data);
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public Class getTClass() {
                return AboutEntity.class;
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
