/*
 * Sends the account forms shared by several screens: verification code request, registration,
 * password recovery, phone change and password change. Each method reads its fields from the view,
 * returns at once when no view is attached, and posts to its own endpoint under a loading dialog.
 * requestCode and register judge the reply with ComElement.isValidCode. findPsw, updateTel and
 * updatePsw accept only code 200 and toast the server message whatever the code. updateTel and
 * updatePsw end the screen through context, which is used as an Activity.
 */
package com.elvatra.student.ui.presenter.base;

import android.content.Intent;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.UserInfo;
import com.elvatra.student.ui.mvpview.base.CommonView;

import org.json.JSONObject;

/**
 * 公共的通用
 */
public class CommonPresenter extends BasePresenter<CommonView> {
    /**
     * 请求网络验证码
     */
    public void requestCode() {
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("mobile", getView().getTel());
            // type comes from the view, so the same request serves whichever flow the screen is
            // for.
            paramsMap.put("type", getView().getType());

            X.http().post(context, paramsMap, ConstHost.CODE_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_code),
                    new XCallback.XCallbackJson() {

                        @Override
                        public void onSuccess(JSONObject data) {
                            // The view is checked again because it may have detached while the
                            // request was in flight.
                            if (getView() != null) {
                                if (ComElement.getInstance().isValidCode(data.optInt("code"), data.optString("msg"))) {
                                    getView().requestCodeSuccess();
                                }
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            // Only a failed request toasts the generic failure text; a reply with
                            // a bad code is left to isValidCode.
                            XToastUtil.showToast(context.getString(R.string.text_fail));
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
        }
    }

    public void register() {
        if (getView() != null) {

            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("mobile", getView().getTel());
            paramsMap.put("code", getView().getCode());
            paramsMap.put("password", getView().getPassword());
            // role is fixed to "2" for every registration from this class; lng and lat come from
            // the view.
            paramsMap.put("role", "2");
            paramsMap.put("lng", getView().getLng());
            paramsMap.put("lat", getView().getLat());

            X.http().post(context, paramsMap, ConstHost.REGITSTER_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit),
                    new XCallback.XCallbackEntity<UserInfo>() {
                        @Override
                        public void onSuccess(int code, String msg, UserInfo data) {
                            if (ComElement.getInstance().isValidCode(code, msg)) {
                                if (getView() != null) {
                                    // The number stored under the preference key tel is read from
                                    // the view when the reply arrives, not taken from the request,
                                    // so an edit made while waiting would be the one saved.
                                    X.prefer().setString("tel", getView().getTel());
                                    getView().requestRegisterSuccess();
                                }
                            }
                        }

                        @Override
                        public void onFail(String msg) {

                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public Class getTClass() {
                            return UserInfo.class;
                        }
                    });
        }
    }

    public void findPsw() {
        if (getView() != null) {

            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("mobile", getView().getTel());
            paramsMap.put("code", getView().getCode());
            paramsMap.put("newpassword", getView().getPassword());

            X.http().post(context, paramsMap, ConstHost.FIND_PSW_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit),
                    new XCallback.XCallbackEntity() {
                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            // Success here means code 200 only; the toast below shows msg for any
                            // code.
                            if (code == 200) {
                                if (getView() != null) {
                                    // Password recovery reuses the registration success callback
                                    // on the view.
                                    getView().requestRegisterSuccess();
                                }
                            }
                            XToastUtil.showToast(msg);
                        }

                        @Override
                        public void onFail(String msg) {

                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public Class getTClass() {
                            return Object.class;
                        }
                    });
        }
    }


    /**
     * 修改电话
     */
    public void updateTel() {
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("mobile", getView().getTel());
            paramsMap.put("code", getView().getCode());

            X.http().post(context, paramsMap, ConstHost.UPDATE_TEL_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit),
                    new XCallback.XCallbackEntity() {

                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            if (code == 200) {
                                if (context != null) {
                                    if(getView() != null) {
                                        // Result code 2 carries the new number under the extra
                                        // tel; the result is set only if a view is still attached,
                                        // but the activity finishes either way.
                                        context.setResult(2, new Intent().putExtra("tel", getView().getTel()));
                                    }
                                    context.finish();
                                }
                            }
                            XToastUtil.showToast(msg);
                        }

                        @Override
                        public void onFail(String msg) {

                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public Class getTClass() {
                            return Object.class;
                        }
                    });
        }
    }

    /**
     * 修改密码
     */
    public void updatePsw() {
        if (getView() != null) {

            ParamsMap paramsMap = new ParamsMap();
            // No mobile is sent for a password change, only the code and the new password.
            paramsMap.put("code", getView().getCode());
            paramsMap.put("newpassword", getView().getPassword());

            X.http().post(context, paramsMap, ConstHost.UPDATE_PSW_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit),
                    new XCallback.XCallbackEntity() {
                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            if (code == 200) {
                                if (context != null) {
                                    // On success the screen finishes without setting a result.
                                    context.finish();
                                }
                            }
                            XToastUtil.showToast(msg);
                        }

                        @Override
                        public void onFail(String msg) {

                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public Class getTClass() {
                            return Object.class;
                        }
                    });
        }
    }
}
