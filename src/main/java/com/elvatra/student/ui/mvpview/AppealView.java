/*
 * Screen contract extending IBaseView that only supplies seven strings through getters, including
 * getPsw1 and getPsw2, and declares no callbacks.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 账号申诉
 */
public interface AppealView extends IBaseView {
    String getName();
    String getIdCard();
    String getTel();
    String getMail();
    String getAddress();
    String getPsw1();
    String getPsw2();
}
