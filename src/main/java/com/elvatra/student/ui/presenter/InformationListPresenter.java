/*
 * Manages a paged, selectable list of messages of one type, where the type comes from the view's
 * ID. Rows are InformationListEntity items drawn by InformationListHolder and held in the
 * adapter's first data section. allChoice and allNoChoice set every row's checked flag. delData
 * sends the checked rows' key IDs to the delete endpoint and refreshes the list on success. The
 * page listener reports to the view through backNoData.
 */
package com.elvatra.student.ui.presenter;

import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.InformationListEntity;
import com.elvatra.student.ui.holder.InformationListHolder;
import com.elvatra.student.ui.mvpview.InformationListView;

import java.util.List;

public class InformationListPresenter extends PagePresenter<InformationListView> {

    public void init(){
        // Uses mRecyclerView and mPageController from PagePresenter directly, so they must be set
        // before init runs.
        mRecyclerView.getAdapter().bindHolder(new InformationListHolder());
        mPageController.setDataListener(new PageController.DataListener() {
            @Override
            public void data(int code, String msg, XPage data) {
                if (getView()!=null) {
                    // true is passed whenever a page arrives, false for both an empty result and a
                    // failure.
                    getView().backNoData(true);
                }
            }

            @Override
            public void noData() {
                if (getView()!=null) {
                    getView().backNoData(false);
                }
            }

            @Override
            public void fail(String msg) {
                if (getView()!=null) {
                    getView().backNoData(false);
                }
            }

            @Override
            public void finish() {

            }
        });
        requestData();
    }

    public void allChoice() {
        // getData(0) reads the adapter's first bound list, the one holding these rows; allChoice,
        // allNoChoice and delData all read this same section.
        List<InformationListEntity> listEntities = mRecyclerView.getAdapter().getData(0);
        // An empty or missing list skips both the loop and the redraw.
        if (listEntities != null && listEntities.size() > 0) {
            for (int i = 0; i < listEntities.size(); i++) {
                listEntities.get(i).setChecked(true);
            }
            // The flags change on the entities in place, so a full redraw is needed for the rows
            // to show the new state.
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void allNoChoice() {
        List<InformationListEntity> listEntities = mRecyclerView.getAdapter().getData(0);
        if (listEntities != null && listEntities.size() > 0) {
            for (int i = 0; i < listEntities.size(); i++) {
                listEntities.get(i).setChecked(false);
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void delData() {
        List<InformationListEntity> listEntities = mRecyclerView.getAdapter().getData(0);
        // IDs are gathered as a comma-separated string, for example rows with key IDs 12 and 15
        // checked give "12,15," before the trailing comma is cut.
        String id = "";
        if (listEntities != null && listEntities.size() > 0) {
            for (int i = 0; i < listEntities.size(); i++) {
                if (listEntities.get(i).isChecked()) {
                    id += listEntities.get(i).getKey_id()+",";
                }
            }
        }
        // If no row is checked, or there are no rows, a toast is shown and no request is made.
        if (TextUtils.isEmpty(id)){
            XToastUtil.showToast("请选择删除项！");
            return;
        }
        // Drops the final comma, so "12,15," becomes "12,15"; the empty case has returned above,
        // so the string is never empty here.
        id=id.substring(0,id.length()-1);
        ParamsMap paramsMap = new ParamsMap();
        // All checked IDs go in one news_id parameter, so one request deletes the whole selection.
        paramsMap.put("news_id",id);
        X.http().post(context, paramsMap, ConstHost.DEL_MSG_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit), new XCallback.XCallbackEntity() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code==200) {
                    if (getView()!=null) {
                        // The view is told first, then a refresh reloads the list so the deleted
                        // rows disappear.
                        getView().delSuccess();
                    }
                    mRecyclerView.beginRefreshing();
                }
                // The server message is shown for every reply, success or not.
                XToastUtil.showToast(msg);
            }

            @Override
            public Class getTClass() {
                return null;
            }
        });
    }

    @Override
    public Class getTypeReference() {
        return InformationListEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.GET_INRO_LIST_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        ParamsMap paramsMap = new ParamsMap();
        if (getView()!=null) {
            paramsMap.put("type", getView().getID());
        }
        return paramsMap;
    }
}
