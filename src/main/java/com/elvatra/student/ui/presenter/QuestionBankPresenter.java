/*
 * Loads QuestionBankEntity rows page by page from GET_QUESTION_URL, filtered by the subject and
 * time the view supplies. init binds QuestionBankHolder and requests the first page. mRecyclerView
 * must already be set on the base because init does not set it.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.QuestionBankEntity;
import com.elvatra.student.ui.holder.QuestionBankHolder;
import com.elvatra.student.ui.mvpview.QuestionBankView;

public class QuestionBankPresenter extends PagePresenter<QuestionBankView> {

    @Override
    public Class getTypeReference() {
        return QuestionBankEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.GET_QUESTION_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        ParamsMap paramsMap = new ParamsMap();
        // With the view detached, an empty map is sent and no filter is applied.
        if(getView()!=null){
            paramsMap.put("question_cat",getView().getSubject());
            paramsMap.put("time",getView().getTime());
        }
        return paramsMap;
    }

    public void init(){
        mRecyclerView.getAdapter().bindHolder(new QuestionBankHolder());
        requestData();
    }
}
