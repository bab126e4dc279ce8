/*
 * Screen contract with a single callback, backNoData, taking a hasData flag.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyPushView extends IBaseView {
    void backNoData(boolean hasData);
}
