/*
 * Settings screen that opens the account binding and about pages, confirms logout through a
 * dialog, and shows the message notification switch. initData reads the switch state from the
 * preference "switch", where "1" means on and "2" off, and draws the matching icon. Tapping the
 * switch asks the presenter to change it, and operationSuccess reruns initData to redraw it.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.common.UserController;
import com.elvatra.mvpframework.view.ItemOptionView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.SettingView;
import com.elvatra.student.ui.presenter.SettingPresenter;
import com.elvatra.student.utils.DialogUtils;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity<SettingPresenter> implements View.OnClickListener, SettingView {

    protected TextView checkboxSetting;//消息通知
    protected ItemOptionView itemAlipay;
    protected ItemOptionView itemAbout;
    protected Button btnSure;//退出登录

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        checkboxSetting = (TextView) findViewById(R.id.checkbox_setting);
        itemAlipay = (ItemOptionView) findViewById(R.id.item_alipay);
        itemAlipay.setOnClickListener(this);
        itemAbout = (ItemOptionView) findViewById(R.id.item_about);
        itemAbout.setOnClickListener(this);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // The switch gets its listener here, while the other views get theirs in initView. All of
        // them share onClick.
        checkboxSetting.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String aSwitch = X.prefer().getString("switch");
        // A value other than "1" or "2" leaves the switch background as the layout defines it.
        switch (aSwitch) {//消息通知
            case "1"://1-开 ；2-关
                checkboxSetting.setBackgroundResource(R.mipmap.ic_kai);
                break;
            case "2":
                checkboxSetting.setBackgroundResource(R.mipmap.ic_guan);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_alipay) {//绑定账号
            startActivity(new Intent(this, MyAlipayActivity.class));
        } else if (v.getId() == R.id.item_about) {//关于我们
            startActivity(new Intent(this, AboutActivity.class));
        } else if (v.getId() == R.id.btn_sure) {//退出登录
            // Logout and the move to the login screen run only when the dialog reports SURE. Any
            // other operation does nothing here.
            DialogUtils.outLogin(this, new DialogUtils.OnDialogOperationListener() {

                @Override
                public void onDialogOperation(DialogUtils.Operation operation) {
                    if (operation == DialogUtils.Operation.SURE) {
                        UserController.getInstance().logOutAndStartLogin(SettingActivity.this);
                    }
                }
            }).show();
        } else if (v.getId() == R.id.checkbox_setting) {//消息通知
            if (mPresenter != null) {
                mPresenter.settingSwitch();
            }
        }
    }

    @Override
    public void operationSuccess() {//设置成功
        // Rereads "switch" so the icon shows the state the presenter just saved.
        initData();
    }
}
