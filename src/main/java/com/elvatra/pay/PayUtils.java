/*
 * Starts payments through three channels from an Activity: UnionPay by opening UnionPayActivity
 * with the trade number, Alipay on a background thread whose outcome is posted on the default
 * EventBus as a PayEntity, and WeChat Pay through a static IWXAPI that is created and registered
 * on first use. Each instance reuses one PayEntity, so every call overwrites its pay type and
 * status. The appid stored by wxPay is read back through getWx_APP_ID.
 */
package com.elvatra.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * 支付工具类
 */
public class PayUtils {
    /**
     * One object per PayUtils, posted again on every Alipay result, so subscribers receive the
     * same instance with its fields overwritten by the latest call.
     */
    PayEntity payEntity = new PayEntity();
    Activity context;
    /**
     * Shared by all PayUtils instances and null until wxPay registers successfully.
     */
    static IWXAPI iwxapi;
    /**
     * Stays null until a wxPay call gets past registration.
     */
    static String Wx_APP_ID;

    public PayUtils(Activity context) {
        this.context = context;
    }

    public static String getWx_APP_ID() {
        return Wx_APP_ID;
    }

    /**
     * 银联支付
     *
     * @param tn 服务器返回的交易流水号
     */
    public void unionPay(String tn) {
        context.startActivity(new Intent(context, UnionPayActivity.class).putExtra("tn", tn));
    }

    /**
     * 支付宝支付，结果通过EventBus发送
     *
     * @param param 服务器签名后的订单信息
     */
    public void aliPay(final String param) {
        // Set before the thread starts, so the type is already in place when the result is posted.
        payEntity.setPayType(PayEntity.PayType.ALI_PAY);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // Blocks this worker thread until the Alipay flow returns its raw result string.
                String result = alipay.pay(param, true);
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                // Only 9000 counts as success and 8000 as waiting for confirmation; any other
                // status, including null, becomes PAY_FAIL.
                if (TextUtils.equals(resultStatus, "9000")) {
                    LogUtil.e("支付宝返回数据  " + payResult);
                    payEntity.setStatus(PayEntity.Status.PAY_SUCCESS);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    payEntity.setStatus(PayEntity.Status.PAY_WAIT_CONFIRM);
                } else {
                    payEntity.setStatus(PayEntity.Status.PAY_FAIL);
                }
                // Posted from the worker thread, so subscribers receive it there unless their
                // thread mode says otherwise.
                EventBus.getDefault().post(payEntity);
            }
        };
        //必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void wxPay(WeXinEntity weXinEntity) {
        // Unlike aliPay, this path posts no PayEntity; failures only show a toast.
        payEntity.setPayType(PayEntity.PayType.Wx_PAY);
        if (weXinEntity == null) {
            Toast.makeText(context, "调取微信支付失败", Toast.LENGTH_SHORT).show();
        } else {
            // The static API is created once, with the first appid seen. Later calls reuse it even
            // if their appid differs. If registration fails, it is dropped and the next call tries again.
            if (iwxapi == null) {
                iwxapi = WXAPIFactory.createWXAPI(context, weXinEntity.getAppid());
                if (!iwxapi.registerApp(weXinEntity.getAppid())) { //将APPID注册到微信
                    iwxapi = null;
                    Toast.makeText(context, "调取微信支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Updated on every call that reaches this point.
            Wx_APP_ID = weXinEntity.getAppid();     //保存APP_ID
            final PayReq request = new PayReq();
            request.appId = weXinEntity.getAppid();
            request.partnerId = weXinEntity.getPartnerid();
            request.prepayId = weXinEntity.getPrepayid();
            request.packageValue = weXinEntity.getPackageValue();
            request.nonceStr = weXinEntity.getNoncestr();
            request.sign = weXinEntity.getSign();
            request.timeStamp = weXinEntity.getTimestamp();
            // Only hands the request to WeChat; the payment outcome does not come back through
            // this method.
            iwxapi.sendReq(request);                //调用微信支付
        }
    }

}
