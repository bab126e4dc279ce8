/*
 * Fills a two-pane category screen. loadLeft fetches the top-level categories for the left list,
 * and loadRightList shows a chosen category's subcategories in a three-column grid on the right.
 * loadRightList calls getView without a null check, so a view must be attached when it runs.
 */
package com.elvatra.student.ui.presenter.base;

import android.support.v7.widget.GridLayoutManager;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.ClassificationEntity;
import com.elvatra.student.ui.holder.RightClassifyHolder;
import com.elvatra.student.ui.mvpview.base.ClassificationView;

import java.util.List;

/**
 * 分类
 */
public class ClassificationPresenter extends BasePresenter<ClassificationView> {
    public void loadLeft() {
        // A GET with no parameters, shown under a loading dialog; onFail and onFinished do
        // nothing.
        X.http().get(context, new ParamsMap(), ConstHost.LEFT_CLASSIFY_URL,
                CustomDialogUtil.showLoadDialog(context, R.string.text_load),
                new XCallback.XCallbackEntityList<ClassificationEntity>() {
                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int code, String msg, List<ClassificationEntity> list) {
                        if (ComElement.getInstance().isValidCode(code, msg)) {
                            // Null or empty lists are dropped, so the view keeps whatever it
                            // showed before.
                            if (getView() != null && list != null && list.size() > 0) {
                                getView().backLeftList(list);
                            }
                        }
                    }

                    @Override
                    public Class getTClass() {
                        return ClassificationEntity.class;
                    }
                });
    }

    /**
     * 加载右边的类表
     *
     * @param list
     */
    public void loadRightList(List<ClassificationEntity.SubcatBean> list) {

        getView().getRightListView().getRecyclerView().setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter is told about the recycler view again once its layout manager has been
        // replaced.
        getView().getRightListView().getRecyclerView().getAdapter().onAttachedToRecyclerView(getView().getRightListView().getRecyclerView());

        // Clearing first makes the grid show only the new list instead of adding to the previous
        // category's items.
        getView().getRightListView().getAdapter().removeAll();

        getView().getRightListView().getAdapter().bindHolder(new RightClassifyHolder(), list);
        getView().getRightListView().getAdapter().notifyDataSetChanged();

    }
}
