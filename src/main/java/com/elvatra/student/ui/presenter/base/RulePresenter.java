/*
 * Loads text content into RuleView from two endpoints, and both pass one RuleEntity to backEntity.
 * getContent posts the view's type and takes the first element of a list response. getMsgDetails
 * posts a message id and receives a single entity. Failures are ignored by both.
 */
package com.elvatra.student.ui.presenter.base;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.RuleEntity;
import com.elvatra.student.ui.mvpview.base.RuleView;

import java.util.List;

/**
 * 规则
 */
public class RulePresenter extends BasePresenter<RuleView> {
    public void getContent(){
        // type comes from the view, so no request is made while the view is detached.
        if(getView() != null){
            ParamsMap params = new ParamsMap();
            params.put("type", getView().getType());
            X.http().post(context, params, ConstHost.GET_WEB_URL, new XCallback.XCallbackEntityList<RuleEntity>() {
                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(int code, String msg, List<RuleEntity> data) {
                    if(ComElement.getInstance().isValidCode(code,msg)){
                        // Only the first element is used; any further elements are ignored, and a
                        // null or empty list produces no callback.
                        if(data != null && data.size() > 0 && getView() != null){
                            getView().backEntity(data.get(0));
                        }
                    }
                }

                @Override
                public Class getTClass() {
                    return RuleEntity.class;
                }
            });
        }
    }


    /**
     * 获取消息的内容
     * @param id
     */
    public void getMsgDetails(String id){

        // Unlike getContent, this sends the request even when no view is attached, and id is
        // passed to put without any check.
        ParamsMap params = new ParamsMap();
        params.put("news_id", id);
        X.http().post(context, params, ConstHost.GET_MSG_DETAILS_URL, new XCallback.XCallbackEntity<RuleEntity>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, RuleEntity data) {
                if(ComElement.getInstance().isValidCode(code,msg)){
                    // data is not null-checked here, so backEntity may receive whatever the
                    // callback delivers.
                    if(getView() != null){
                        getView().backEntity(data);
                    }
                }
            }

            @Override
            public Class getTClass() {
                return RuleEntity.class;
            }
        });

    }
}
