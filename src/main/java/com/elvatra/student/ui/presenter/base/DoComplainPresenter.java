/*
 * Submits a complaint. uploadPicture sends the view's chosen images and joins the returned
 * addresses into dz, then hands that string to the view. commitData posts the complaint with the
 * target ids, text and image string that the view returns. commitData reads images only through
 * getPics, so uploaded addresses reach the request only by way of the view. dz is shared by the
 * upload callbacks and is cleared at the start of each upload.
 */
package com.elvatra.student.ui.presenter.base;

import android.app.Activity;
import android.app.Dialog;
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
import com.elvatra.student.ui.mvpview.DoComplainView;

/**
 * 提交投诉
 */
public class DoComplainPresenter extends BasePresenter<DoComplainView> {
    /**
     * 拼接的图片地址，以逗号分隔
     */
    String dz = "";

    public void commitData() {
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();

            // Every value is taken from the view as it is; no field is checked here.
            paramsMap.put("be_id", getView().getIds());
            paramsMap.put("content", getView().getContent());
            paramsMap.put("img", getView().getPics());

            X.http().post(context, paramsMap, ConstHost.COMPLAIN_URL,
                    CustomDialogUtil.showLoadDialog(context, R.string.text_commit),
                    new XCallback.XCallbackEntity() {

                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            // On code 200 the screen returns RESULT_OK and finishes; msg is
                            // toasted for any code.
                            if (code == 200) {
                                if (context != null) {
                                    context.setResult(Activity.RESULT_OK);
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
     * 上传图片
     */
    public void uploadPicture() {
        if (getView() != null) {
            final Dialog picDialog = CustomDialogUtil.showLoadDialog(context, R.string.img_load);
            // With an empty image list no request is made and dz keeps its earlier value.
            if (getView().getList().size() > 0) {
                // Each upload starts a new address list.
                dz = "";
                if (picDialog != null && !picDialog.isShowing()) {
                    picDialog.show();
                }
                X.http().upload(context, new ParamsMap(), ConstHost.UPLOAD_IMAGE, getView().getList(),
                        new XCallback.XCallbackUploads<String>() {
                            @Override
                            public void onLoading(long total, long current, boolean isDownloading, int currentFile, int totalFile) {

                            }

                            @Override
                            public void onSuccess(int code, String msg, String result) {
                                // Each file's reply appends its address: results a.jpg then b.jpg
                                // give "a.jpg" and then "a.jpg,b.jpg". A reply with a bad code
                                // adds nothing, so dz lists only the accepted files.
                                if (ComElement.getInstance().isValidCode(code, msg)) {
                                    if (TextUtils.isEmpty(dz)) {
                                        dz = dz + result;
                                    } else {
                                        dz = dz + "," + result;
                                    }
                                }
                            }

                            @Override
                            public void onFail(String msg) {

                            }

                            @Override
                            public void onFinished() {
                                // The isShowing check makes dismissing do nothing once the dialog
                                // is already gone.
                                if (picDialog != null && picDialog.isShowing()) {
                                    picDialog.dismiss();
                                }
                            }

                            @Override
                            public Class getTClass() {
                                return String.class;
                            }

                            @Override
                            public void onAllFinish() {
                                // The joined string goes to the view only in onAllFinish, so the
                                // view gets it once, with every accepted address included.
                                if (getView() != null) {
                                    getView().setTpdz(dz);
                                }
                            }
                        });
            }
        }
    }
}
