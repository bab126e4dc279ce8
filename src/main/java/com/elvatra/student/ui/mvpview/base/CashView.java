/*
 * Supplies a money amount and a pay type, both as strings.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Description:提现
 */
public interface CashView extends IBaseView {
    String getMoney();
    String getPayType();
}
