// Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * 与微信通信的接口
 */
public interface IWXAPI {
    /**
     * 把 appId 注册到微信
     */
    boolean registerApp(String appId);

    /**
     * 发请求给微信
     */
    boolean sendReq(BaseReq req);

    /**
     * 处理微信回到本应用时带的 Intent，把回应交给 handler
     *
     * @return Intent 是否带有微信的回应
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
