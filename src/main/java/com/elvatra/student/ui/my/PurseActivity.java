/*
 * Shows the wallet balance, with links to income details, recharging through CashActivity, and a
 * bill list. The balance comes either from the "money" extra, shown at once, or from a refresh. A
 * refresh starts with beginRefreshing, which calls the delegate, which asks the presenter for
 * data; the presenter then returns it through backEntity. Load-more is declined, so only a refresh
 * loads anything. Coming back from the recharge screen with RESULT_OK starts another refresh.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XViewUtil;
import com.elvatra.mvpframework.view.ItemOptionView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.DefineBAGRefreshWithLoadView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.PurseEntity;
import com.elvatra.student.ui.mvpview.PurseView;
import com.elvatra.student.ui.presenter.base.PursePresenter;

/**
 * 我的钱包
 */
public class PurseActivity extends BaseActivity<PursePresenter> implements PurseView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    protected Button btnRechange;
    protected TextView btnRight, tvMoney;
    protected ItemOptionView itemBill;

    protected BGARefreshLayout BgaRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @Override
    protected PursePresenter createPresenter() {
        return new PursePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_purse;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        btnRechange = (Button) findViewById(R.id.btn_rechange);
        btnRechange.setOnClickListener(this);
        BgaRefreshLayout= (BGARefreshLayout) findViewById(R.id.BgaRefreshLayout);
        mDefineBAGRefreshWithLoadView=new DefineBAGRefreshWithLoadView(this, true, true);
        BgaRefreshLayout.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        itemBill = (ItemOptionView) findViewById(R.id.item_bill);
        itemBill.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Without this delegate, the beginRefreshing calls in initData and onActivityResult would
        // never reach the presenter.
        BgaRefreshLayout.setDelegate(this);
    }

    @Override
    protected void initData() {
        btnRight.setText(R.string.purse_details);
        btnRight.setCompoundDrawablePadding(XViewUtil.dip2px(this,8));
        // A missing or empty money extra triggers a fetch. Otherwise the passed value is shown
        // with a yen sign and no request is made; for example, an extra of 12.50 shows ¥12.50.
        if (TextUtils.isEmpty(getIntent().getStringExtra("money"))){
            BgaRefreshLayout.beginRefreshing();
        }else {
            tvMoney.setText("¥"+getIntent().getStringExtra("money"));
        }
        // The bill entry shows only when the stored role string equals "3"; any other value hides
        // it.
        if (TextUtils.equals(X.prefer().getString("role"),"3")){
            itemBill.setVisibility(View.VISIBLE);
        }else {
            itemBill.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_right) {
            startActivity(new Intent(this, IncomeDetailsActivity.class));
        }else if (view.getId() == R.id.btn_rechange) {
            // Request code 1 ties this to onActivityResult, which refreshes the balance on
            // RESULT_OK.
            startActivityForResult(new Intent(this,CashActivity.class).putExtra("label","充值"),1);
        }else if (view.getId() == R.id.item_bill) {
            startActivity(new Intent(this, BillActivity.class));
        }
    }

    @Override
    public BGARefreshLayout getBGARefreshLayout() {
        return BgaRefreshLayout;
    }

    @Override
    public void backEntity(PurseEntity purseEntity) {
        // A null entity leaves the balance already on screen.
        if (purseEntity!=null){
            tvMoney.setText("¥"+purseEntity.getBalance());
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        if (mPresenter != null) {
            mPresenter.getData();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the layout there is nothing more to load, so only refresh fetches
        // data.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                BgaRefreshLayout.beginRefreshing();
            }
        }
    }
}
