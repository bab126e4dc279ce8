/*
 * Lets the user edit a homepage profile (name, sex, phone, grade, cover image and, for role "3",
 * an introduction), starting from the HomepageEntity passed as the "info" extra. Tapping a row
 * opens a sex dialog, UpdateNameActivity, GradeActivity or ContentActivity, and their results come
 * back through onActivityResult into the text views and the grade field. Image picks go through
 * CameraUtil, whose listener passes the path to the presenter's uploadImg, and backImgUrl stores
 * the url it is given in img. The finish button calls updateHome, and the getters expose the
 * edited values through UpdateHomeView.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.EditTitleView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.HomepageEntity;
import com.elvatra.student.ui.mvpview.UpdateHomeView;
import com.elvatra.student.ui.presenter.UpdateHomePresenter;
import com.elvatra.student.utils.CameraUtil;
import com.elvatra.student.utils.DialogUtils;

public class UpdateHomeActivity extends BaseActivity<UpdateHomePresenter> implements UpdateHomeView, View.OnClickListener {

    protected TextView btnRight;
    protected EditTitleView tvName;
    protected TextView tvSex;
    protected RelativeLayout itemSex;
    protected TextView tvTel;
    protected RelativeLayout itemTel;
    protected TextView tvGrade;
    protected RelativeLayout itemGrade;
    protected ImageView imgPic;
    protected TextView tvTip;
    protected LinearLayout btnAdd;
    protected RelativeLayout itemContent;
    //用户信息
    private HomepageEntity userInfo;
    //性别、图片、年级
    private String sex, img, grade;
    //工具类
    private CameraUtil cameraUtil;
    //简介
    protected TextView tvContent;

    @Override
    protected UpdateHomePresenter createPresenter() {
        return new UpdateHomePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_home;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText(getResources().getString(R.string.common_finish));
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvName = (EditTitleView) findViewById(R.id.ed_name);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        itemSex = (RelativeLayout) findViewById(R.id.item_sex);
        itemSex.setOnClickListener(this);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        itemTel = (RelativeLayout) findViewById(R.id.item_tel);
        itemTel.setOnClickListener(this);
        tvGrade = (TextView) findViewById(R.id.tv_grade);
        itemGrade = (RelativeLayout) findViewById(R.id.item_grade);
        itemGrade.setOnClickListener(this);
        userInfo = new HomepageEntity();
        imgPic = (ImageView) findViewById(R.id.img_pic);
        //工具
        cameraUtil = new CameraUtil(this);
        tvTip = (TextView) findViewById(R.id.tv_tip);

        btnAdd = (LinearLayout) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        tvContent = (TextView) findViewById(R.id.tv_content);
        itemContent = (RelativeLayout) findViewById(R.id.item_content);
        itemContent.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        //上传选中的图片
        cameraUtil.setOnResultListener(new CameraUtil.OnResultListener() {
            @Override
            public void onResult(String path, int requestCode) {
                if (mPresenter != null)
                    mPresenter.uploadImg(path);
            }
        });
    }

    @Override
    protected void initData() {
        //获取用户信息
        userInfo = (HomepageEntity) getIntent().getSerializableExtra("info");
        //设置主页图片
        if (!TextUtils.isEmpty(userInfo.getHome_img())) {
            X.image().loadFitImage(this, ConstHost.IMAGE + userInfo.getHome_img(), imgPic);
            tvTip.setVisibility(View.GONE);
        }
        tvName.setText(userInfo.getReal_name());
        tvName.setSelection(tvName.length());
        tvSex.setText(userInfo.getSex_msg());
        tvTel.setText(userInfo.getMobile());
        //遍历阶段
        if (userInfo.getSstage() != null && userInfo.getSstage().size() > 0) {
            // Joins the stages with commas, then drops the trailing one: ["Grade 7","Grade 8"]
            // builds "Grade 7,Grade 8," and shows "Grade 7,Grade 8"; the size check keeps
            // substring from running on an empty string.
            String name = "";
            for (int i = 0; i < userInfo.getSstage().size(); i++) {
                name += userInfo.getSstage().get(i) + ",";
            }
            tvGrade.setText(name.substring(0, name.length() - 1));
        }
        //判断身份
        if (TextUtils.equals(userInfo.getRole(), "3")) {
            itemContent.setVisibility(View.VISIBLE);
            tvContent.setText(userInfo.getIntroduce());
        } else {
            itemContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            //保存个人信息
            if (mPresenter != null) {
                mPresenter.updateHome();
            }
        } else if (v.getId() == R.id.item_sex) {
            //设置性别
            DialogUtils.getSexDialog(this, new DialogUtils.OnDialogInputListener() {
                @Override
                public void onDialogInput(String content) {
                    if (!TextUtils.isEmpty(content)) {
                        tvSex.setText(content);
                        if (TextUtils.equals(content, "男")) {
                            sex = "1";
                        } else if (TextUtils.equals(content, "女")) {
                            sex = "2";
                        }
                    }
                }
            }).show();
        } else if (v.getId() == R.id.item_tel) {
            //跳转到修改联系电话
            startActivityForResult(new Intent(this, UpdateNameActivity.class).
                    putExtra("name", tvTel.getText().toString()), 2);
        } else if (v.getId() == R.id.item_grade) {
            //修改年级
            String role = X.prefer().getString("role");
            startActivityForResult(new Intent(this, GradeActivity.class).
                    putExtra("type", role), 3);
        } else if (v.getId() == R.id.btn_add) {
            //添加图片
            cameraUtil.showDialog(false, true, 2);
        } else if (v.getId() == R.id.item_content) {
            //添加简介
            startActivityForResult(new Intent(this, ContentActivity.class), 4);
        }
    }

    @Override
    public String getName() {
        return tvName.getText().toString();
    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public String getTel() {
        return tvTel.getText().toString();
    }

    @Override
    public String getGrade() {
        return grade;
    }

    @Override
    public String getImg() {
        return img;
    }

    @Override
    public void backImgUrl(String url) {
        // Keeps the url for getImg and shows it with the ConstHost.IMAGE prefix, hiding the tip,
        // as initData does for an existing image.
        img = url;
        X.image().loadFitImage(this, ConstHost.IMAGE + url, imgPic);
        tvTip.setVisibility(View.GONE);
    }

    @Override
    public String backType() {
        if (userInfo != null) {
            return userInfo.getRole();
        } else {
            return null;
        }
    }

    @Override
    public String getContent() {
        return tvContent.getText().toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to CameraUtil first, so image picks reach its listener whatever the
        // switch below does.
        cameraUtil.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled, which is the code UpdateNameActivity sets; the request
        // code picks the field to refresh, e.g. request 3 updates both the grade label and the
        // grade id that getGrade returns.
        if (resultCode == 2) {
            switch (requestCode) {
                case 1:
                    tvName.setText(data.getStringExtra("name"));
                    break;
                case 2:
                    tvTel.setText(data.getStringExtra("name"));
                    break;
                case 3:
                    tvGrade.setText(data.getStringExtra("name"));
                    grade = data.getStringExtra("id");
                    break;
                case 4:
                    tvContent.setText(data.getStringExtra("content"));
                    break;
            }
        }
    }
}
