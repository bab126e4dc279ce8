/*
 * Exposes its XRecyclerView and receives backNoData with a hasData flag.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface StudentView extends IBaseView{
    XRecyclerView getXRecyclerView();
    void backNoData(boolean hasData);
}
