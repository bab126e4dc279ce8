/*
 * Fetches the home-page profile as a HomepageEntity and hands it to the view. The view's
 * pull-to-refresh is ended when the call completes. No loading dialog is shown; the refresh layout
 * is the only progress indicator.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.HomepageEntity;
import com.elvatra.student.ui.mvpview.HomepageView;

public class HomepagePresenter extends BasePresenter<HomepageView> {
    /**
     * 获取个人信息
     */
    public void getPersonData() {
        X.http().get(context, new ParamsMap(), ConstHost.MY_HOME_URL, new XCallback.XCallbackEntity<HomepageEntity>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {
                // getView() is checked again here because this runs when the call returns, not
                // when it was made.
                if (getView()!=null) {
                    getView().getBGARefreshLayout().endRefreshing();
                }
            }

            @Override
            public void onSuccess(int code, String msg, HomepageEntity data) {
                // The entity reaches the view only when ComElement accepts the code and a view is
                // still attached.
                if (ComElement.getInstance().isValidCode(code, msg) && getView()!=null) {
                    getView().backEntity(data);
                }
            }

            @Override
            public Class getTClass() {
                return HomepageEntity.class;
            }
        });
    }
}
