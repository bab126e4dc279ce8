/*
 * Runs the payment step for an order: the amount and order id come from the launching Intent, the
 * radio group picks the pay channel, and the pay button hands off to PayPresenter. Balance
 * payments first need a stored payment password; if one exists a dialog collects it, otherwise
 * PaypswActivity is opened to set one. The result of any channel arrives as a PayEntity over
 * EventBus, delivered to getMsg on the main thread. EventBus registration in onCreate and
 * unregistration in onDestroy bound the window in which results are received.
 */
package com.elvatra.student.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.pay.PayEntity;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.PayView;
import com.elvatra.student.ui.my.PaypswActivity;
import com.elvatra.student.ui.presenter.PayPresenter;
import com.elvatra.student.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity<PayPresenter> implements PayView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    protected TextView tvMoney;
    protected RadioGroup radioPay;
    protected TextView tvBottomMoney;
    protected Button btnPay;
    /**
     * Password typed into the pay dialog. It is set only there and read by getPsw, so it stays
     * null on paths that never open the dialog.
     */
    private String psw;
    /**
     * Starts as the balance option, so the password flow in onClick applies until another radio is
     * checked.
     */
    private String payType = "4";//1：支付宝 2: 微信 4：余额
    /**
     * Stored payment password from preferences key payPsw. Null or empty sends onClick to
     * PaypswActivity instead of the dialog.
     */
    private String payPsw;

    /**
     * Intent extra key for the caller's flow type. getType reads it with default 0, so a missing
     * extra matches neither constant.
     */
    public static final String TYPE = "type";
    public static final int TYPE_CORDET = 1;
    public static final int TYPE_ORDER = 2;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration getMsg never receives PayEntity results.
        EventBus.getDefault().register(this);
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvMoney =  findViewById(R.id.tv_money);
        radioPay =  findViewById(R.id.radio_pay);
        tvBottomMoney =  findViewById(R.id.tv_bottomMoney);
        btnPay =  findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        radioPay.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        // Read here and again in onActivityResult after the password screen returns, so a newly
        // set password takes effect without reopening this screen.
        payPsw = X.prefer().getString("payPsw");
        tvMoney.setText("支付金额： ¥" + getMoney() + "元");
        tvBottomMoney.setText("¥"+getMoney()+"元");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(PayEntity payEntity) {
        if (payEntity.getStatus() == PayEntity.Status.PAY_SUCCESS) {
            setResult(RESULT_OK);
            if (getType() == TYPE_CORDET) {
                startActivity(new Intent(this, PaySuccessActivity.class).putExtra("orderId", getOrderSn()));
            }
            finish();
        } else if (payEntity.getStatus() == PayEntity.Status.PAY_FAIL) {
            XToastUtil.showToast("支付失败");
        } else if (payEntity.getStatus() == PayEntity.Status.PAY_CANCEL) {
            XToastUtil.showToast("支付取消");
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_pay) {
            // Balance payment needs a password. With one stored, the dialog collects it before
            // pay(); without one, the user is sent to set it first. Other channels call pay()
            // directly.
            if (TextUtils.equals(payType, "4")) {
                if (!TextUtils.isEmpty(payPsw)) {
                    DialogUtils.getPayDialog(this, getMoney(), new DialogUtils.OnDialogInputListener() {
                        @Override
                        public void onDialogInput(String content) {
                            // An empty entry does nothing, so pay() is never called from the
                            // dialog with a blank password.
                            if (!TextUtils.isEmpty(content)) {
                                psw = content;
                                if (mPresenter != null) {
                                    mPresenter.pay();
                                }
                            }
                        }
                    }).show();
                } else {
                    // Request code 5 is matched in onActivityResult.
                    startActivityForResult(new Intent(this, PaypswActivity.class).putExtra("label", "支付密码"), 5);
                }
            } else {
                if (mPresenter != null) {
                    mPresenter.pay();
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.ra_alipay:
                payType = "1";
                break;
            case R.id.ra_weixin:
                payType = "2";
                break;
            case R.id.ra_yue:
                payType = "4";
                break;
            // Unknown ids leave the previous payType in place.
            default:
                break;
        }
    }

    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public String getMoney() {
        // Money and order id are read from the Intent extras on every call rather than cached; a
        // missing extra yields null.
        return getIntent().getStringExtra("money");
    }

    @Override
    public String getPsw() {
        return psw;
    }

    @Override
    public String getOrderSn() {
        return getIntent().getStringExtra("orderId");
    }

    @Override
    public int getType() {
        return getIntent().getIntExtra(TYPE, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 5 reloads the stored password. Any other result keeps the
        // old value, so pressing pay again reopens PaypswActivity if it is still empty.
        if (resultCode == 1 && requestCode == 5) {
            payPsw = X.prefer().getString("payPsw");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


}
