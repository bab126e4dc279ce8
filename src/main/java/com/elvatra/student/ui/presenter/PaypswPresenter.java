/*
 * Changes or sets the pay password. updatePsw sends the old and new passwords to RESET_PSW_URL,
 * and commitData sends a new password and its confirmation to SETTING_PSW_URL. Both show a commit
 * loading dialog, close the activity on code 200, and toast the server message whatever the code.
 * Neither checks getView before reading the fields, so the view must be attached when either is
 * called.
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
import com.elvatra.student.ui.mvpview.PaypswView;

public class PaypswPresenter extends BasePresenter<PaypswView> {
    public void updatePsw() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("old_paypassword", getView().getOldPsw());
        paramsMap.put("paypassword", getView().getNewPsw());
        X.http().post(context, paramsMap, ConstHost.RESET_PSW_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit), new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public Class<Object> getTClass() {
                return Object.class;
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Success is tested as code 200 here, not through isValidCode as the other
                // presenters do.
                if (code == 200) {
                    if (context != null) {
                        context.finish();
                    }
                }
                // Runs for success and failure alike, so the user always sees the server's
                // message.
                XToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Sets a pay password. On success the local "payPsw" flag is set; the password itself is not stored.
     */
    public void commitData(){
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("paypassword", getView().getSurePsw());
        paramsMap.put("confirm_paypassword", getView().getPsw());
        X.http().post(context, paramsMap, ConstHost.SETTING_PSW_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit), new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public Class<Object> getTClass() {
                return Object.class;
            }

            // Only code 200 closes the screen; any other code leaves it open with the toasted
            // message.
            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 200) {
                    if (context != null) {
                        // The flag is written only while the view is attached, but setResult and
                        // finish run either way.
                        if(getView()!=null){
                            X.prefer().setString("payPsw","1");
                        }
                        // Result code 1 tells the opening activity that a password is now set.
                        context.setResult(1);
                        context.finish();
                    }
                }
                XToastUtil.showToast(msg);
            }
        });
    }
}
