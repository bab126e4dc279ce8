/*
 * Screen contract exposing its XRecyclerView list widget and the order id string.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface BillDetailsView extends IBaseView {
    XRecyclerView getXRecyclerView();
    String getOrderId();
}
