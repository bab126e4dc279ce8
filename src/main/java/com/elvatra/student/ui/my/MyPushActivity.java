/*
 * Lists the user's own posts and opens PushActivity from either the right toolbar button or the
 * push button. initData hands the XRecyclerView to the presenter before calling init, and the
 * presenter reports through backNoData, which swaps the list for the empty view. The list reloads
 * through beginRefreshing in two cases: when PushActivity returns RESULT_OK for request 1, or when
 * an EventBus event of type 5 arrives. Registering with EventBus in onCreate is paired with
 * unregistering in onDestroy.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.EveEntity;
import com.elvatra.student.ui.mvpview.MyPushView;
import com.elvatra.student.ui.presenter.base.MyPushPresenter;
import com.elvatra.student.ui.push.PushActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的发布
 */
public class MyPushActivity extends BaseActivity<MyPushPresenter> implements MyPushView, View.OnClickListener {
    protected Button btnPush;
    public XRecyclerView xRecyclerView;
    protected TextView btnRight, tvContent;
    protected RelativeLayout relNoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy; otherwise the default bus keeps a
        // reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected MyPushPresenter createPresenter() {
        return new MyPushPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_icome_details;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        xRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnPush = (Button) findViewById(R.id.btn_push);
        btnPush.setOnClickListener(this);
        relNoData = (RelativeLayout) findViewById(R.id.rel_noData);
        relNoData.setVisibility(View.GONE);
        btnPush.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fabuquesheng, 0, 0);
        tvContent.setText("\u5567\u5567,暂无发布内容哦！");
        // Puts a plus icon on the left of the right toolbar button.
        btnRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_jiahao, 0, 0, 0);
        if (mPresenter != null) {
            // The list is handed over before init is called.
            mPresenter.setRecyclerView(xRecyclerView);
            mPresenter.init();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_right) {
            // Both buttons open the same screen with request code 1, which onActivityResult
            // matches to start a refresh.
            startActivityForResult(new Intent(this, PushActivity.class), 1);
        } else if (view.getId() == R.id.btn_push) {
            startActivityForResult(new Intent(this, PushActivity.class), 1);
        }
    }

    @Override
    public void backNoData(boolean hasData) {
        // With data, the list shows and the empty view hides; with none, the reverse.
        if (hasData) {
            relNoData.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            relNoData.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EveEntity entity) {
        // Only type 5 refreshes; other events reaching this subscriber are ignored.
        // ThreadMode.MAIN delivers the event on the UI thread, where the view call must run.
        if (entity.getType() == 5) {
            xRecyclerView.beginRefreshing();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result or request code, such as a cancelled post, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (xRecyclerView != null) {
                    xRecyclerView.beginRefreshing();
                }
            }
        }
    }
}
