/*
 * Sends the login form to the server and, on success, saves the user session and a few profile
 * values before telling the view. requestLogin reads the mobile number, password and coordinates
 * from the view and posts them while a loading dialog is shown. The success callback checks the
 * response code through ComElement before anything is stored.
 */
package com.elvatra.student.ui.presenter.base;

import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.UserInfo;
import com.elvatra.student.ui.mvpview.base.LoginView;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public void requestLogin(){
        // A detached view means no request is sent at all.
        if(getView() != null){
            String username = getView().getUsername();
            String password = getView().getPassword();
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("mobile", username);
            paramsMap.put("password", password);
            paramsMap.put("lng",getView().getLng());
            paramsMap.put("lat",getView().getLat());
            // type is always sent as "2". The other fields are taken from the view unchecked, so
            // empty values are posted as they are.
            paramsMap.put("type", "2");
            X.http().post(context, paramsMap, ConstHost.LOGIN_URL, CustomDialogUtil.showLoadDialog(
                    context, R.string.text_login_now),
                    new XCallback.XCallbackEntity<UserInfo>() {
                        @Override
                        public void onFail(String msg) {

                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onSuccess(int code, String msg, UserInfo data) {
                            // Both an attached view and a valid code are required; otherwise the
                            // data is dropped and no preference is written. loginSuccess runs
                            // last, only after the user info and preferences are saved.
                            if (getView() != null && ComElement.getInstance().isValidCode(code, msg)) {
                                ComElement.getInstance().keepUserInfo(data,true);
                                X.prefer().setString("tel",data.getMobile());
                                X.prefer().setString("role",data.getRole());
                                // 只记是否设置了支付密码，不存密码本身
                                X.prefer().setString("payPsw", TextUtils.isEmpty(data.getPay_password()) ? "" : "1");
                                getView().loginSuccess();
                            }
                        }

                        @Override
                        public Class getTClass() {
                            return UserInfo.class;
                        }
                    });
        }
    }
}
