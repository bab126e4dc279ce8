/*
 * Edits the account profile (avatar, nickname, sex, phone, grade) and links to the password,
 * payment password and cover image screens, starting from the MyInfoEntity passed as "info".
 * Avatar picks go through CameraUtil, whose listener sends the path to the presenter's uploadImg,
 * and backImg keeps the url it is given for getHeadImg. Child screens report back through
 * onActivityResult, keyed by request code, which updates the labels, gradeId and payPsw. The
 * finish button calls updateData, and the getters expose the edited values through
 * UpdateProfileView.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.EditTitleView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.MyInfoEntity;
import com.elvatra.student.ui.login.CommonActivity;
import com.elvatra.student.ui.mvpview.base.UpdateProfileView;
import com.elvatra.student.ui.presenter.base.UpdateProfilePresenter;
import com.elvatra.student.utils.CameraUtil;
import com.elvatra.student.utils.DialogUtils;

public class UpdateProfileActivity extends BaseActivity<UpdateProfilePresenter> implements UpdateProfileView, View.OnClickListener {
    protected ImageView imgHead;
    protected TextView itemPsw,itemPic;
    protected EditTitleView tvName;
    /**
     * Stays null until the sex dialog maps 男 or 女 to "1" or "2".
     */
    private String sex;
    protected TextView tvSex;
    protected RelativeLayout itemSex;
    protected TextView tvTel;
    protected RelativeLayout itemTel;
    protected TextView tvGrade;
    protected RelativeLayout itemGrade;
    protected TextView btnRight;
    //用户信息
    private MyInfoEntity userInfo;
    //修改的头像
    private String imgUrl;
    //工具类
    private CameraUtil cameraUtil;
    //年级id
    private String gradeId;
    //支付密码文字
    protected TextView itemPayPsw;
    //支付密码
    private String payPsw;

    @Override
    protected UpdateProfilePresenter createPresenter() {
        return new UpdateProfilePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_profile;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgHead = (ImageView) findViewById(R.id.img_head);
        imgHead.setOnClickListener(this);
        itemPsw = (TextView) findViewById(R.id.item_psw);
        itemPsw.setOnClickListener(this);
        //初始化工具
        cameraUtil = new CameraUtil(this);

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
        itemPayPsw = (TextView) findViewById(R.id.item_payPsw);
        itemPayPsw.setOnClickListener(this);
        // Placeholder only; initData replaces it with the intent's "info" extra.
        userInfo = new MyInfoEntity();

        itemPic = (TextView) findViewById(R.id.item_pic);
        itemPic.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        //设置头像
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
        btnRight.setText(getResources().getString(R.string.update_finish));
        //获取用户信息
        userInfo = (MyInfoEntity) getIntent().getSerializableExtra("info");
        //设置头像
        X.image().loadCircleImage(this, ConstHost.IMAGE + userInfo.getHead_pic(), imgHead, R.mipmap.ic_touxiang_001);
        tvName.setText(userInfo.getNickname());
        tvName.setSelection(tvName.length());
        tvSex.setText(userInfo.getSex_msg());
        tvTel.setText(userInfo.getMobile());
        //遍历阶段
        if (userInfo.getSstage() != null && userInfo.getSstage().size() > 0) {
            // The same comma join as on the homepage screen: ["A","B"] builds "A,B," and shows
            // "A,B"; the size check keeps substring off an empty string.
            String name = "";
            for (int i = 0; i < userInfo.getSstage().size(); i++) {
                name += userInfo.getSstage().get(i) + ",";
            }
            tvGrade.setText(name.substring(0, name.length() - 1));
        }
        //判断支付密码是否为空
        payPsw = userInfo.getPay_password();
        // The label switches to the change wording only when a payment password already exists.
        if (!TextUtils.isEmpty(userInfo.getPay_password())) {
            itemPayPsw.setText("修改支付密码");
        }

        //判断是否设置封面图
        if (!TextUtils.isEmpty(userInfo.getDefault_img())){
            itemPic.setText("修改封面图片");
        }
    }

    @Override
    public String getHeadImg() {
        return imgUrl;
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
    public String getGrade() {
        return gradeId;
    }

    @Override
    public void backImg(String url) {
        imgUrl = url;
        X.image().loadCircleImage(this, ConstHost.IMAGE + url, imgHead);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            //保存个人信息
            if (mPresenter != null) {
                mPresenter.updateData();
            }
        } else if (v.getId() == R.id.img_head) {
            cameraUtil.showDialog(true, true, 1);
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
            startActivityForResult(new Intent(this, CommonActivity.class)
                    .putExtra("label", "修改联系电话"), 4);
        } else if (v.getId() == R.id.item_grade) {
            //修改年级
            String role = X.prefer().getString("role");
            startActivityForResult(new Intent(this, GradeActivity.class).
                    putExtra("type", role), 3);
        } else if (v.getId() == R.id.item_psw) {
            //修改密码
            startActivity(new Intent(this, CommonActivity.class)
                    .putExtra("label", "修改密码").
                    putExtra("tel", tvTel.getText().toString()));
        } else if (v.getId() == R.id.item_payPsw) {
            //支付密码设置
            if (TextUtils.isEmpty(payPsw)) {
                startActivityForResult(new Intent(this, PaypswActivity.class).
                        putExtra("label", "支付密码"), 5);
            } else {
                startActivity(new Intent(this, PaypswActivity.class).
                        putExtra("label", "重置支付密码"));
            }
        }else if (v.getId() == R.id.item_pic){
            //此为封面图片设置信息
            startActivityForResult(new Intent(this, SettingPicActivity.class)
                    .putExtra("imgurl",userInfo.getDefault_img()), 6);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CameraUtil sees every result first, so avatar picks reach its listener whatever the
        // branches below do.
        cameraUtil.onActivityResult(requestCode, resultCode, data);
        //修改姓名返回
        if (resultCode == 2 && requestCode == 2) {
            tvName.setText(data.getStringExtra("name"));
        } else if (resultCode == 2 && requestCode == 3) {//修改年级返回
            tvGrade.setText(data.getStringExtra("name"));
            gradeId = data.getStringExtra("id");
        } else if (resultCode == 2 && requestCode == 4) {//修改手机
            tvTel.setText(data.getStringExtra("tel"));
        } else if (resultCode == 1 && requestCode == 5) {//设置支付密码
            // payPsw takes the stored flag, so the item opens the reset flow from now on.
            if (TextUtils.isEmpty(payPsw)){
                // The check runs against the old payPsw, before it is refreshed from preferences,
                // so the label flips only on the first setup.
                itemPayPsw.setText("修改支付密码");
            }
            payPsw = X.prefer().getString("payPsw");
        }else if (resultCode == 2 && requestCode == 6){
            //此为设置封面图
            if (itemPic.getText().toString().contains("设置")){
                itemPic.setText("修改封面图片");
            }
        }
    }
}
