/*
 * Lets the user upload a default avatar and confirm it. Tapping the image opens CameraUtil's
 * dialog. The chosen path reaches onResult, the presenter uploads it, and backImg stores the
 * returned url and shows it. Confirm calls the presenter's updateData, and getImg exposes the
 * uploaded url. onActivityResult forwards results to cameraUtil, which is how a picked image gets
 * back to the listener.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.SettingPicView;
import com.elvatra.student.ui.presenter.SettingPicPresenter;
import com.elvatra.student.utils.CameraUtil;

/**
 * 选择默认头像
 */

public class SettingPicActivity extends BaseActivity<SettingPicPresenter> implements View.OnClickListener, SettingPicView {

    protected ImageView btnAdd;//默认头像
    protected TextView btnRight;//确定

    private CameraUtil cameraUtil;

    /**
     * Set in backImg from the upload result and returned by getImg. It stays null until an upload
     * completes.
     */
    private String imgUrl;//上传完成后

    @Override
    protected SettingPicPresenter createPresenter() {
        return new SettingPicPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_pic;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText(getResources().getString(R.string.cash_sure));
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnAdd = (ImageView) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);

        cameraUtil = new CameraUtil(this);
    }

    @Override
    protected void initListener() {
        cameraUtil.setOnResultListener(new CameraUtil.OnResultListener() {
            @Override
            public void onResult(String path, int requestCode) {//上传图片
                if (mPresenter != null) {
                    mPresenter.uploadImg(path);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The preference "imgUrl", when non-empty, replaces the "imgurl" extra. The value is a
        // path appended to ConstHost.IMAGE. This local only drives the first display and does not
        // set the field that getImg returns.
        String imgUrl = getIntent().getStringExtra("imgurl");
        String preimg = X.prefer().getString("imgUrl");

        if (!TextUtils.isEmpty(preimg)) {//如果已经选择了默认图片,则加载最新的默认头像
            imgUrl = preimg;
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            X.image().loadFitImage(this, ConstHost.IMAGE + imgUrl, btnAdd);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {//确定
            if (mPresenter != null) {
                mPresenter.updateData();
            }
        } else if (v.getId() == R.id.btn_add) {//上传默认头像
            cameraUtil.showDialog(false, true, 1);
        }
    }

    @Override
    public String getImg() {
        return imgUrl;
    }

    @Override
    public void backImg(String url) {
        // Storing url in the field is what the confirm button's update reads through getImg. The
        // preview is reloaded from the same base plus path.
        imgUrl = url;
        X.image().loadFitImage(this, ConstHost.IMAGE + url, btnAdd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, and cameraUtil decides by requestCode whether it belongs to
        // its own picker.
        cameraUtil.onActivityResult(requestCode, resultCode, data);
    }
}
