/*
 * Submits profile edits and uploads an avatar image for a profile screen. updateData posts the
 * head image, nickname, sex and stage read from the view, and on code 200 it closes the activity
 * with result 1. uploadImg sends a local file and hands the returned string to the view through
 * backImg. Both calls show a loading dialog and send nothing when the view is detached.
 */
package com.elvatra.student.ui.presenter.base;

import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.mvpview.base.UpdateProfileView;

import java.io.File;

public class UpdateProfilePresenter extends BasePresenter<UpdateProfileView> {

    public void updateData() {
        if (getView() == null) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("head_img", getView().getHeadImg());
        paramsMap.put("nickname", getView().getName());
        paramsMap.put("sex", getView().getSex());
        // The view's grade is sent under the key stage.
        paramsMap.put("stage", getView().getGrade());
        X.http().post(context, paramsMap, ConstHost.UPDATE_DATA_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit), new XCallback.XCallbackEntity() {
            @Override
            public Class getTClass() {
                return Object.class;
            }

            @Override
            public void onFail(String errorMsg) {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 200) {
                    if (context != null) {
                        // The caller receives result code 1, and the activity closes only on 200;
                        // the server message is shown as a toast on every success callback,
                        // including when the code is not 200.
                        context.setResult(1);
                        context.finish();
                    }
                }
                XToastUtil.showToast(msg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    // -----------------------上传图片-------------------------

    public void uploadImg(String filename) {
        // An empty path, or a path whose file does not exist, sends nothing and shows no message.
        if (getView() == null || TextUtils.isEmpty(filename)) {
            return;
        }
        File file = new File(filename);
        if (file.exists()) {
            // The upload carries an empty parameter map, so only the file is sent, and the
            // response data is parsed as a String.
            X.http().upload(context, new ParamsMap(), ConstHost.UPLOAD_IMAGE, CustomDialogUtil.showLoadDialog(context, R.string.img_load), file, new XCallback.XCallbackUpload<String>() {
                @Override
                public Class getTClass() {
                    return String.class;
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {

                }

                @Override
                public void onFail(String errorMsg) {

                }

                @Override
                public void onSuccess(int code, String msg, String data) {
                    // The returned string reaches the view only when ComElement accepts the code.
                    if (ComElement.getInstance().isValidCode(code, msg)) {
                        if (getView() != null) {
                            getView().backImg(data);
                        }
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
