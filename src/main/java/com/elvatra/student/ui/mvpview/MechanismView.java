/*
 * Supplies five strings, including an image value; backImg hands back a url string and backMoney a
 * money string.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Description:机构认证
 */
public interface MechanismView extends IBaseView {
    String getIdCard();
    String getName();
    String getMeName();
    String getImg();
    String getAddress();

    void backImg(String url);
    void backMoney(String money);
}
