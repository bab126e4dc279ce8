/*
 * Supplies five strings, getLabel plus getOldPsw, getPsw, getNewPsw and getSurePsw, with no
 * callbacks.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Description:支付密码
 */
public interface PaypswView extends IBaseView {
    String getLabel();
    String getOldPsw();
    String getPsw();
    String getNewPsw();
    String getSurePsw();
}
