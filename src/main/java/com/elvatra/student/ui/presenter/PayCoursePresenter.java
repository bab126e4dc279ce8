/*
 * Fetches a text rule for the course payment screen. getRule posts type "7" to GET_WEB_URL while a
 * loading dialog shows, parses the reply as a RuleEntity list, and hands the content of the first
 * entry to the view. Nothing reaches the view when isValidCode rejects the reply, when the list is
 * null or empty, or when the view has detached.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.RuleEntity;
import com.elvatra.student.ui.mvpview.PayCourseView;

import java.util.List;

public class PayCoursePresenter extends BasePresenter<PayCourseView> {

    public void getRule() {
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();
            // Same endpoint that ProgramPresenter calls with type "3"; only this type value
            // differs.
            paramsMap.put("type", "7");
            X.http().post(context, paramsMap, ConstHost.GET_WEB_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_gain), new XCallback.XCallbackEntityList<RuleEntity>() {
                @Override
                public void onFail(String msg) {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public Class<RuleEntity> getTClass() {
                    return RuleEntity.class;
                }

                @Override
                public void onSuccess(int code, String msg, List<RuleEntity> data) {
                    if(ComElement.getInstance().isValidCode(code,msg)){
                        if(data!=null&&data.size()>0){
                            // The view is checked again because the reply arrives later and the
                            // screen may have closed meanwhile.
                            if(getView()!=null){
                                getView().backContent(data.get(0).getContent());
                            }
                        }
                    }
                }
            });

        }
    }
}
