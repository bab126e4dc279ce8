/*
 * Loads the wallet summary with one GET that has no parameters. A valid response is handed to
 * PurseView.backEntity, and the view's pull-to-refresh is ended in onFinished.
 */
package com.elvatra.student.ui.presenter.base;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.PurseEntity;
import com.elvatra.student.ui.mvpview.PurseView;

/**
 * 我的钱包
 */
public class PursePresenter extends BasePresenter<PurseView> {

    public void getData(){
        X.http().get(context, new ParamsMap(), ConstHost.GET_PURSE_URL, new XCallback.XCallbackEntity<PurseEntity>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {
                // Ending the refresh here rather than in onSuccess means it does not depend on a
                // valid code.
                if(getView() != null){
                    getView().getBGARefreshLayout().endRefreshing();
                }
            }

            @Override
            public void onSuccess(int code, String msg, PurseEntity data) {
                // data is passed on without a null check, so backEntity receives whatever the
                // callback delivers.
                if (ComElement.getInstance().isValidCode(code, msg) && getView() != null) {
                    getView().backEntity(data);
                }
            }

            @Override
            public Class getTClass() {
                return PurseEntity.class;
            }
        });
    }
}
