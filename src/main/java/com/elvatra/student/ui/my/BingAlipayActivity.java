/*
 * Form with an account field, a name field and a confirm button. Tapping confirm calls BingPay on
 * the presenter, which pulls the entered values back through getAccount and getName. The activity
 * does no checking of the input itself.
 */
package com.elvatra.student.ui.my;

import android.view.View;
import android.widget.Button;

import com.elvatra.mvpframework.view.EditTitleView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.BingAlipayView;
import com.elvatra.student.ui.presenter.BingAlipayPresenter;

public class BingAlipayActivity extends BaseActivity<BingAlipayPresenter> implements View.OnClickListener, BingAlipayView {
    protected EditTitleView edAlipay;
    protected EditTitleView edName;
    protected Button btnSure;

    @Override
    protected BingAlipayPresenter createPresenter() {
        return new BingAlipayPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bing_alipay;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edAlipay = (EditTitleView) findViewById(R.id.ed_alipay);
        edName = (EditTitleView) findViewById(R.id.ed_name);
        btnSure = (Button) findViewById(R.id.btn_sure);
        // The confirm button is the only view wired to onClick, which still checks the id before
        // acting.
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            // The tap does nothing when no presenter is attached.
            if (mPresenter != null) {
                mPresenter.BingPay();
            }
        }
    }

    @Override
    public String getAccount() {
        // The text is read at the moment the presenter asks, so it reflects the current field
        // content; an empty field yields "".
        return edAlipay.getText().toString();
    }

    @Override
    public String getName() {
        return edName.getText().toString();
    }
}
