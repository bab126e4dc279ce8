/*
 * Screen contract exposing its XRecyclerView plus a name and a key id string, with no callbacks
 * for results.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface CourseSortView extends IBaseView {
    XRecyclerView getXRecyclerView();

    /**
     * 获得名称
     */
    String getName();

    /**
     * 获得 id
     */
    String getKeyId();
}
