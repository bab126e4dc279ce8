/*
 * Lets a view upload a picture and then save it as the user's default image. uploadImg sends a
 * local file to the upload endpoint and passes the server's returned string to the view through
 * backImg. updateData posts whatever the view's getImg reports as default_img, caches it in
 * preferences and closes the screen with result code 2 on success. Both requests show a loading
 * dialog built from the presenter's context.
 */
package com.elvatra.student.ui.presenter;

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
import com.elvatra.student.ui.mvpview.SettingPicView;

import java.io.File;

public class SettingPicPresenter extends BasePresenter<SettingPicView> {


    /**
     * Does nothing when no view is attached, since the request parameter is read from it.
     */
    public void updateData() {

        if (getView() != null) {
            ParamsMap map = new ParamsMap();
            map.put("default_img", getView().getImg());
            X.http().post(context, map, ConstHost.UPDATE_DATA_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit), new XCallback.XCallbackEntity<Object>() {
                @Override
                public void onSuccess(int code, String msg, Object entity) {
                    // Only code 200 counts as success here. The view is checked again because it
                    // may have detached while the request ran.
                    if (code == 200) {
                        if (getView() != null) {
                            // An empty image is not cached, so the stored imgUrl keeps its
                            // previous value.
                            if (!TextUtils.isEmpty(getView().getImg())) {
                                X.prefer().setString("imgUrl", getView().getImg());
                            }
                            context.setResult(2);
                            context.finish();
                        }
                    }
                    // The server message is toasted for every response that reaches onSuccess,
                    // whether or not the code was 200, while onFail shows nothing.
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
     * Returns quietly, with no request or message, when no view is attached, the path is null or
     * empty, or no file exists there.
     */
    public void uploadImg(String urlPath) {
        if (getView() == null) {
            return;
        }

        if (TextUtils.isEmpty(urlPath)) {
            return;
        }


        File file = new File(urlPath);
        if (!file.exists()) {
            return;
        }

        X.http().upload(context, new ParamsMap(), ConstHost.UPLOAD_IMAGE, CustomDialogUtil.showLoadDialog(context, R.string.img_load), file, new XCallback.XCallbackUpload<String>() {
            @Override
            public void onSuccess(int code, String msg, String entity) {
                // The returned string reaches the view only when isValidCode accepts the response
                // and a view is still attached.
                if (ComElement.getInstance().isValidCode(code, msg) && getView() != null) {
                    getView().backImg(entity);
                }
            }

            @Override
            public Class getTClass() {
                return String.class;
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });

    }


}
