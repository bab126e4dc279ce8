/*
 * Sends an appeal form built from the attached view's fields as one POST while a loading dialog
 * shows. The screen closes when the server replies with code 200, and the server's message is
 * shown as a toast for any reply that reaches onSuccess.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.mvpview.AppealView;

/**
 * 申诉
 */
public class AppealPresenter extends BasePresenter<AppealView> {

    /**
     * 提交申请
     */
    public void commitData() {
        // With no attached view, nothing is built or sent.
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();

            // Each key is a field name in the request body, and its value comes from one getter on
            // the view.
            paramsMap.put("real_name", getView().getName());
            paramsMap.put("id_card", getView().getIdCard());
            paramsMap.put("mobile", getView().getTel());
            paramsMap.put("address", getView().getAddress());
            paramsMap.put("oldpassword", getView().getPsw1());
            paramsMap.put("twooldpasswoed", getView().getPsw2());
            paramsMap.put("email", getView().getMail());

            // The loading dialog with the text_commit string is handed to the request. The reply
            // body is read as a plain Object because only code and msg are used.
            X.http().post(context, paramsMap, ConstHost.APPEAL_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit), new XCallback.XCallbackEntity() {

                @Override
                public void onSuccess(int code, String msg, Object data) {
                    // Only code 200 closes the screen. Any other code leaves the form open, with
                    // the server message toasted below.
                    if (code == 200) {
                        if (context != null) {
                            context.finish();
                        }
                    }
                    XToastUtil.showToast(msg);
                }

                @Override
                public void onFail(String msg) {

                }

                @Override
                public Class getTClass() {
                    return Object.class;
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
