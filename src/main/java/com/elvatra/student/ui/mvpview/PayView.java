package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Description:支付的界面
 */
public interface PayView extends IBaseView {
    /**
     * 订单编号
     * @return
     */
    String getOrderSn();
    /**
     * 金额
     * @return
     */
    String getMoney();

    /**
     * 获取支付类型
     * @return
     */
    String getPayType();

    /**
     * 界面前往的界面
     * @return
     */
    int getType();

    /**
     * 获取到预留的密码
     * @return
     */
    String getPsw();
}
