package com.elvatra.student.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.ItemOptionView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.AboutEntity;
import com.elvatra.student.ui.mvpview.AboutView;
import com.elvatra.student.ui.presenter.AboutPresenter;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutView, View.OnClickListener {
    protected ItemOptionView itemAbout;
    protected ItemOptionView itemFeedback;
    protected ItemOptionView itemHelp;
    protected ItemOptionView itemProgram;
    protected TextView tvTel;
    protected TextView tvTime;
    protected TextView tvMark;

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        // toolbar is not declared in this class, so it is a field that comes from BaseActivity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        itemAbout = (ItemOptionView) findViewById(R.id.item_about);
        // The activity itself is the listener for all four rows, so onClick must tell them apart
        // by view id.
        itemAbout.setOnClickListener(this);
        itemFeedback = (ItemOptionView) findViewById(R.id.item_feedback);
        itemFeedback.setOnClickListener(this);
        itemHelp = (ItemOptionView) findViewById(R.id.item_help);
        itemHelp.setOnClickListener(this);
        itemProgram = (ItemOptionView) findViewById(R.id.item_program);
        itemProgram.setOnClickListener(this);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvMark = (TextView) findViewById(R.id.tv_mark);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The data request is skipped when no presenter is attached, and the text views then keep
        // their layout values.
        if (mPresenter != null) {
            mPresenter.getData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_about) {
            // The about and help rows open the same RuleActivity and differ only in the value
            // passed under the "label" key.
            startActivity(new Intent(this, RuleActivity.class).putExtra("label", "关于示例书院"));
        } else if (v.getId() == R.id.item_feedback) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (v.getId() == R.id.item_help) {
            startActivity(new Intent(this, RuleActivity.class).putExtra("label", "使用帮助"));
        } else if (v.getId() == R.id.item_program) {
            startActivity(new Intent(this, ProgramActivity.class));
        }
    }

    @Override
    public void backEntity(AboutEntity entity) {
        // A null entity leaves all three text views as they were; otherwise each one takes its
        // field even if that field is null.
        if (entity != null) {
            tvTel.setText(entity.getTelephone());
            tvTime.setText(entity.getTime());
            tvMark.setText(entity.getCopyright());
        }

    }
}
