/*
 * Shows the order number passed in the orderId extra and offers a button that returns to
 * MainActivity; it has no presenter, since createPresenter returns null.
 */
package com.elvatra.student.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.MainActivity;
import com.elvatra.student.ui.activity.base.BaseActivity;

/**
 * 支付成功
 */

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    protected TextView tvOrder;
    protected Button btnCourse;
    private String orderId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvOrder =  findViewById(R.id.tv_order);
        btnCourse =  findViewById(R.id.btn_course);
        btnCourse.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // A null or empty id leaves the order TextView with its layout text.
        if (!TextUtils.isEmpty(orderId)) {
            tvOrder.setText("订单号：" + orderId);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_course) {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so back does
            // not return here or to the pay flow. The extra tab=1 is passed along to MainActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("tab", 1);
            startActivity(intent);
        }
    }


}
