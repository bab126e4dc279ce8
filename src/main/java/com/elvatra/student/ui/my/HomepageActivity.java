/*
 * Shows the user's profile page and lets it be edited. Pull-to-refresh drives loading: initData
 * starts a refresh, the refresh callback asks HomepagePresenter for the data, and the presenter
 * hands it back through backEntity, which caches it and fills the views. The edit button passes
 * the cached entity to UpdateHomeActivity. When that screen returns RESULT_OK, the profile is
 * reloaded and the OK code is remembered so it can be passed on to this screen's caller on back.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.DefineBAGRefreshWithLoadView;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.HomepageEntity;
import com.elvatra.student.ui.mvpview.HomepageView;
import com.elvatra.student.ui.presenter.HomepagePresenter;
import com.elvatra.student.ui.student.imagePreview.ImageEntity;
import com.elvatra.student.ui.student.imagePreview.ImagePlayActivity;

/**
 * 描述： 个人主页显示
 */
public class HomepageActivity extends BaseActivity<HomepagePresenter> implements HomepageView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    protected TextView btnRight;

    protected ImageView imgDetails;
    protected TextView tvName;
    protected TextView tvGrade;
    protected TextView tvTel;
    protected TextView tvContent;
    protected BGARefreshLayout BgaRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    protected LinearLayout lineJg;
    /**
     * Last profile received. It stays null until the first backEntity; the edit button sends it
     * even while null, but the image preview checks it first.
     */
    private HomepageEntity homepageEntity;

    @Override
    protected HomepagePresenter createPresenter() {
        return new HomepagePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_homepage;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText(getResources().getString(R.string.text_edit));
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgDetails = (ImageView) findViewById(R.id.img_details);
        imgDetails.setOnClickListener(this);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvGrade = (TextView) findViewById(R.id.tv_grade);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvContent = (TextView) findViewById(R.id.tv_content);
        BgaRefreshLayout = (BGARefreshLayout) findViewById(R.id.BgaRefreshLayout);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, true, true);
        BgaRefreshLayout.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        lineJg = (LinearLayout) findViewById(R.id.line_jg);

    }

    @Override
    protected void initListener() {
        BgaRefreshLayout.setDelegate(this);
    }

    @Override
    protected void initData() {
        String role = X.prefer().getString("role");
        // Only a role value equal to "3" shows lineJg. TextUtils.equals also accepts a missing
        // (null) role, which hides it.
        if (TextUtils.equals(role, "3")) {
            lineJg.setVisibility(View.VISIBLE);
        } else {
            lineJg.setVisibility(View.GONE);
        }
        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing, which is what loads the
        // profile the first time.
        BgaRefreshLayout.beginRefreshing();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", homepageEntity);
            // Request code 1 is matched again in onActivityResult.
            startActivityForResult(new Intent(this, UpdateHomeActivity.class).putExtras(bundle), 1);
        } else if (v.getId() == R.id.img_details) {
            ImageView view = (ImageView) v;
            ImageEntity entity = new ImageEntity();
            // The preview opens only when a profile has loaded and it has a non-empty image path.
            // The full address is ConstHost.IMAGE followed by that path.
            if (homepageEntity != null && !TextUtils.isEmpty(homepageEntity.getHome_img())) {
                entity.image = ConstHost.IMAGE + homepageEntity.getHome_img();
                ImagePlayActivity.show(view, entity);
            }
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
        // Returning false means there is nothing more to load, since the profile is a single page.
        return false;
    }

    @Override
    public BGARefreshLayout getBGARefreshLayout() {
        return BgaRefreshLayout;
    }

    @Override
    public void backEntity(HomepageEntity entity) {
        // A null entity leaves both the views and the cached entity unchanged.
        if (entity != null) {
            homepageEntity = entity;
            X.image().loadCenterImage(this, ConstHost.IMAGE + entity.getHome_img(), imgDetails);
            tvName.setText(entity.getReal_name());
            // Stages are joined with commas and the trailing comma is cut: ["A", "B"] builds
            // "A,B," and substring keeps "A,B". The size check guarantees at least one comma, so
            // the cut index never drops below 0. With no stages, tvGrade keeps its old text.
            if (entity.getSstage() != null && entity.getSstage().size() > 0) {
                String stage = "";
                for (int i = 0; i < entity.getSstage().size(); i++) {
                    stage += entity.getSstage().get(i) + ",";
                }
                tvGrade.setText(stage.substring(0, stage.length() - 1));
            }
            tvTel.setText(entity.getMobile());
            tvContent.setText(entity.getIntroduce());
        }
    }

    /**
     * Result to report on back. It starts as RESULT_CANCELED and becomes RESULT_OK once an edit
     * has returned successfully.
     */
    private int MyResultCode = RESULT_CANCELED;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                MyResultCode = RESULT_OK;
                if (mPresenter != null) {
                    // Reloads through the presenter directly rather than by starting a refresh.
                    mPresenter.getPersonData();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // setResult is called only after a successful edit, so the caller receives RESULT_OK
        // exactly when the profile changed; otherwise the default cancelled result stands.
        if (MyResultCode != RESULT_CANCELED) {
            setResult(MyResultCode);
        }
        super.onBackPressed();
    }


}
