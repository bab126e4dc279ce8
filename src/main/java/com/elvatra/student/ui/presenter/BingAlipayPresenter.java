/*
 * Binds a payment account by posting the account and real name from the view. On a 200 reply it
 * stores the account locally, sets result 1 and closes the screen. The server message is toasted
 * for every reply that reaches onSuccess.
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
import com.elvatra.student.ui.mvpview.BingAlipayView;

/**
 * 绑定支付宝
 */
public class BingAlipayPresenter extends BasePresenter<BingAlipayView> {

    /**
     * 绑定支付宝
     */
    public void BingPay() {
        // With no view attached, nothing is sent.
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("alipay_account", getView().getAccount());
            paramsMap.put("real_name", getView().getName());

            X.http().post(context, paramsMap, ConstHost.BING_PAY_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit), new XCallback.XCallbackEntity() {

                @Override
                public void onSuccess(int code, String msg, Object data) {
                    if (code == 200) {
                        if (getView() != null) {
                            // The account is read from the view again when the reply arrives and
                            // saved under the "alipay" preference key. The saved value is
                            // therefore whatever the field holds at that moment.
                            X.prefer().setString("alipay", getView().getAccount());
                            // Result code 1 is set only on a 200 reply with a view still attached,
                            // so the calling screen sees it only for a completed binding.
                            context.setResult(1);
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
