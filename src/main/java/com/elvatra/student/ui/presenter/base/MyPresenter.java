/*
 * Fetches data for the profile screen: the user's info, a customer service phone number and the
 * message counts. Each method sends its own GET with no parameters. getPersonData and getTel push
 * their results into MyView. getMsgData does not touch the view; it broadcasts an unread flag on
 * EventBus instead. The three requests share no state, so they can be called in any order.
 */
package com.elvatra.student.ui.presenter.base;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.AboutEntity;
import com.elvatra.student.ui.entity.EveEntity;
import com.elvatra.student.ui.entity.InformationEntity;
import com.elvatra.student.ui.entity.MyInfoEntity;
import com.elvatra.student.ui.mvpview.MyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的
 */
public class MyPresenter extends BasePresenter<MyView> {

    /**
     * Refreshing is stopped in onFinished rather than onSuccess, so stopping it does not depend on
     * the response code being valid.
     */
    public void getPersonData(){
        X.http().get(context, new ParamsMap(), ConstHost.MY_INFO_URL, new XCallback.XCallbackEntity<MyInfoEntity>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {
                if(getView() != null){
                    getView().getBGARefreshLayout().endRefreshing();
                }
            }

            @Override
            public void onSuccess(int code, String msg, MyInfoEntity data) {
                if (ComElement.getInstance().isValidCode(code, msg) && getView() != null) {
                   getView().backUserInfo(data);
                }
            }

            @Override
            public Class getTClass() {
                return MyInfoEntity.class;
            }
        });
    }

    /**
     * 获取客服电话
     */
    public void getTel(){
        X.http().get(context, new ParamsMap(), ConstHost.GET_ABOUT_URL, new XCallback.XCallbackEntity<AboutEntity>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, AboutEntity data) {
                // Unlike getPersonData, a null entity is filtered out here, so backTel only gets a
                // value read from a real response.
                if(ComElement.getInstance().isValidCode(code,msg) && getView() != null && data != null){
                    getView().backTel(data.getTelephone());
                }
            }

            @Override
            public Class getTClass() {
                return AboutEntity.class;
            }
        });
    }


    /**
     * 获取消息数据
     */
    public void getMsgData(){
        X.http().get(context, new ParamsMap(), ConstHost.GET_MSG_LIST_URL, new XCallback.XCallbackEntityList<InformationEntity>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, List<InformationEntity> data) {
                // An invalid code posts nothing. Otherwise the loop adds counts until the first
                // positive one, posts EveEntity(6, 1) and stops. For example, counts [0, 3, 5]
                // give num 3 at i=1, post (6, 1) and skip the (6, 0) below. Counts [0, 0], an
                // empty list or a null list leave num at 0, so (6, 0) is posted.
                if(ComElement.getInstance().isValidCode(code,msg)){
                    int num = 0;
                    if(data != null && data.size() > 0){
                        for (int i = 0; i < data.size(); i++) {
                            num += data.get(i).getCount_num();
                            if(data.get(i).getCount_num() > 0){
                                EventBus.getDefault().post(new EveEntity(6, 1));
                                break;
                            }
                        }
                    }
                    if(num == 0){
                        EventBus.getDefault().post(new EveEntity(6, 0));
                    }
                }
            }

            // For the list callback, getTClass returns the element class, not List.
            @Override
            public Class getTClass() {
                return InformationEntity.class;
            }
        });

    }
}
