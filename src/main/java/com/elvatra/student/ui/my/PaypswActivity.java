/*
 * Runs the payment-password steps with one activity class, reused for three steps chosen by the
 * "label" intent extra. In the first step the user types a password, and the activity starts
 * itself again with that password as "psw2" and the confirm label. In the confirm step it calls
 * commitData, and the presenter can read the new entry through getPsw and the earlier one through
 * getSurePsw. The reset step swaps in old and new password fields and calls updatePsw. A result
 * code of 1 from the confirm step makes the first step finish with 1 as well.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.PaypswView;
import com.elvatra.student.ui.presenter.PaypswPresenter;
import com.elvatra.student.ui.widget.PasswordInputView;

/**
 * 设置支付密码
 */
public class PaypswActivity extends BaseActivity<PaypswPresenter> implements View.OnClickListener, PaypswView, CompoundButton.OnCheckedChangeListener{
    protected Button btnNext;
    protected TextView tvTip;
    protected PasswordInputView passwordInputView;
    protected LinearLayout lineSetting,lineReset;
    protected EditText edPsw,edNewPsw;
    protected CheckBox btnDisplayPsw;
    /**
     * Intent extra key whose value picks the step. The three values below are matched by string
     * switches in initData and onClick.
     */
    public static final String LABEL = "label";
    public static final String LABEL_VALUE_PAY = "支付密码";
    public static final String LABEL_VALUE_RESET_PAY = "重置支付密码";
    public static final String LABEL_VALUE_SURE_PAY = "确认支付密码";

    @Override
    protected PaypswPresenter createPresenter() {
        return new PaypswPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_paypsw;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        passwordInputView = (PasswordInputView) findViewById(R.id.passwordInputView);
        btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
        passwordInputView.setFocusable(true);
        passwordInputView.setFocusableInTouchMode(true);
        passwordInputView.requestFocus();
        lineSetting = (LinearLayout) findViewById(R.id.line_setting);
        edPsw = (EditText) findViewById(R.id.ed_psw);
        edNewPsw = (EditText) findViewById(R.id.ed_newPsw);
        btnDisplayPsw = (CheckBox) findViewById(R.id.btn_displayPsw);
        lineReset = (LinearLayout) findViewById(R.id.line_reset);
    }

    @Override
    protected void initListener() {
        btnDisplayPsw.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        // A missing label leaves the default layout and title untouched. A switch on a null String
        // throws, so this check must stay ahead of it.
        if (!TextUtils.isEmpty(getLabel())) {
            setTitle(getLabel());
            switch (getLabel()) {
                // The first step keeps the layout as inflated.
                case LABEL_VALUE_PAY://支付密码
                    break;
                case LABEL_VALUE_SURE_PAY://确认密码
                    tvTip.setText(getResources().getString(R.string.paypsw_tip));
                    btnNext.setText(getResources().getString(R.string.common_finish));
                    break;
                case LABEL_VALUE_RESET_PAY://重置支付密码
                    lineSetting.setVisibility(View.GONE);
                    lineReset.setVisibility(View.VISIBLE);
                    btnNext.setText(getResources().getString(R.string.cash_sure));
                    // The button is rebuilt as full width and 48dp tall, with 16dp side margins
                    // and an 88dp top margin, each converted to pixels by dip2px.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XScreenUtils.dip2px(this,48));
                    layoutParams.setMargins(XScreenUtils.dip2px(this,16),XScreenUtils.dip2px(this,88),XScreenUtils.dip2px(this,16),0);
                    btnNext.setLayoutParams(layoutParams);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // With no label the screen has no step to take, as in initData.
        if (view.getId() == R.id.btn_next && !TextUtils.isEmpty(getLabel())) {
            switch (getLabel()) {
                case LABEL_VALUE_PAY:
                    // An empty entry shows a tip and stays on this step.
                    if (TextUtils.isEmpty(passwordInputView.getText().toString())){
                        XToastUtil.showToast(getResources().getString(R.string.paypsw_tip1));
                    }else {
                        // Request code 1 matches the check in onActivityResult.
                        startActivityForResult(new Intent(this, PaypswActivity.class).putExtra("psw2", passwordInputView.getText().toString()).putExtra(LABEL, LABEL_VALUE_SURE_PAY), 1);
                    }
                    break;
                case LABEL_VALUE_SURE_PAY:
                    if (mPresenter != null) {
                        mPresenter.commitData();
                    }
                    break;
                case LABEL_VALUE_RESET_PAY:
                    if (mPresenter != null) {
                        mPresenter.updatePsw();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String getLabel() {
        // Null when the extra is absent, which initData and onClick both check before switching.
        return getIntent().getStringExtra(LABEL);
    }

    @Override
    public String getPsw() {
        return passwordInputView.getText().toString();
    }

    @Override
    public String getSurePsw() {
        // Only set when the first step started this one; in other steps it returns null.
        return getIntent().getStringExtra("psw2");
    }

    @Override
    public String getOldPsw() {
        return edPsw.getText().toString();
    }

    @Override
    public String getNewPsw() {
        return edNewPsw.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 on request 1 passes on. Forwarding result 1 lets a caller with the
        // same check close as well, so the chain of steps finishes together.
        if (resultCode == 1) {
            if (requestCode == 1) {
                setResult(1);
                finish();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked shows the new password as plain text; unchecked masks it. Only edNewPsw changes,
        // and edPsw keeps its own mode.
        if (btnDisplayPsw.isChecked()){
            edNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            edNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the display mode changes.
        edNewPsw.setSelection(edNewPsw.getText().length());
    }
}
