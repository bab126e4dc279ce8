package com.dallaLor.student.wxapi;

import com.elvatra.pay.WXPayActivity;

/**
 * 微信支付回调通知
 */
public class WXPayEntryActivity extends WXPayActivity {
}
