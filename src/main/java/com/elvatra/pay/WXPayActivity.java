/*
 * Receives WeChat payment results. onCreate builds the IWXAPI with PayUtils' app id and gives it
 * the launching intent, and the SDK answers through onResp. onResp turns errCode into a PayEntity
 * status, posts it on the default EventBus and closes the page. A reused instance gets the new
 * intent through onNewIntent, which hands it to the same api object.
 */
package com.elvatra.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页（应用的 wxapi.WXPayEntryActivity 继承它）：把微信返回的结果作为 PayEntity 发到 EventBus 后关闭。
 */
public class WXPayActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api is created only here, and onNewIntent relies on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, PayUtils.getWx_APP_ID());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current for a reused instance before the new intent goes to
        // the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat are ignored; only payment responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * errCode：0 成功，-2 用户取消，其它失败
     */
    @Override
    public void onResp(BaseResp resp) {
        PayEntity payEntity = new PayEntity();
        payEntity.setPayType(PayEntity.PayType.Wx_PAY);
        if (resp.errCode == 0) {
            payEntity.setStatus(PayEntity.Status.PAY_SUCCESS);
        } else if (resp.errCode == -2) {
            payEntity.setStatus(PayEntity.Status.PAY_CANCEL);
        } else {
            payEntity.setStatus(PayEntity.Status.PAY_FAIL);
        }
        // post is not sticky, so only subscribers registered on the default bus at this moment
        // receive the result.
        EventBus.getDefault().post(payEntity);
        finish();
    }
}
