/*
 * Fills a view's recycler with the given question bank list, bound through SubjectManagerHoler,
 * and redraws it. When no view is attached, init does nothing.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.student.ui.entity.QuestionBankEntity;
import com.elvatra.student.ui.holder.SubjectManagerHoler;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;

import java.util.List;

public class SubjectManagerPresenter extends BasePresenter<RecycleCommonView> {

    public void init(List<QuestionBankEntity> mlist) {
        if (getView() != null) {
            getView().getXRecyclerView().getAdapter().bindHolder(new SubjectManagerHoler(),mlist);
            getView().getXRecyclerView().getAdapter().notifyDataSetChanged();
        }
    }


}
