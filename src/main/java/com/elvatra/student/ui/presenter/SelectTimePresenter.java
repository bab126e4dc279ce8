/*
 * Fetches the selectable time slots. getTimeData sends a GET to GET_TIME_URL with no parameters
 * and no loading dialog, then hands the whole SelectTimeEntity list to the view's backTime.
 * Nothing happens when isValidCode rejects the reply, when the list is null or empty, or when the
 * view has detached.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.SelectTimeEntity;
import com.elvatra.student.ui.mvpview.SelectTimeView;

import java.util.List;

public class SelectTimePresenter extends BasePresenter<SelectTimeView> {

    public void getTimeData() {
        // The request starts without checking the view; only the reply checks whether the view is
        // still attached.
        X.http().get(context, new ParamsMap(), ConstHost.GET_TIME_URL, new XCallback.XCallbackEntityList<SelectTimeEntity>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public Class<SelectTimeEntity> getTClass() {
                return SelectTimeEntity.class;
            }

            @Override
            public void onSuccess(int code, String msg, List<SelectTimeEntity> data) {
                // The list is handed over whole, in server order and unfiltered, as soon as it is
                // non-empty.
                if(ComElement.getInstance().isValidCode(code,msg)){
                    if(data!=null&&data.size()>0){
                        if(getView()!=null){
                            getView().backTime(data);
                        }
                    }
                }
            }
        });
    }
}
