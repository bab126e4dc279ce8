/*
 * Backs the course recommendation form: uploading a local image, loading the people-count options
 * and submitting the form. uploadImg returns the server's image value through backImg, and
 * getPeopleNum fills the count choices through backNum. pushData reads every field from PushView
 * and posts them. On success it notifies other listeners through EventBus and closes the Activity
 * with RESULT_OK. The view's getters are the only state these steps share.
 */
package com.elvatra.student.ui.presenter.base;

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
import com.elvatra.student.ui.entity.EveEntity;
import com.elvatra.student.ui.entity.PeopleNumEntity;
import com.elvatra.student.ui.mvpview.base.PushView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐课程
 */
public class PushPresenter extends BasePresenter<PushView> {

    /**
     * A detached view means nothing is sent.
     */
    public void pushData(){
        if(getView() != null){
            ParamsMap params = new ParamsMap();
            // id, stage, teacher, sk_address and r_num_id are put only when non-empty. Every other
            // field is always put with whatever the view returns, even an empty value.
            if(!TextUtils.isEmpty(getView().getResetId())){
                params.put("id", getView().getResetId());
            }
            // type is always "2". It is followed by the required fields: category, dates, time
            // slot, hours, price, description, picture and coordinates.
            params.put("type", "2");
            params.put("cs_cat", getView().getCourseSort());
            if(!TextUtils.isEmpty(getView().getGrade())){
                params.put("stage", getView().getGrade());
            }
            if(!TextUtils.isEmpty(getView().getTeacher())){
                params.put("teacher", getView().getTeacher());
            }
            params.put("dates", getView().getDays());
            params.put("times_duan_id", getView().getTime());
            if(!TextUtils.isEmpty(getView().getPlace())){
                params.put("sk_address", getView().getPlace());
            }
            if(!TextUtils.isEmpty(getView().getPeopleNum())){
                params.put("r_num_id", getView().getPeopleNum());
            }
            params.put("class_hour", getView().getPeriod());
            params.put("price", getView().getMoney());
            params.put("describe", getView().getPresent());
            params.put("pic", getView().getImg());
            params.put("lng",getView().getLng());
            params.put("lat",getView().getLat());
            // The raw XCallbackEntity with Object as its class is used because only code and msg
            // are read on success.
            X.http().post(context, params, ConstHost.PUSH_URL, CustomDialogUtil.showLoadDialog(
                    context, R.string.text_commit),
                    new XCallback.XCallbackEntity() {
                        @Override
                        public void onFail(String msg) {

                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            // Here the code is compared with 200 directly instead of going through
                            // ComElement.isValidCode. context must be non-null because it receives
                            // setResult and finish. The EventBus post (5, "") is sent before
                            // finish, so listeners are told before this screen closes.
                            if (code == 200 && context != null) {
                                EventBus.getDefault().post(new EveEntity(5, ""));//刷新
                                context.setResult(Activity.RESULT_OK);
                                context.finish();
                            }
                            // The server message is shown as a toast on every successful callback,
                            // whether or not the code was 200.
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
     * 上传本地图片
     * @param url
     */
    public void uploadImg(String url){
        // The method silently does nothing when the view is detached, when url is null or empty,
        // or when no file exists at that path. In those cases no dialog is shown and no request is
        // made.
        if(getView() != null ){
            if(!TextUtils.isEmpty(url)){
                File file = new File(url);
                if(file.exists()){
                    // The loading dialog appears only when an upload really starts. The parameter
                    // map is empty, so only the file is sent, and the result is parsed as a
                    // String.
                    X.http().upload(context, new ParamsMap(), ConstHost.UPLOAD_IMAGE, CustomDialogUtil.showLoadDialog(
                            context, R.string.img_load),
                            file, new XCallback.XCallbackUpload<String>() {
                                @Override
                                public void onFail(String msg) {

                                }

                                @Override
                                public void onFinished() {

                                }

                                @Override
                                public void onLoading(long total, long current, boolean isUploading) {

                                }

                                @Override
                                public void onSuccess(int code, String msg, String data) {
                                    if (ComElement.getInstance().isValidCode(code, msg)
                                            && getView() != null) {
                                        getView().backImg(data);
                                    }
                                }

                                @Override
                                public Class getTClass() {
                                    return String.class;
                                }
                            });
                }
            }
        }
    }


    /**
     * 获取人数
     */
    public void getPeopleNum(){
        X.http().get(context, new ParamsMap(), ConstHost.GET_NUM_URL, new XCallback.XCallbackEntityList<PeopleNumEntity>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, List<PeopleNumEntity> data) {
                if(ComElement.getInstance().isValidCode(code,msg)){
                    // A null or empty list never reaches backNum, so the view only gets options
                    // that are present.
                    if(data != null && data.size() > 0 && getView() != null){
                        getView().backNum(data);
                    }
                }
            }

            @Override
            public Class getTClass() {
                return PeopleNumEntity.class;
            }
        });
    }
}
