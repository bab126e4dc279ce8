/*
 * Screen contract exposing its XRecyclerView and receiving backNoData, which carries a hasData
 * flag.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface BillView extends IBaseView {
    XRecyclerView getXRecyclerView();
    void backNoData(boolean hasData);
}
