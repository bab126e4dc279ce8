/*
 * A payment result event holding a type and a status. Only status has a getter. WXPayActivity sets
 * Wx_PAY and maps WeChat error codes onto PAY_SUCCESS, PAY_CANCEL or PAY_FAIL.
 */
package com.elvatra.pay;

/**
 * 支付结果事件，通过 EventBus 发送：支付方式与结果状态。
 */
public class PayEntity {
    private PayType payType;
    private Status status;

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * 支付方式
     */
    public enum PayType {
        ALI_PAY, Wx_PAY
    }

    /**
     * 支付结果
     */
    public enum Status {
        PAY_SUCCESS, PAY_WAIT_CONFIRM, PAY_FAIL, PAY_CANCEL
    }
}
