/*
 * onCreate shows a short toast and finishes at once, so launching this page only shows the notice
 * and the intent's extras are never read.
 */
package com.elvatra.pay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * 银联支付入口（参数 "tn" 为交易流水号）。本应用未集成银联控件，打开后提示并关闭。
 */
public class UnionPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "暂不支持银联支付", Toast.LENGTH_SHORT).show();
        finish();
    }
}
