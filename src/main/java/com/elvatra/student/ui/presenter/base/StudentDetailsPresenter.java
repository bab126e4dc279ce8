/*
 * Drives a details screen for the record whose id the view's getSid returns. init attaches the
 * view's recycler view, binds a header holder and a list holder, starts the paged request
 * described by getTypeReference, getUrl and getParamsMap, and then fetches the details. getDetails
 * puts the returned entity at adapter index 0 and reports its collect status to the view.
 * addCollect and cancelCollect post the same id and notify the view on code 200. Each public
 * request method returns early when the view is detached, and callbacks check the view again
 * because a response can arrive after that.
 */
package com.elvatra.student.ui.presenter.base;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.MyEvaluateEntity;
import com.elvatra.student.ui.entity.StudentDetailsEntity;
import com.elvatra.student.ui.holder.StudentHeadHolder;
import com.elvatra.student.ui.holder.StudentListHolder;
import com.elvatra.student.ui.mvpview.base.StudentDetailsView;

public class StudentDetailsPresenter extends PagePresenter<StudentDetailsView> {

    /**
     * Starts as an empty entity and is replaced only by a details response whose code ComElement
     * accepts.
     */
    private StudentDetailsEntity studentDetailsEntity = new StudentDetailsEntity();

    public void init() {
        if (getView() != null) {
            // setRecyclerView has to run first, because the lines after it read mRecyclerView and
            // its adapter.
            setRecyclerView(getView().getXRecyclerView());
            mRecyclerView.getAdapter().bindHolder(new StudentHeadHolder());// 头部布局
            mRecyclerView.getAdapter().bindHolder(new StudentListHolder());// 数据布局
            mPageController.setType(1);
            mPageController.setDataListener(new PageController.DataListener() {
                @Override
                public void data(int code, String msg, XPage xPage) {
                }

                @Override
                public void noData() {

                }

                @Override
                public void fail(String errorMsg) {

                }

                @Override
                public void finish() {

                }
            });
            // The list and the details are requested one after the other, and it is the details
            // response that fills index 0.
            requestData();

            getDetails();
        }
    }

    // -----------------------获取详情------------------------

    public void getDetails() {
        if (getView() == null) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        // The same id from getSid goes out as look_id here, as be_uid in the collect calls and as
        // teacher_id for the paged list.
        paramsMap.put("look_id", getView().getSid());
        X.http().post(context, paramsMap, ConstHost.STUDENT_DETAILS_URL, new XCallback.XCallbackEntity<StudentDetailsEntity>() {
            @Override
            public Class getTClass() {
                return StudentDetailsEntity.class;
            }

            @Override
            public void onFail(String errorMsg) {

            }

            @Override
            public void onSuccess(int code, String msg, StudentDetailsEntity data) {
                // When ComElement rejects the code, the view is not told anything and the previous
                // entity stays at index 0.
                if (ComElement.getInstance().isValidCode(code, msg)) {
                    if (getView() != null) {
                        // String concatenation turns the status, whatever its type, into text, so
                        // a status of 1 reaches the view as "1".
                        getView().backCollected("" + data.getCollect_status());// 回调是否收藏
                    }
                    studentDetailsEntity = data;
                    // Replaces the item at adapter index 0 with the new details entity.
                    mRecyclerView.getAdapter().setData(0, studentDetailsEntity);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    // --------------------------添加收藏--------------------------------

    public void addCollect() {
        if (getView() == null) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("be_uid", getView().getSid());
        // A loading dialog with the collect text goes with the request, and the body is read as
        // Object because only code and msg are used.
        X.http().post(context, paramsMap, ConstHost.ADD_COLLECT_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_collect), new XCallback.XCallbackEntity() {
            @Override
            public Class getTClass() {
                return Object.class;
            }

            @Override
            public void onFail(String errorMsg) {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Success here means the literal code 200, not ComElement's check, and the server
                // message is shown as a toast whatever the code.
                if (code == 200 && getView() != null) {
                    getView().AddSuccess();
                }
                XToastUtil.showToast(msg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    // -----------------------取消收藏------------------------

    public void cancelCollect() {
        if (getView() == null) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("be_uid", getView().getSid());
        X.http().post(context, paramsMap, ConstHost.CANCEL_COLLECT_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_cancel), new XCallback.XCallbackEntity() {
            @Override
            public Class getTClass() {
                return Object.class;
            }

            @Override
            public void onFail(String errorMsg) {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Follows the same rule as addCollect: the view hears of success only on 200, and
                // msg is shown as a toast either way.
                if (code == 200 && getView() != null) {
                    getView().cancelSuccess();
                }
                XToastUtil.showToast(msg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public Class getTypeReference() {
        // Items of the paged list are parsed as MyEvaluateEntity.
        return MyEvaluateEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.TEACHER_EVALUATE_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        ParamsMap paramsMap = new ParamsMap();
        if (getView() != null) {
            // When the view is gone, the map goes out empty, without teacher_id.
            paramsMap.put("teacher_id", getView().getSid());
        }
        return paramsMap;
    }
}
