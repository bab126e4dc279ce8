/*
 * Submits a complaint about a teacher, with optional pictures. uploadPicture sends the view's list
 * of picture files in one multi-file upload and joins each returned address into a comma-separated
 * string. It hands that string to the view through setTpdz once all files are done. commitData
 * posts the teacher id, the text and the view's pictures, then broadcasts an event and closes the
 * screen when the server answers 200.
 */
package com.elvatra.student.ui.presenter;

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
import com.elvatra.student.ui.entity.EveEntity;
import com.elvatra.student.ui.mvpview.TeacherCmonplainView;
import com.elvatra.student.utils.TipToastUtils;

import org.greenrobot.eventbus.EventBus;

public class TeacherCmonplainPresenter extends BasePresenter<TeacherCmonplainView> {

    /**
     * Carries the joined addresses between the per-file callbacks. Results a then b give a, then
     * a,b.
     */
    String dz = "";

    public void commitData() {
        if (getView() != null) {
            ParamsMap map = new ParamsMap();
            map.put("be_id", getView().getTeaId());
            map.put("content", getView().getContent());
            map.put("img", getView().getPics());
            X.http().post(context, map, ConstHost.TEA_COMPLAIN_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit), new XCallback.XCallbackEntity() {
                @Override
                public void onSuccess(int code, String msg, Object entity) {
                    if (code == 200) {
                        if (context != null) {
                            // An EveEntity with type 3 and an empty payload is posted on the
                            // default EventBus before the screen closes, for any subscriber
                            // handling that type.
                            EventBus.getDefault().post(new EveEntity(3, ""));
                            TipToastUtils.myToast(context, msg);
                            context.finish();
                        }
                    } else {
                        // A non-200 answer shows the server's message and leaves the screen open.
                        // onFail does the same.
                        XToastUtil.showToast(msg);
                    }
                }

                @Override
                public void onFail(String msg) {
                    XToastUtil.showToast(msg);
                }

                @Override
                public void onFinished() {

                }

                @Override
                public Class getTClass() {
                    return null;
                }
            });
        }
    }


    /**
     * 访问接口，获取上传的图片
     */
    public void uploadPicture() {
        if (getView() == null) {
            return;
        }
        // This upload call takes no dialog argument, so the presenter creates one itself. It shows
        // the dialog only when it is not already visible and dismisses it in onFinished.
        final Dialog picDialog = CustomDialogUtil.showLoadDialog(context, R.string.img_load);
        // With an empty picture list, no upload starts and setTpdz is never called.
        if (getView().getList().size() > 0) {
            if (picDialog != null && !picDialog.isShowing()) {
                picDialog.show();
            }
            X.http().upload(context, new ParamsMap(), ConstHost.UPLOAD_IMAGE, getView().getList(), new XCallback.XCallbackUploads<String>() {


                @Override
                public void onSuccess(int code, String msg, String entity) {
                    if (ComElement.getInstance().isValidCode(code, msg)) {
                        // The first address is taken as is and later ones are prefixed with a
                        // comma, so no leading separator appears.
                        if (TextUtils.isEmpty(dz)) {
                            dz = dz + entity;
                        } else {
                            dz = dz + "," + entity;
                        }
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
                    if (picDialog != null && picDialog.isShowing()) {
                        picDialog.dismiss();
                    }

                }

                @Override
                public void onLoading(long total, long current, boolean isUploading, int currFile, int fileNum) {

                }

                // The joined string is passed on only after the last file, so the view receives
                // one value for the whole batch.
                @Override
                public void onAllFinish() {
                    if (getView() != null) {
                        getView().setTpdz(dz);
                    }
                }
            });
        }
    }


}
