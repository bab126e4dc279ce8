/*
 * One screen serves four flows: register, recover a password, change the phone number and change
 * the password. The flow is chosen by the LABEL string extra of the launching intent. initData
 * reshapes the layout for that flow and prepares a code countdown on tvCode. onClick then routes
 * the send-code and submit buttons to the matching CommonPresenter call, and the presenter reads
 * the form back through the CommonView getters. getType turns the same label into a numeric
 * string, and the success callbacks either start the countdown or return to LoginActivity.
 */
package com.elvatra.student.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import baidumap.LocationInfo;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.LoginActivity;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.base.CommonView;
import com.elvatra.student.ui.my.RuleActivity;
import com.elvatra.student.ui.presenter.base.CommonPresenter;
import com.elvatra.student.utils.NumberUtils;
import com.elvatra.student.utils.TimeCountUtils;

import org.greenrobot.eventbus.EventBus;

public class CommonActivity extends BaseActivity<CommonPresenter> implements CommonView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    protected EditText edTel;
    protected EditText etCode;
    protected TextView tvCode;
    protected LinearLayout layoutCode;
    protected EditText etPsw;
    protected CheckBox btnDisplayPsw;
    protected LinearLayout layoutPsw;
    protected Button btnRegister;
    protected CheckBox btnServerChoice;
    protected TextView btnServer;
    protected LinearLayout layoutBottom;
    protected TextView tvTip;
    protected Button btnAppeal;

    protected TimeCountUtils timeCountUtils;
    /**
     * Set only in password-change mode, from the "tel" intent extra; when non-empty it takes
     * precedence over the phone field in getTel.
     */
    private String tel;//修改密码的时候传递

    /**
     * Intent key whose value must equal one of the four label constants below; the same string is
     * also used as the screen title.
     */
    public static final String LABEL = "label";
    public static final String LABEL_VALUE_REGISTER = "注册";
    public static final String LABEL_VALUE_FIND = "找回密码";
    public static final String LABEL_VALUE_TEL = "修改联系电话";
    public static final String LABEL_VALUE_PSW = "修改密码";

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edTel = (EditText) findViewById(R.id.ed_tel);
        etCode = (EditText) findViewById(R.id.et_code);
        tvCode = (TextView) findViewById(R.id.tv_code);
        tvCode.setOnClickListener(this);
        layoutCode = (LinearLayout) findViewById(R.id.layout_code);
        etPsw = (EditText) findViewById(R.id.et_psw);
        btnDisplayPsw = (CheckBox) findViewById(R.id.btn_displayPsw);
        layoutPsw = (LinearLayout) findViewById(R.id.layout_psw);
        btnRegister = (Button) findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(this);
        btnServerChoice = (CheckBox) findViewById(R.id.btn_serverChoice);
        btnServer = (TextView) findViewById(R.id.btn_server);
        btnServer.setOnClickListener(this);
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        btnAppeal = (Button) findViewById(R.id.btn_appeal);
        btnAppeal.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        btnDisplayPsw.setOnCheckedChangeListener(this);
        edTel.addTextChangedListener(this);
        btnServer.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getLabel is read again for each switch; a missing LABEL extra gives null, and switching
        // on a null String throws NullPointerException.
        setTitle(getLabel());
        // 60*1000 is 60000 milliseconds, the span configured for the countdown shown on tvCode.
        timeCountUtils = new TimeCountUtils(this).setTimeAttribute(60*1000)
                .setTimeBeforeText(getString(R.string.text_recaptures))
                .setTimeAfterText(")")
                .setContent(getString(R.string.text_recapturess), -1)
                .setSaveTime(true);
        timeCountUtils.initFinish(tvCode);

        int type;
        // Maps the label to a layout case: find is 0, change phone is 1, change password is 2.
        // Register and any other label fall to -1, which keeps the layout as inflated.
        switch (getLabel()) {
            case LABEL_VALUE_FIND:
                type = 0;
                break;
            case LABEL_VALUE_TEL:
                type = 1;
                break;
            case LABEL_VALUE_PSW:
                type = 2;
                break;
            default:
                type = -1;
                break;
        }

        switch (type) {
            case 0:
                layoutBottom.setVisibility(View.GONE);
                btnAppeal.setVisibility(View.VISIBLE);
                btnRegister.setText(R.string.common_find);
                break;
            case 1:
                layoutBottom.setVisibility(View.GONE);
                layoutPsw.setVisibility(View.GONE);
                btnRegister.setText(R.string.common_finish);
                break;
            case 2:
                edTel.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                tel = getIntent().getStringExtra("tel");//手机号传过来
                // In this mode the phone field is hidden, so the send-code button is enabled only
                // if a phone number arrived in the intent.
                tvCode.setEnabled(!TextUtils.isEmpty(tel));
                btnRegister.setText(R.string.common_update);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_code) {
            if (mPresenter != null) {
                mPresenter.requestCode();
            }
        } else if (view.getId() == R.id.btn_register) {
            switch (getLabel()) {
                case LABEL_VALUE_REGISTER:
                    //立即注册
                    if (btnServerChoice.isChecked()) {
                        if (mPresenter != null) {
                            mPresenter.register();
                        }
                    }
                    break;
                case LABEL_VALUE_FIND:
                    //找回密码
                    if (mPresenter != null) {
                        mPresenter.findPsw();
                    }
                    break;
                case LABEL_VALUE_TEL:
                    //修改电话
                    if (mPresenter != null) {
                        mPresenter.updateTel();
                    }
                    break;
                case LABEL_VALUE_PSW:
                    //修改密码
                    if (mPresenter != null) {
                        mPresenter.updatePsw();
                    }
                    break;
            }
        } else if (view.getId() == R.id.btn_server) {
            //跳转用户使用协议
            startActivity(new Intent(this, RuleActivity.class).putExtra("label", "用户使用协议"));
        } else if (view.getId() == R.id.btn_appeal) {
            //申诉操作
            startActivity(new Intent(this, AppealActivity.class));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reads the checkbox itself rather than the isChecked argument; both agree because this
        // listener is only attached to btnDisplayPsw.
        if (btnDisplayPsw.isChecked()) {
            etPsw.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            etPsw.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        // Swapping the transformation method moves the cursor, so it is put back at the end of the
        // password.
        etPsw.setSelection(etPsw.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // While tvCode is clickable, its enabled state tracks whether the phone field has text;
        // when it is not clickable, typing leaves it unchanged.
        if (tvCode.isClickable()) {
            tvCode.setEnabled(!TextUtils.isEmpty(edTel.getText().toString()));
        }
    }

    @Override
    public String getLabel() {
        // Returns null when the intent carries no LABEL extra.
        return getIntent().getStringExtra(LABEL);
    }

    @Override
    public String getType() {
        String type;
        // Example: the change-password label yields "6" and an unrecognised label yields an empty
        // string.
        switch (getLabel()) {
            case LABEL_VALUE_REGISTER:
                type = "1";
                break;
            case LABEL_VALUE_FIND:
                type = "2";
                break;
            case LABEL_VALUE_TEL:
                type = "3";
                break;
            case LABEL_VALUE_PSW:
                type = "6";
                break;
            default:
                type = "";
                break;
        }
        return type;
    }

    @Override
    public String getCode() {
        return etCode.getText().toString();
    }

    @Override
    public String getTel() {
        // In password-change mode the number from the intent is used; otherwise the typed phone
        // number is used.
        return !TextUtils.isEmpty(tel) ? tel : edTel.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPsw.getText().toString();
    }

    @Override
    public void requestCodeSuccess() {
        //验证码请求成功
        if (TextUtils.equals(getLabel(), LABEL_VALUE_PSW)) {
            // The tip line is only made visible in password-change mode, so the text is set only
            // there, with tel passed through NumberUtils.hideType.
            tvTip.setText("验证码已发送到" + NumberUtils.hideType(tel) + "请注意查收");
        }
        // The countdown starts only after the presenter reports that the code request succeeded.
        timeCountUtils.start();

    }

    @Override
    public String getLng() {
        // Concatenating with "" turns the coordinate into its decimal string form.
        return LocationInfo.getInstance().getMyLongitude() + "";
    }

    @Override
    public String getLat() {
        return LocationInfo.getInstance().getMyLatitude() + "";
    }

    @Override
    public void requestRegisterSuccess() {
        //注册成功,回到登录界面
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP closes any activities above an existing LoginActivity in the task, and finish
        // then closes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default EventBus, not only those tied to this screen.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
