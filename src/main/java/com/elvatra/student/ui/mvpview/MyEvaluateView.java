/*
 * Exposes its XRecyclerView and receives isNoData, whose single boolean parameter is named
 * hasData.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface MyEvaluateView extends IBaseView {
    XRecyclerView getXRecyclerView();
    void isNoData(boolean hasData);
}
