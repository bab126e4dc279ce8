package com.elvatra.student.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.DefineBAGRefreshWithLoadView;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseFragment;
import com.elvatra.student.ui.entity.EveEntity;
import com.elvatra.student.ui.entity.MyInfoEntity;
import com.elvatra.student.ui.mvpview.MyView;
import com.elvatra.student.ui.my.ComplainActivity;
import com.elvatra.student.ui.my.HomepageActivity;
import com.elvatra.student.ui.my.InformationActivity;
import com.elvatra.student.ui.my.MechanismActivity;
import com.elvatra.student.ui.my.MyEvaluateActivity;
import com.elvatra.student.ui.my.MyPushActivity;
import com.elvatra.student.ui.my.PurseActivity;
import com.elvatra.student.ui.my.QuestionBankActivity;
import com.elvatra.student.ui.my.SettingActivity;
import com.elvatra.student.ui.my.UpdateProfileActivity;
import com.elvatra.student.ui.presenter.base.MyPresenter;
import com.elvatra.student.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyPresenter> implements MyView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    protected View rootView;
    protected TextView btTvTitle;
    protected TextView btnRight;
    protected BGARefreshLayout BgaRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    protected ImageView imgHead;
    protected TextView tvName;
    protected TextView tvGrade;
    protected TextView tvTel;
    protected TextView itemPurse;
    protected TextView itemPush;
    private MyInfoEntity myInfoEntity;
    protected TextView itemEvaluate;
    protected TextView itemComplain;
    protected TextView itemMsg;
    protected TextView itemSetting;
    protected TextView tvHomePage;
    protected TextView itemContact;
    private String phone;
    protected TextView tvRedNum;
    protected TextView itemQuestion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        showBack = false;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);//注册
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rootView = view;
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        btTvTitle = (TextView) rootView.findViewById(R.id.bt_tv_title);
        btTvTitle.setText(getResources().getString(R.string.text_center));

        //头像
        imgHead = (ImageView) rootView.findViewById(R.id.img_head);
        imgHead.setOnClickListener(this);
        //姓名
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        //年级
        tvGrade = (TextView) rootView.findViewById(R.id.tv_grade);
        //电话
        tvTel = (TextView) rootView.findViewById(R.id.tv_tel);
        //钱包
        itemPurse = (TextView) rootView.findViewById(R.id.tv_purse);
        itemPurse.setOnClickListener(this);
        //推送设置
        itemPush = (TextView) rootView.findViewById(R.id.item_push);
        itemPush.setOnClickListener(this);
        //投诉建议
        itemComplain = (TextView) rootView.findViewById(R.id.item_complain);
        itemComplain.setOnClickListener(this);
        //消息
        itemMsg = (TextView) rootView.findViewById(R.id.item_msg);
        itemMsg.setOnClickListener(this);
        //设置
        itemSetting = (TextView) rootView.findViewById(R.id.item_setting);
        itemSetting.setOnClickListener(this);

        BgaRefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.BgaRefreshLayout);
        // 初始化下拉刷新
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(getActivity(), true, true);// 传true,支持上下拉
        BgaRefreshLayout.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        //成为机构
        btnRight = (TextView) rootView.findViewById(R.id.btn_right);
        btnRight.setText("成为机构");
        btnRight.setOnClickListener(this);


        //我的评价
        itemEvaluate = (TextView) rootView.findViewById(R.id.item_evaluate);
        itemEvaluate.setOnClickListener(this);
        //主页
        tvHomePage = (TextView) rootView.findViewById(R.id.tv_homePage);
        tvHomePage.setOnClickListener(this);

        myInfoEntity = new MyInfoEntity();

        //联系窗口
        itemContact = (TextView) rootView.findViewById(R.id.item_contact);
        itemContact.setOnClickListener(this);
        //常见问题
        itemQuestion = (TextView) rootView.findViewById(R.id.item_question);
        itemQuestion.setOnClickListener(this);

        //未读消息数
        tvRedNum = (TextView) rootView.findViewById(R.id.tv_redNum);
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initListener() {
        BgaRefreshLayout.setDelegate(this);
    }

    @Override
    protected void initData() {
        BgaRefreshLayout.beginRefreshing();
        if (mPresenter != null) {
            mPresenter.getTel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            if ((TextUtils.equals(myInfoEntity.getTstatus(), "") || TextUtils.equals(myInfoEntity.getTstatus(), "3"))) {
                startActivity(new Intent(getActivity(), MechanismActivity.class));
            } else {
                XToastUtil.showToast(myInfoEntity.getTstatus_msg());
            }

        } else if (v.getId() == R.id.tv_purse) {
            startActivity(new Intent(getActivity(), PurseActivity.class).putExtra("money", myInfoEntity.getBalance()));
        } else if (v.getId() == R.id.item_push) {
            startActivity(new Intent(getActivity(), MyPushActivity.class));
        } else if (v.getId() == R.id.item_complain) {
            startActivity(new Intent(getActivity(), ComplainActivity.class));
        } else if (v.getId() == R.id.item_msg) {
            startActivity(new Intent(getActivity(), InformationActivity.class));
        } else if (v.getId() == R.id.item_setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (v.getId() == R.id.img_head) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", myInfoEntity);
            startActivityForResult(new Intent(getActivity(), UpdateProfileActivity.class).putExtras(bundle), 1);
        } else if (v.getId() == R.id.item_evaluate) {
            startActivity(new Intent(getActivity(), MyEvaluateActivity.class));
        } else if (v.getId() == R.id.tv_homePage) {
            startActivityForResult(new Intent(getActivity(), HomepageActivity.class), 2);
        } else if (v.getId() == R.id.item_contact) {
            if (!TextUtils.isEmpty(phone)) {
                DialogUtils.getTelDialog(getActivity(), phone).show();
            } else if (mPresenter != null) {
                mPresenter.getTel();
            }
        } else if (v.getId() == R.id.item_question) {
            startActivity(new Intent(getActivity(), QuestionBankActivity.class));
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (mPresenter != null) {
            mPresenter.getPersonData();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public BGARefreshLayout getBGARefreshLayout() {
        return BgaRefreshLayout;
    }

    @Override
    public void backUserInfo(MyInfoEntity userInfo) {
        myInfoEntity = userInfo;
        //是否绑定支付宝
        X.prefer().setString("alipay", userInfo.getAlipay());
        X.prefer().setString("switch", userInfo.getNews_switch());
        X.prefer().setString("imgUrl", userInfo.getDefault_img());
        X.prefer().setString("role", userInfo.getRole());

        tvName.setText(userInfo.getNickname());
        //头像
        X.image().loadCircleImage(getActivity(), ConstHost.IMAGE + userInfo.getHead_pic(), imgHead, R.mipmap.ic_touxiang_4);
        //电话号码
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            String tel = userInfo.getMobile().substring(0, 3) + " " +
                    userInfo.getMobile().substring(3, 7) + " "
                    + userInfo.getMobile().substring(7, userInfo.getMobile().length());
            tvTel.setText(tel);
        }
        //年级
        if (userInfo.getSstage() != null && userInfo.getSstage().size() > 0) {
            if (TextUtils.equals(userInfo.getRole(), "3")) {
                if (userInfo.getSstage().size() == 2) {
                    tvGrade.setText("(" + userInfo.getSstage().get(0) + "," + userInfo.getSstage().get(1) + ")");
                } else if (userInfo.getSstage().size() > 2) {
                    tvGrade.setText("(" + userInfo.getSstage().get(0) + "......" + userInfo.getSstage().get(userInfo.getSstage().size() - 1) + ")");
                } else {
                    if (!TextUtils.isEmpty(userInfo.getSstage().get(0))) {
                        tvGrade.setText("(" + userInfo.getSstage().get(0) + ")");
                    }
                }
            } else {
                tvGrade.setText("(" + userInfo.getSstage().get(0) + ")");
            }
        }
        if (TextUtils.equals(userInfo.getTstatus(), "1") || TextUtils.equals(userInfo.getStatus(), "1")) {
            btnRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_jigou, 0, 0, 0);
            btnRight.setText("");
        } else {
            btnRight.setText("成为机构");
        }
    }

    @Override
    public void backTel(String tel) {
        phone = tel;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mPresenter != null) {
            mPresenter.getMsgData();
        }

    }

    /**
     * 获取消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EveEntity eveEntity) {
        // 类型6：未读消息提示
        if (eveEntity.getType() == 6) {
            int msgNum = (Integer) eveEntity.getMsg();
            switch (msgNum) {
                case 0:
                    tvRedNum.setVisibility(View.GONE);
                    break;
                case 1:
                    tvRedNum.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//取消注册
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            if (mPresenter != null) {
                mPresenter.getPersonData();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (mPresenter != null) {
                mPresenter.getPersonData();
            }
        }
    }
}
