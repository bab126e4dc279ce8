/*
 * Sends a settings-switch request and records the server's answer. settingSwitch posts no
 * parameters, stores the returned string in preferences under switch, and then tells the view the
 * operation succeeded.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.mvpview.SettingView;

public class SettingPresenter extends BasePresenter<SettingView> {



    public void settingSwitch() {

        X.http().post(context, new ParamsMap(), ConstHost.SETTING_SWITH_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_sett), new XCallback.XCallbackEntity<String>() {

            @Override
            public void onSuccess(int code, String msg, String entity) {
                if (ComElement.getInstance().isValidCode(code, msg)) {
                    // The preference is written before the view check, so it is saved even when
                    // the view has already detached.
                    X.prefer().setString("switch", entity);
                    if (getView() != null) {
                        getView().operationSuccess();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed request shows a fixed failure toast rather than the server's message.
                XToastUtil.showToast("设置失败");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public Class getTClass() {
                return String.class;
            }

        });

    }

}
