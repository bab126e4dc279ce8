/*
 * Screen contract that only supplies a name and an account string.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

public interface BingAlipayView extends IBaseView {
    String getName();
    String getAccount();
}
