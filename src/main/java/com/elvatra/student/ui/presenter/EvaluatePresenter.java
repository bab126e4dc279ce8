/*
 * Submits an order evaluation built from the view's order id, satisfaction value and text, with a
 * loading dialog during the POST. On a 200 reply it posts an EveEntity to the default EventBus and
 * then closes the screen. The server message is toasted for every reply that reaches onSuccess.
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
import com.elvatra.student.ui.entity.EveEntity;
import com.elvatra.student.ui.mvpview.EvaluateView;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价
 */
public class EvaluatePresenter extends BasePresenter<EvaluateView> {

    /**
     * 提交评价
     */
    public void commitData() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("order_id", getView().getId());
        // The satisfaction value is sent under the key "type".
        paramsMap.put("type", getView().getSatisfy());
        paramsMap.put("content", getView().getContent());
        X.http().post(context, paramsMap, ConstHost.EVALUATE_URL,
                CustomDialogUtil.showLoadDialog(context, R.string.text_commit),
                new XCallback.XCallbackEntity() {

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        if (code == 200) {
                            if (context != null) {
                                // The event is posted only on code 200 with a context present,
                                // just before the screen closes, so EventBus subscribers can react
                                // to the new evaluation.
                                EventBus.getDefault().post(new EveEntity(5, ""));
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
