/*
 * Loads the user's evaluations page by page from MY_EVALUATE_URL into MyEvaluateHolder rows, lets
 * the user tick rows, and deletes the ticked ones. init must run first. It gives the view's
 * XRecyclerView to the PagePresenter base, binds the holder, installs the page listener and
 * requests the first page. allChoice, allNoChoice and delData all work on the same adapter data at
 * index 0 and on each MyEvaluateEntity's checked flag. A successful delete restarts the list
 * refresh so the remaining rows reload.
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
import com.elvatra.student.ui.entity.MyEvaluateEntity;
import com.elvatra.student.ui.holder.MyEvaluateHolder;
import com.elvatra.student.ui.mvpview.MyEvaluateView;

import java.util.List;

public class MyEvaluatePresenter extends PagePresenter<MyEvaluateView> {

    /**
     * Item type handed to the PagePresenter base; the selection methods also treat the adapter
     * data as MyEvaluateEntity.
     */
    @Override
    public Class getTypeReference() {
        return MyEvaluateEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.MY_EVALUATE_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        return new ParamsMap();
    }

    public void init(){
        if (getView()!=null){
            // The recycler view is registered with the base before the next lines use the base
            // fields mRecyclerView and mPageController.
            setRecyclerView(getView().getXRecyclerView());
            mRecyclerView.getAdapter().bindHolder(new MyEvaluateHolder());
            //请求数据
            mPageController.setDataListener(new PageController.DataListener() {
                @Override
                public void data(int code, String msg, XPage data) {
                    // isNoData is passed true when a page arrives and false on an empty or failed
                    // load, so its argument works as a "has data" flag.
                    if (getView()!=null){
                        getView().isNoData(true);
                    }
                }

                @Override
                public void noData() {
                    if (getView()!=null){
                        getView().isNoData(false);
                    }
                }

                @Override
                public void fail(String msg) {
                    if (getView()!=null){
                        getView().isNoData(false);
                    }
                }

                @Override
                public void finish() {

                }
            });
            requestData();
        }
    }

    public void allChoice(){
        if (getView()!=null){
            // Index 0 is the data list the holder was bound to; the checked flags are set on these
            // entities in place.
            List<MyEvaluateEntity> list = getView().getXRecyclerView().getAdapter().getData(0);
            if(list!=null&&list.size()>0){
                for(int i=0;i<list.size();i++){
                    list.get(i).setChecked(true);
                }
                // Redraws every row so each checkbox reflects the new flag.
                getView().getXRecyclerView().getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Mirror of allChoice: clears every checked flag and redraws, and does nothing when the list
     * is null or empty.
     */
    public void allNoChoice(){
        if (getView()!=null){
            List<MyEvaluateEntity> list = getView().getXRecyclerView().getAdapter().getData(0);
            if(list!=null&&list.size()>0){
                for(int i=0;i<list.size();i++){
                    list.get(i).setChecked(false);
                }
                getView().getXRecyclerView().getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void delData(){
        if(getView()!=null){
            List<MyEvaluateEntity> list = getView().getXRecyclerView().getAdapter().getData(0);
            // Collects the key_id of each checked row followed by a comma; rows with keys 5 and 9
            // give "5,9,", which is trimmed to "5,9" below.
            String id = "";
            if(list!=null&& list.size()>0){
                for (int i=0;i<list.size();i++){
                    if(list.get(i).isChecked()){
                        id+=list.get(i).getKey_id()+",";
                    }
                }
                // When no row is checked, the user gets a toast and no request is sent.
                if(TextUtils.isEmpty(id)){
                    XToastUtil.showToast("请选择删除项");
                    return;
                }
                //去除多余逗号
                id = id.substring(0,id.length()-1);
            }

            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("comment_id",id);
            // The post shows a loading dialog with the commit text while the request runs.
            X.http().post(context,paramsMap, ConstHost.DEL_EVALUEATE_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_commit),new XCallback.XCallbackEntity<Object>() {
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
                    // Code 200 with the view still attached restarts the refresh so the list is
                    // fetched again; the server message is toasted whatever the code.
                    if(code==200 && getView()!=null){
                        //删除成功
                        getView().getXRecyclerView().beginRefreshing();
                    }
                    XToastUtil.showToast(msg);
                }
            });

        }
    }

}
