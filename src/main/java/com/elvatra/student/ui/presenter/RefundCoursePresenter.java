/*
 * Submits a course refund request with optional photos. uploadPicture uploads the view's image
 * list to UPLOAD_IMAGE, joins each returned address into dz, and gives the joined string to the
 * view through setTpdz once all uploads end. commitData posts the order id, refund text and
 * picture string to REFUND_COURSE_URL and calls operationSuccess when isValidCode accepts the
 * reply. dz is shared by the upload callbacks and is reset at the start of each upload.
 */
package com.elvatra.student.ui.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.mvpview.RefundCourseView;

public class RefundCoursePresenter extends BasePresenter<RefundCourseView> {

    public void commitData() {
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();
            // The picture field takes whatever getPics returns at the moment of the call.
            paramsMap.put("o_id",getView().getId());
            paramsMap.put("content",getView().getContent());
            paramsMap.put("pic",getView().getPics());
            X.http().post(context, paramsMap, ConstHost.REFUND_COURSE_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit), new XCallback.XCallbackEntity<Object>() {
                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public Class<Object> getTClass() {
                    return null;
                }

                @Override
                public void onSuccess(int code, String msg, Object data) {
                    // Nothing is shown on an invalid code here.
                    if (ComElement.getInstance().isValidCode(code,msg)) {
                        //退款成功
                        if(getView()!=null){
                            getView().operationSuccess();
                        }
                    }
                }
            });
        }
    }

    /**
     * Comma-separated upload addresses built by onSuccess; it is package-private and holds the
     * result of the latest upload.
     */
    String dz = "";
    //上传图片
    public void uploadPicture() {
        if (getView() != null) {
            // The dialog is created even when there is nothing to upload, but it is only shown
            // when the list is non-empty.
            final Dialog picDialog = CustomDialogUtil.showLoadDialog(context, R.string.img_load);
            // An empty image list starts no upload, and setTpdz is not called.
            if (getView().getList().size() > 0) {
                // Each upload starts a new address list.
                dz = "";
                // Shown only if it is not already visible, so a repeat call does not show it
                // twice.
                if (picDialog != null && !picDialog.isShowing()) {
                    picDialog.show();
                }
                X.http().upload(context, new ParamsMap(), ConstHost.UPLOAD_IMAGE, getView().getList(), new XCallback.XCallbackUploads<String>() {
                    @Override
                    public void onLoading(long total, long current, boolean isDownloading, int currentFile, int totalFile) {

                    }

                    @Override
                    public void onAllFinish() {
                        // Called once after all files; the view receives the addresses of every
                        // successful upload.
                        if (getView() != null) {
                            getView().setTpdz(dz);
                        }
                    }

                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // Files whose replies fail isValidCode are left out, so dz can hold fewer
                        // addresses than there are images.
                        if (ComElement.getInstance().isValidCode(code, msg)) {
                            // Commas go only between addresses: replies "a" then "b" give "a,b".
                            if (TextUtils.isEmpty(dz)) {
                                dz += data;
                            } else {
                                dz += "," + data;
                            }

                        }
                    }

                    @Override
                    public Class<String> getTClass() {
                        return String.class;
                    }

                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onFinished() {
                        // The dialog is dismissed in onFinished.
                        if (picDialog != null && picDialog.isShowing()) {
                            picDialog.dismiss();
                        }
                    }
                });
            }
        }
    }
}
