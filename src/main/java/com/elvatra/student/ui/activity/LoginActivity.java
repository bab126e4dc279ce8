/*
 * Login screen that reads a phone number and password and lets the user show or hide the password.
 * Login is handed to the LoginPresenter made in createPresenter. The LoginView methods return the
 * typed fields and the current coordinates as strings. Location tracking starts as soon as the
 * views are bound, so a position can be gathered before login is pressed. A saved "tel" preference
 * fills in the phone field. A successful login opens MainActivity and closes this screen.
 */
package com.elvatra.student.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import baidumap.LocationInfo;
import baidumap.MapManager;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.login.CommonActivity;
import com.elvatra.student.ui.mvpview.base.LoginView;
import com.elvatra.student.ui.presenter.base.LoginPresenter;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    protected EditText edTel;
    protected EditText edPsw;
    protected CheckBox btnDisplayPsw;
    protected Button btnLogin;
    protected TextView btnRegister;
    protected TextView btnFindPsw;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,R.color.color_white);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        edTel = (EditText) findViewById(R.id.ed_tel);
        edPsw = (EditText) findViewById(R.id.ed_psw);
        btnDisplayPsw = (CheckBox) findViewById(R.id.btn_displayPsw);
        // The checkbox reports to onCheckedChanged below, which switches the password field
        // between plain and masked text.
        btnDisplayPsw.setOnCheckedChangeListener(this);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        btnRegister = (TextView) findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(this);
        btnFindPsw = (TextView) findViewById(R.id.btn_findPsw);
        btnFindPsw.setOnClickListener(this);
        // Starts location updates early so that getLng and getLat have a chance to report a real
        // position when login is tapped.
        localMy(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        String tel = X.prefer().getString("tel");
        if (!TextUtils.isEmpty(tel)){
            edTel.setText(tel);
        }
        // Runs whether or not a number was restored, so the cursor lands after the saved number,
        // or at 0 when the field is empty.
        edTel.setSelection(edTel.getText().length());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login){
            // Guards against a missing presenter so a tap cannot throw; the presenter then drives
            // the login.
            if (mPresenter != null){
                mPresenter.requestLogin();
            }
        }else if (view.getId() == R.id.btn_register){
            // Register and find-password share CommonActivity; only the LABEL extra tells it which
            // flow to show.
            startActivity(new Intent(this,CommonActivity.class).putExtra(CommonActivity.LABEL,CommonActivity.LABEL_VALUE_REGISTER));
        }else if (view.getId() == R.id.btn_findPsw){
            startActivity(new Intent(this,CommonActivity.class).putExtra(CommonActivity.LABEL,CommonActivity.LABEL_VALUE_FIND));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reads the checkbox itself rather than the isChecked argument; both hold the same state
        // here.
        if (btnDisplayPsw.isChecked()) {
            //如果选中，显示密码
            edPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //否则隐藏密码
            edPsw.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        // Puts the cursor back at the end after the display mode changes, so typing continues
        // after the existing text.
        edPsw.setSelection(edPsw.getText().length());
    }

    @Override
    public void loginSuccess() {
        startActivity(new Intent(this,MainActivity.class));
        // Finishing removes the login screen from the back stack, so back from MainActivity does
        // not return here.
        finish();
    }

    @Override
    public String getUsername() {
        return edTel.getText().toString();
    }

    @Override
    public String getPassword() {
        return edPsw.getText().toString();
    }

    @Override
    public String getLng() {
        // Appending "" turns the numeric longitude into its decimal string form.
        return LocationInfo.getInstance().getMyLongitude()+"";
    }

    @Override
    public String getLat() {
        return LocationInfo.getInstance().getMyLatitude()+"";
    }

    /**
     * The MapManager is held only in this local variable; after startLocation the position is read
     * back through the LocationInfo singleton in getLng and getLat.
     */
    private static void localMy(Context context){
        MapManager mapManager = new MapManager(context);
        mapManager.initLocation(null);
        mapManager.startLocation();
    }
}
