/*
 * Starts a payment and hands the server reply to the matching payment channel. pay posts the order
 * number, amount and pay mode, plus the pay password for mode "4", to PAY_YUE_URL. On a valid
 * reply it branches on the view's pay type. Type "1" passes the nested data.data string to
 * PayUtils.aliPay. Type "2" copies the fields of the nested data.data object into a WeXinEntity
 * for wxPay. Type "4" posts a PAY_SUCCESS PayEntity on the default EventBus. The pay type is read
 * again inside the callback, so it should not change while the request is running.
 */
package com.elvatra.student.ui.presenter;

import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.pay.PayEntity;
import com.elvatra.pay.PayUtils;
import com.elvatra.pay.WeXinEntity;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.mvpview.PayView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PayPresenter extends BasePresenter<PayView> {

    public void pay() {
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();
            // Fixed type "2" goes with every payment request.
            paramsMap.put("type", "2");
            paramsMap.put("order_sn", getView().getOrderSn());
            paramsMap.put("money", getView().getMoney());
            //1-支付宝，2-微信,4余额支付
            paramsMap.put("pay_mode", getView().getPayType());
            // Only balance payment (mode "4") sends the pay password; the other modes leave that
            // field out.
            if (TextUtils.equals(getView().getPayType(), "4")) {
                paramsMap.put("paypwd", getView().getPsw());
            }

            X.http().post(context, paramsMap, ConstHost.PAY_YUE_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_pay), new XCallback.XCallbackJson() {
                @Override
                public void onSuccess(JSONObject data) {
                    // optInt and optString give 0 and "" for missing keys, so isValidCode receives
                    // those values when the reply lacks code or msg.
                    if (getView() != null && ComElement.getInstance().isValidCode(data.optInt("code"), data.optString("msg"))) {
                        //支付
                        PayUtils payUtils = new PayUtils(context);
                        // Switching on the String pay type; a value other than "1", "2" or "4"
                        // matches no case and nothing happens.
                        switch (getView().getPayType()) {
                            case "1":
                                payUtils.aliPay(data.optJSONObject("data").optString("data"));
                                break;
                            case "2":
                                WeXinEntity weXinEntity = new WeXinEntity();
                                // Only the outer data object is checked for null; the inner one is
                                // read inside the try.
                                if (data.optJSONObject("data") != null) {
                                    // A missing inner data object makes jsonObject null; the
                                    // resulting exception is caught and ignored, so wxPay is not
                                    // called.
                                    try {
                                        JSONObject jsonObject = data.optJSONObject("data").optJSONObject("data");
                                        weXinEntity.setAppid(jsonObject.optString("appid"));
                                        weXinEntity.setPartnerid(jsonObject.optString("partnerid"));
                                        weXinEntity.setNoncestr(jsonObject.optString("noncestr"));
                                        // The JSON key "package" is stored through setPackageValue
                                        // because package is a reserved word in Java.
                                        weXinEntity.setPackageValue(jsonObject.optString("package"));
                                        weXinEntity.setPrepayid(jsonObject.optString("prepayid"));
                                        weXinEntity.setSign(jsonObject.optString("sign"));
                                        weXinEntity.setTimestamp(jsonObject.optString("timestamp"));
                                        payUtils.wxPay(weXinEntity);
                                    } catch (Exception e) {
                                    }
                                }
                                break;
                            case "4":
                                // Balance payment needs no external app, so a valid reply is
                                // announced directly as PAY_SUCCESS to EventBus subscribers.
                                PayEntity payEntity = new PayEntity();
                                payEntity.setStatus(PayEntity.Status.PAY_SUCCESS);
                                EventBus.getDefault().post(payEntity);
                                break;
                        }
                    }

                }

                @Override
                public void onFail(String msg) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }
}
