/*
 * Top-up screen: the user types an amount, picks a payment type with a radio group and confirms.
 * Confirming calls CashPresenter.commitMoney, which reads the amount and type back through
 * getMoney and getPayType. The payment outcome arrives as a PayEntity posted on the default
 * EventBus. The activity therefore registers in onCreate and unregisters in onDestroy. getMsg
 * shows a toast for each outcome and, on success only, returns RESULT_OK and closes. payType is
 * the state carried from the radio callback to the presenter's read.
 */
package com.elvatra.student.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.pay.PayEntity;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.base.CashView;
import com.elvatra.student.ui.presenter.base.CashPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashActivity extends BaseActivity<CashPresenter> implements CashView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    protected EditText edCashMoney;
    protected TextView tvCashMoney;
    protected Button btnSure;
    protected RadioGroup radioPay;
    public static final String LABEL = "label";
    public static final String LABEL_VALUE_CHANGE = "充值";

    /**
     * The default "1" is the same code rb_appliy maps to, so a group the user never touches
     * submits type "1".
     */
    private String payType = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must stay paired with the unregister in onDestroy; otherwise the bus keeps a
        // reference to the dead activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
    }


    @Override
    protected CashPresenter createPresenter() {
        return new CashPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cash;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edCashMoney = (EditText) findViewById(R.id.ed_cashMoney);
        tvCashMoney = (TextView) findViewById(R.id.tv_cashMoney);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        radioPay = (RadioGroup) findViewById(R.id.radio_pay);
    }

    @Override
    protected void initListener() {
        radioPay.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public String getMoney() {
        return edCashMoney.getText().toString();
    }

    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            if (mPresenter != null) {
                mPresenter.commitMoney();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checked ids map to codes: rb_appliy gives "1" and rb_weixin gives "2". Any other id
        // leaves the previous value in place.
        if (checkedId == R.id.rb_appliy) {
            payType = "1";
        } else if (checkedId == R.id.rb_weixin) {
            payType = "2";
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, so the toasts and finish
     * below are run on the UI thread even when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(PayEntity payEntity) {
        switch (payEntity.getStatus()) {
            case PAY_SUCCESS:
                // The result is set before finish so the caller's onActivityResult sees RESULT_OK.
                // Cancel and fail only toast and keep the screen open for another attempt.
                setResult(RESULT_OK);
                XToastUtil.showToast("支付成功");
                finish();
                break;
            case PAY_CANCEL:
                XToastUtil.showToast("支付取消");
                break;
            case PAY_FAIL:
                XToastUtil.showToast("支付失败");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
