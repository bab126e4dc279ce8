/*
 * Loads the list of grades with type "1" and shows it in the view's recycler as a three-column
 * grid, each item drawn by FilterGradeHolder. init must run first: it stores the recycler, sets
 * the grid layout and triggers the load. getData called on its own only binds results once
 * xRecyclerView has been set.
 */
package com.elvatra.student.ui.presenter;

import android.support.v7.widget.GridLayoutManager;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.CourseGradeEntity;
import com.elvatra.student.ui.holder.FilterGradeHolder;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;

import java.util.List;

public class FilterPresenter extends BasePresenter<RecycleCommonView> {

    /**
     * Set by init and null until then; the success callback skips binding while it is null.
     */
    private XRecyclerView xRecyclerView;

    public void init(){
        if (getView()==null)return;
        xRecyclerView = getView().getXRecyclerView();
        // Three columns per row; the next line calls the adapter's attach hook again so that it
        // runs with the grid layout manager now in place.
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(context,3));
        xRecyclerView.getRecyclerView().getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        getData();
    }

    public void getData(){
        ParamsMap paramsMap = new ParamsMap();
        // type "1" selects this grid's grade set; GradePresenter requests the same URL with "2".
        paramsMap.put("type","1");
        X.http().get(context, paramsMap, ConstHost.GET_GRADE_URL, CustomDialogUtil.showLoadDialog(context, R.string.text_load), new XCallback.XCallbackEntityList<CourseGradeEntity>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, List<CourseGradeEntity> data) {
                // Binding needs both a code that ComElement accepts and a recycler stored by init.
                if (ComElement.getInstance().isValidCode(code, msg) && xRecyclerView!=null) {
                    // Unlike GradePresenter, the adapter is not cleared before binding.
                    xRecyclerView.getAdapter().bindHolder(new FilterGradeHolder(),data);
                    xRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public Class getTClass() {
                return CourseGradeEntity.class;
            }
        });
    }

}
