/*
 * Runs a two-step withdrawal. commitMoney posts the amount and pay type to obtain an order number,
 * then cashMoney posts that order with the amount to a second endpoint and starts the matching
 * payment SDK call from its reply. Both steps read money and pay type from the view at call time
 * and do nothing when no view is attached. onFail and onFinished are empty in both steps.
 */
package com.elvatra.student.ui.presenter.base;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.pay.PayUtils;
import com.elvatra.pay.WeXinEntity;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.mvpview.base.CashView;

import org.json.JSONObject;

/**
 * 提现
 */
public class CashPresenter extends BasePresenter<CashView> {

    /**
     * 提交金额
     */
    public void commitMoney() {
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();
            // This first request sends the pay type under the key type; the second sends it under
            // pay_mode and uses type for a fixed "1".
            paramsMap.put("money", getView().getMoney());
            paramsMap.put("type", getView().getPayType());

            X.http().post(context, paramsMap, ConstHost.MY_ONE_CASH,
                    new XCallback.XCallbackJson() {

                        @Override
                        public void onSuccess(JSONObject data) {
                            // Only a reply whose code passes isValidCode moves on; the order
                            // number is read from data.order_sn and handed straight to cashMoney.
                            if (ComElement.getInstance().isValidCode(data.optInt("code"), data.optString("msg"))) {
                                cashMoney(data.optJSONObject("data").optString("order_sn"));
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

    /**
     * 提现
     */
    public void cashMoney(String order) {
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("type", "1");
            paramsMap.put("money", getView().getMoney());
            paramsMap.put("pay_mode", getView().getPayType());
            paramsMap.put("order_sn", order);
            // Unlike the first step, this request passes a commit loading dialog to the post call.
            X.http().post(context, paramsMap, ConstHost.MY_CASH_URL,
                    CustomDialogUtil.showLoadDialog(context, R.string.text_commit),
                    new XCallback.XCallbackJson() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            if (getView() != null && ComElement.getInstance().isValidCode(data.optInt("code"), data.optString("msg"))) {
                                PayUtils payUtils = new PayUtils(context);

                                // The branch uses the pay type read when the reply arrives, not
                                // the one that was sent, so changing the selection mid-request
                                // changes which SDK is called. Case "1" passes data.data to aliPay
                                // as a string, case "2" expects data.data to be an object, and "3"
                                // or any other value starts nothing.
                                switch (getView().getPayType()) {
                                    case "1":
                                        payUtils.aliPay(data.optJSONObject("data").optString("data"));
                                        break;
                                    case "2":
                                        WeXinEntity weXinEntity = new WeXinEntity();
                                        if (data.optJSONObject("data") != null) {
                                            try {
                                                // If the inner data object is missing, jsonObject is
                                                // null, the next line throws, the catch swallows it
                                                // and no payment starts.
                                                JSONObject jsonObject = data.optJSONObject("data").optJSONObject("data");
                                                weXinEntity.setAppid(jsonObject.optString("appid"));
                                                weXinEntity.setPartnerid(jsonObject.optString("partnerid"));
                                                weXinEntity.setNoncestr(jsonObject.optString("noncestr"));
                                                weXinEntity.setPackageValue(jsonObject.optString("package"));
                                                weXinEntity.setPrepayid(jsonObject.optString("prepayid"));
                                                weXinEntity.setSign(jsonObject.optString("sign"));
                                                // Every field is copied as a string, including
                                                // timestamp; the JSON key package goes to
                                                // setPackageValue.
                                                weXinEntity.setTimestamp(jsonObject.optString("timestamp"));
                                                payUtils.wxPay(weXinEntity);
                                            } catch (Exception e) {

                                            }

                                        }
                                        break;
                                    case "3":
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
