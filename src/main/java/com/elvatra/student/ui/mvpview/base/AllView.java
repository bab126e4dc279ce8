/*
 * Supplies an ID string and receives backNoData with a hasData flag.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;

public interface AllView extends IBaseView {
    void backNoData(boolean hasData);
    String getID();
}
