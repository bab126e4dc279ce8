/*
 * Handles an institution application: it reads the agency fee for display, uploads a licence image
 * and posts the applicant's details. The view supplies every submitted field. uploadImg returns
 * the server's image value through backImg, and commitData sends whatever getImg returns as
 * license. When the server accepts the application, the screen returns RESULT_OK to its caller and
 * closes.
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
import com.elvatra.student.ui.mvpview.MechanismView;

import java.io.File;

import org.json.JSONObject;

public class MechanismPresenter extends BasePresenter<MechanismView> {

    /**
     * 获取机构费用
     */
    public void getMecMoney() {
        ParamsMap paramsMap = new ParamsMap();
        // The fee is looked up by name, with agency_fee as the key.
        paramsMap.put("name", "agency_fee");
        // XCallbackJson hands over the raw reply object, so code, msg and data are read out by
        // hand below.
        X.http().get(context, paramsMap, ConstHost.GET_MEC_MONEY_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit), new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                // optInt and optString return 0 and an empty string for missing keys, so a reply
                // without them still reaches isValidCode instead of throwing.
                if (ComElement.getInstance().isValidCode(data.optInt("code"), data.optString("msg")) && getView()!=null) {
                    // optString also turns a numeric data field into its text form before it goes
                    // to the view.
                    getView().backMoney(data.optString("data"));
                }
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void commitData() {
        // All five fields come from the view, so with no view attached nothing is sent.
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("name",getView().getMeName());
            paramsMap.put("real_name",getView().getName());
            paramsMap.put("id_card",getView().getIdCard());
            paramsMap.put("address",getView().getAddress());
            // license carries whatever getImg returns at submit time.
            paramsMap.put("license",getView().getImg());
            X.http().post(context, paramsMap, ConstHost.MECHANISM_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit), new XCallback.XCallbackEntity() {
                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(int code, String msg, Object data) {
                    if (code==200){
                        if (context!=null) {
                            // RESULT_OK tells the launching activity that the application went
                            // through before this screen closes.
                            context.setResult(Activity.RESULT_OK);
                            context.finish();
                        }
                    }
                        // Runs for every reply code, so the server message is shown on success as
                        // well as on rejection.
                        XToastUtil.showToast(msg);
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
     *
     * @param imgUrl 本地图片路径
     */
    public void uploadImg(String imgUrl) {
        // An empty path or a missing view ends the call with no request and no message.
        if (getView() == null || TextUtils.isEmpty(imgUrl)) return;
        final File file = new File(imgUrl);
        // A path that points to no existing file also ends the call without any message.
        if (!file.exists()) return;
        X.http().upload(context, new ParamsMap(), ConstHost.UPLOAD_IMAGE, CustomDialogUtil.showLoadDialog(context, R.string.img_load), file, new XCallback.XCallbackUpload<String>() {
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, String img) {
                // The returned image value reaches the view only when ComElement accepts the code.
                if (ComElement.getInstance().isValidCode(code, msg) ) {
                    if (getView() != null) {
                        getView().backImg(img);
                    }
                }
            }

            @Override
            public Class getTClass() {
                return String.class;
            }
        });
    }

}
