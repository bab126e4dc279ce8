/*
 * Shows whether an Alipay account is bound and opens BingAlipayActivity to bind or rebind it.
 * initData reads the account under the "alipay" key and sets up the screen. The same method runs
 * again when the bind screen comes back with the expected result, so the view shows the new value.
 * No presenter is used.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.utils.NumberUtils;

public class MyAlipayActivity extends BaseActivity implements View.OnClickListener {

    protected TextView tvTop;
    protected TextView tvAccount;
    protected LinearLayout lineBing;
    protected Button btnSure;
    private String alipay;

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen works without a presenter.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_alipay;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTop = (TextView) findViewById(R.id.tv_top);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        lineBing = (LinearLayout) findViewById(R.id.line_bing);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        alipay = X.prefer().getString("alipay");
        // An empty or missing value counts as unbound: the prompt shows, the account row hides and
        // the button gets the bind text.
        if (TextUtils.isEmpty(alipay)){
            tvTop.setVisibility(View.VISIBLE);
            lineBing.setVisibility(View.GONE);
            btnSure.setText(getResources().getString(R.string.alipay_text2));
        }else {
            tvTop.setVisibility(View.GONE);
            lineBing.setVisibility(View.VISIBLE);
            // A bound account is displayed after passing through NumberUtils.hideType, and the
            // button switches to the rebind label.
            tvAccount.setText("已绑定支付宝账户："+ NumberUtils.hideType(alipay));
            btnSure.setText("换绑支付宝");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure){
            // The bind screen opens in both states: unbound it binds, bound it rebinds.
            startActivityForResult(new Intent(this, BingAlipayActivity.class),1);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 1 re-runs initData; any other result leaves the screen as
        // it was.
        if (resultCode == 1){
            if (requestCode == 1){
                initData();
            }
        }
    }
}
