/*
 * Generic list contract that exposes an XRecyclerView and receives backNoData with a hasData flag.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface RecycleNoDataView extends IBaseView {
    XRecyclerView getXRecyclerView();

    void backNoData(boolean hasData);
}
