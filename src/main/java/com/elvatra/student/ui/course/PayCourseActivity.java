/*
 * Shows the payment summary for a course order passed as the "all" extra and leads on to
 * PayActivity. The next button starts payment with the entity's total price and order number under
 * request code 1, and this screen closes only when that returns RESULT_OK. Tapping the amount
 * shows the payment rules: the first tap asks the presenter for them, backContent stores and shows
 * the text, and later taps reuse the stored copy.
 */
package com.elvatra.student.ui.course;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.AllEntity;
import com.elvatra.student.ui.home.PayActivity;
import com.elvatra.student.ui.mvpview.PayCourseView;
import com.elvatra.student.ui.presenter.PayCoursePresenter;
import com.elvatra.student.utils.DialogUtils;

/**
 * 支付课程详情
 */
public class PayCourseActivity extends BaseActivity<PayCoursePresenter> implements PayCourseView, View.OnClickListener {

    protected TextView tvMoney;
    protected ImageView imgBook;
    protected TextView tvTitle;
    protected ImageView imgHead;
    protected TextView tvName;
    protected Button btnNext;

    private AllEntity allEntity;

    /**
     * Rule text cached by backContent. It stays null until the presenter delivers it, and whether
     * it is set decides if a tap fetches the rules or just shows them.
     */
    private String payRule;

    @Override
    protected PayCoursePresenter createPresenter() {
        return new PayCoursePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_course;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        imgBook = (ImageView) findViewById(R.id.img_book);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgHead = (ImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        tvMoney.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        allEntity = (AllEntity) getIntent().getSerializableExtra("all");
        // When the extra is missing, an empty entity takes its place, so the click handler still
        // has an object to read the price and order number from. The views then keep their layout
        // contents.
        if (allEntity != null) {
            tvMoney.setText("支付金额：¥" + allEntity.getTotal_price() + "元");
            // The image address is the ConstHost.IMAGE prefix joined directly to the entity's
            // picture path.
            X.image().loadCenterImage(mContext, ConstHost.IMAGE + allEntity.getPic(), imgBook);
            tvTitle.setText(allEntity.getCs_name());
            tvName.setText(allEntity.getNickname());
        } else {
            allEntity = new AllEntity();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {  //下一步
            startActivityForResult(new Intent(this, PayActivity.class)
                            .putExtra("money", allEntity.getTotal_price())
                            .putExtra("orderId", allEntity.getOrder_sn())
                    , 1);
        } else if (view.getId() == R.id.tv_money) {
            // An empty cached string counts as absent, so empty rule text is fetched again rather
            // than shown.
            if (!TextUtils.isEmpty(payRule)) {
                DialogUtils.getPayRuleDialog(PayCourseActivity.this, payRule, new DialogUtils.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtils.Operation operation) {
                    }
                }).show();
            } else {
                if (mPresenter != null) {
                    mPresenter.getRule();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled or failed payment, or a result for another request
        // code, leaves the user on this screen.
        if (RESULT_OK == resultCode && requestCode == 1) {
            finish();
        }
    }

    @Override
    public void backContent(String content) {
        payRule = content;
        DialogUtils.getPayRuleDialog(PayCourseActivity.this, payRule, new DialogUtils.OnDialogOperationListener() {
            @Override
            public void onDialogOperation(DialogUtils.Operation operation) {
            }
        }).show();
    }
}
