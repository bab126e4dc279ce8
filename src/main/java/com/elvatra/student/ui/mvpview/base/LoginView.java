/*
 * Supplies username, password, lat and lng strings; loginSuccess is its only callback and takes no
 * arguments.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;

public interface LoginView extends IBaseView {
    String getUsername();
    String getPassword();
    String getLat();
    String getLng();
    void loginSuccess();
}
