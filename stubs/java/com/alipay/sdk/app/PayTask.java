// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): there is no Alipay, so every payment
// comes back as cancelled by the user (resultStatus 6001). Only a test may set sResultStatus to "9000".
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * 支付宝支付
 */
public class PayTask {
    /**
     * 支付返回的状态码；默认 6001（用户中途取消）。主代码不修改它，测试可设为 "9000" 表示支付成功
     */
    public static volatile String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * 支付，应在子线程调用
     *
     * @param orderInfo   服务器签名后的订单信息
     * @param showLoading 是否显示加载框
     * @return 形如 resultStatus={..};memo={..};result={..} 的结果
     */
    public String pay(String orderInfo, boolean showLoading) {
        String status = sResultStatus;
        String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "用户中途取消" : "支付失败";
        String result = "9000".equals(status) ? orderInfo : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
