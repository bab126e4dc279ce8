/*
 * Posts the feedback text from the attached view to the feedback endpoint behind a loading dialog.
 * When the reply code is 200 it shows the server message and closes the hosting screen. Any other
 * code only shows the message. With no view attached the method does nothing.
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
import com.elvatra.student.ui.mvpview.FeedBackView;
import com.elvatra.student.utils.TipToastUtils;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    /**
     * 提交意见反馈
     */
    public void commitData() {
        // The content is read from the view, so the whole request is skipped while no view is
        // attached.
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("content", getView().getContent());
            X.http().post(context, paramsMap, ConstHost.FEEDBACK_URL, CustomDialogUtil.showLoadDialog(context, R.string.commit), new XCallback.XCallbackEntity() {
                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(int code, String msg, Object data) {
                    // Only code 200 counts as success here; any other code shows the server
                    // message as a plain toast and leaves the screen open.
                    if (code == 200) {
                        // Guards against a null context when the reply arrives, since both the tip
                        // toast and finish() need it.
                        if (context != null) {
                            TipToastUtils.myToast(context, msg);
                            context.finish();
                        }
                    } else {
                        XToastUtil.showToast(msg);
                    }
                }

                @Override
                public Class getTClass() {
                    // The reply body is not used, so the plain Object type is requested.
                    return Object.class;
                }
            });
        }
    }
}
