/*
 * Screen contract with one callback, operationSuccess, which takes no arguments.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

public interface SettingView extends IBaseView {
    void operationSuccess();
}
