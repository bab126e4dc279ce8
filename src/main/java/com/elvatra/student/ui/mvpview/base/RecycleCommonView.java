/*
 * Minimal list contract whose single member exposes the screen's XRecyclerView widget.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface RecycleCommonView extends IBaseView {
    XRecyclerView getXRecyclerView();
}
