// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi): there is no WeChat app.
// A payment request is answered at once, the way WeChat answers: by starting the app's
// <package>.wxapi.WXPayEntryActivity with the result, which is "cancelled by the user" (errCode -2).
// Only a test may set sPayErrCode to 0 to make payments succeed.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * 生成 IWXAPI
 */
public class WXAPIFactory {
    /**
     * 支付回应的错误码；默认 -2（用户取消）。主代码不修改它，测试可设为 0 表示支付成功
     */
    public static volatile int sPayErrCode = -2;

    private static final String EXTRA_PAY_RESP = "_wxapi_payresp";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String ENTRY_ACTIVITY = ".wxapi.WXPayEntryActivity";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String registeredAppId;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (registeredAppId == null || !(req instanceof PayReq)) {
                return false;
            }
            String entry = findPayEntryActivity();
            if (entry == null) {
                return false;
            }
            PayReq payReq = (PayReq) req;
            Intent intent = new Intent()
                    .setClassName(context.getPackageName(), entry)
                    .putExtra(EXTRA_PAY_RESP, true)
                    .putExtra(EXTRA_ERR_CODE, sPayErrCode)
                    .putExtra(EXTRA_PREPAY_ID, payReq.prepayId);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.getBooleanExtra(EXTRA_PAY_RESP, false)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }

        /**
         * WeChat answers to the activity named <application id>.wxapi.WXPayEntryActivity; the
         * manifest is searched for it since the application id may differ from the package.
         */
        private String findPayEntryActivity() {
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        if (activity.name.endsWith(ENTRY_ACTIVITY)) {
                            return activity.name;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
