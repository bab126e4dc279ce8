/*
 * Runs an organisation application in two steps chosen by the "type" extra. Type 0 asks the
 * presenter for the fee, and its button opens this same activity with type 1 for a result. Type 1
 * shows the form: an image is picked through CameraUtil, uploaded by the presenter and returned
 * through backImg, and submit calls commitData, which reads the fields back through the
 * MechanismView getters. When the type 1 screen returns RESULT_OK, the type 0 screen finishes too.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.EditTitleView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.MechanismView;
import com.elvatra.student.ui.presenter.MechanismPresenter;
import com.elvatra.student.utils.CameraUtil;

/**
 * 描述： 机构申请
 */
public class MechanismActivity extends BaseActivity<MechanismPresenter> implements View.OnClickListener, MechanismView {


    protected EditTitleView edMechanismName;
    protected EditTitleView edName;
    protected EditTitleView edIDCard;
    protected EditTitleView edAddress;
    protected ImageView btnAdd;
    protected Button btnSure;
    private CameraUtil cameraUtil;
    /**
     * Path returned by the upload. It is null until backImg runs, so getImg returns null if no
     * image was uploaded.
     */
    private String imgUrl;
    /**
     * Only 0 and 1 are handled. Any other value leaves the button text unset here and makes a
     * press on the button do nothing.
     */
    private int type;
    protected LinearLayout lineApply;
    protected TextView tvMoney;
    protected LinearLayout lineBottom;

    @Override
    protected MechanismPresenter createPresenter() {
        return new MechanismPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mechanism;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edMechanismName = (EditTitleView) findViewById(R.id.ed_mechanismName);
        edName = (EditTitleView) findViewById(R.id.ed_name);
        edIDCard = (EditTitleView) findViewById(R.id.ed_IDCard);
        edAddress = (EditTitleView) findViewById(R.id.ed_address);
        btnAdd = (ImageView) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        cameraUtil = new CameraUtil(this);
        lineApply = (LinearLayout) findViewById(R.id.line_apply);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        lineBottom = (LinearLayout) findViewById(R.id.line_bottom);
    }

    @Override
    protected void initListener() {
        btnAdd.setOnClickListener(this);
        // Each result path from CameraUtil goes straight to the presenter for upload; the
        // requestCode is not used.
        cameraUtil.setOnResultListener(new CameraUtil.OnResultListener() {
            @Override
            public void onResult(String resultPath, int requestCode) {
                if (mPresenter != null) {
                    mPresenter.uploadImg(resultPath);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // getIntExtra falls back to 0, so a launch without "type" behaves as the first step.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            if (mPresenter != null) {
                mPresenter.getMecMoney();
            }
            btnSure.setText("确定申请");
        } else if (type == 1) {
            btnSure.setText("提交");
            // The form step shows the input area and hides the bottom section.
            lineApply.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            if (type == 0) {
                // Request code 1 ties this launch to the finish check in onActivityResult.
                startActivityForResult(new Intent(this, MechanismActivity.class).putExtra("type", 1), 1);
            } else if (type == 1) {
                if (mPresenter != null) {
                    mPresenter.commitData();
                }
            }

        } else if (v.getId() == R.id.btn_add) {
            cameraUtil.showDialog(false, true, 1);
        }
    }


    @Override
    public String getMeName() {
        return edMechanismName.getText().toString();
    }

    @Override
    public String getName() {
        return edName.getText().toString();
    }

    @Override
    public String getIdCard() {
        return edIDCard.getText().toString();
    }

    @Override
    public String getAddress() {
        return edAddress.getText().toString();
    }

    @Override
    public String getImg() {
        return imgUrl;
    }

    @Override
    public void backImg(String img) {
        imgUrl = img;
        // imgUrl keeps the returned path as-is for submission, while the preview uses
        // ConstHost.IMAGE prefixed to it.
        X.image().loadFitImage(this, ConstHost.IMAGE + img, btnAdd);
    }

    @Override
    public void backMoney(String money) {
        tvMoney.setText(money);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to CameraUtil first so image results still reach it. A RESULT_OK with
        // request code 1 then closes this screen, which ends the first step once the form step has
        // succeeded.
        cameraUtil.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        }

    }
}
