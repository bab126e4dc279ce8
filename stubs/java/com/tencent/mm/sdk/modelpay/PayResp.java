// Stand-in for the old WeChat SDK's PayResp (com.tencent.mm.sdk.modelpay): the answer to a PayReq.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 微信支付结果
 */
public class PayResp extends BaseResp {
    public String prepayId;
}
