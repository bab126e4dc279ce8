/*
 * Presenter base for paged lists. setRecyclerView wires an XRecyclerView to a new PageController
 * and fills the controller with the type, url and params that subclasses supply. requestData then
 * starts loading by making the list begin refreshing.
 */
package com.elvatra.mvpframework.presenter;

import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public abstract class PagePresenter<T extends IBaseView> extends BasePresenter<T> {

    protected XRecyclerView mRecyclerView;
    protected PageController mPageController;

    public void setRecyclerView(XRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Replaces any earlier controller; the three abstract hooks are called here, once per
        // setRecyclerView call.
        setPageController(new PageController(this, recyclerView));
        mPageController.setTypeReference(getTypeReference());
        mPageController.setUrl(getUrl());
        mPageController.setParamsMap(getParamsMap());
    }

    public abstract ParamsMap getParamsMap();

    public abstract Class getTypeReference();

    public abstract String getUrl();

    /**
     * Needs setRecyclerView first, since mRecyclerView is null until then.
     */
    protected void requestData(){
        mRecyclerView.beginRefreshing();
    }

    private void setPageController(PageController pageController) {
        mPageController = pageController;
    }
}
