/*
 * Exposes an XRecyclerView and a sid string; backCollected receives an IsAdd string, while
 * AddSuccess and cancelSuccess report outcomes without arguments.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface StudentDetailsView extends IBaseView {
    XRecyclerView getXRecyclerView();
    String getSid();
    void backCollected(String IsAdd);
    void AddSuccess();
    void cancelSuccess();
}
