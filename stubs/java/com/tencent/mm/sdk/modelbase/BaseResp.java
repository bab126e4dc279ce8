// Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase): WeChat's answer.
package com.tencent.mm.sdk.modelbase;

/**
 * 微信的回应；errCode 0 成功，-2 用户取消，其余失败
 */
public abstract class BaseResp {
    public int errCode;
}
