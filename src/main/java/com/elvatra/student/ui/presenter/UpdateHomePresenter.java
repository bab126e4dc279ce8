/*
 * Edits a user's home profile. uploadImg sends a chosen local image and gives the returned address
 * to the view through backImgUrl. updateHome posts type 1 with the image, nickname, sex, grade and
 * mobile number read from the view. It adds the profile text for one return type and, on code 200,
 * closes the screen with RESULT_OK.
 */
package com.elvatra.student.ui.presenter;

import android.app.Activity;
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
import com.elvatra.student.ui.mvpview.UpdateHomeView;

import java.io.File;

public class UpdateHomePresenter extends BasePresenter<UpdateHomeView> {


    public void updateHome() {

        ParamsMap map = new ParamsMap();
        map.put("type", "1");
        map.put("home_img", getView().getImg());//头像
        map.put("nickname", getView().getName());//昵称
        map.put("sex", getView().getSex());//性别
        map.put("stage", getView().getGrade());//年级
        map.put("mobile", getView().getTel());//手机
        // Profile text is sent only when backType is exactly 3. A null backType is excluded by the
        // explicit check.
        if (getView()!=null &&  getView().backType()!=null && TextUtils.equals(getView().backType(),"3")) {
            map.put("profile", getView().getContent());
        }

        X.http().post(context, map, ConstHost.UPDATE_HOME_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit), new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object entity) {
                // Only code 200 finishes the screen. The context check avoids calling setResult
                // without a host.
                if (code == 200) {
                    if (context!=null){
                        // RESULT_OK lets the caller see a successful edit.
                        context.setResult(Activity.RESULT_OK);
                        context.finish();
                    }
                }
                // Every response reaching onSuccess toasts the server message, success or not,
                // while onFail stays silent.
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


    /**
     * Skips the upload silently when no view is attached, the path is null or empty, or the file
     * is absent.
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
                // The view is checked again because it may have detached during the upload.
                if (ComElement.getInstance().isValidCode(code, msg) && getView() != null) {
                    getView().backImgUrl(entity);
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
