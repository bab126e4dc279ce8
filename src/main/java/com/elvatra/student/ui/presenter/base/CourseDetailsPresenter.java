/*
 * Drives a course detail screen: getCourseData fetches one course and passes it to the view, and
 * sureFootball enrolls the user in that course. Both read the same course id from the view but
 * send it under different keys, courses_id and cs_id. Both skip the request when no view is
 * attached.
 */
package com.elvatra.student.ui.presenter.base;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.CourseDetailsEntity;
import com.elvatra.student.ui.entity.EnlistEntity;
import com.elvatra.student.ui.mvpview.base.CourseDetailsView;

/**
 * 课程详情
 */
public class CourseDetailsPresenter extends BasePresenter<CourseDetailsView> {
    public void getCourseData() {
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("courses_id", getView().getCourseId());

            // The detail request runs under a load dialog; onFail and onFinished do nothing.
            X.http().post(context, paramsMap, ConstHost.COURSE_DETAILS_URL,
                    CustomDialogUtil.showLoadDialog(context, R.string.text_load),
                    new XCallback.XCallbackEntity<CourseDetailsEntity>() {
                        @Override
                        public void onSuccess(int code, String msg, CourseDetailsEntity data) {
                            // The view receives data only for a code that passes isValidCode and
                            // only while it is still attached.
                            if (ComElement.getInstance().isValidCode(code, msg)) {
                                if (getView() != null) {
                                    getView().backEntity(data);
                                }
                            }
                        }

                        @Override
                        public void onFail(String msg) {

                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public Class getTClass() {
                            return CourseDetailsEntity.class;
                        }
                    });
        }
    }

    /**
     * 确认报名
     */
    public void sureFootball() {
        if (getView() != null) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("cs_id", getView().getCourseId());
            // mode is fixed to "1" for every enrollment sent from this screen.
            paramsMap.put("mode", "1");

            X.http().post(context, paramsMap, ConstHost.COURSE_FOOTBALL_URL,
                    CustomDialogUtil.showLoadDialog(context, R.string.text_commit),
                    new XCallback.XCallbackEntity<EnlistEntity>() {

                        @Override
                        public void onSuccess(int code, String msg, EnlistEntity data) {
                            // Enrollment checks code 200 directly rather than isValidCode, and the
                            // server message is toasted for every reply, success or not.
                            if (code == 200) {
                                if (getView() != null) {
                                    // The parsed EnlistEntity is passed to the view only on code
                                    // 200.
                                    getView().operationSuccess(data);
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
                            return EnlistEntity.class;
                        }
                    });
        }
    }
}
