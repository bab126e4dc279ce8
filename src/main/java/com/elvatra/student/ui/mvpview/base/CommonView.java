/*
 * Supplies code, tel, password, label, type, lat and lng strings; requestCodeSuccess and
 * requestRegisterSuccess are argument-less callbacks for the two outcomes.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;

public interface CommonView extends IBaseView {
    String getCode();
    String getTel();
    String getPassword();
    String getLabel();
    String getType();
    String getLat();
    String getLng();
    void requestCodeSuccess();
    void requestRegisterSuccess();
}
