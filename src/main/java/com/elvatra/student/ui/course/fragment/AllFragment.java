/*
 * Shows a course list in an XRecyclerView loaded by AllPresenter, with a no-data panel that
 * backNoData shows or hides. The list reloads on every resume, on a PayEntity with PAY_SUCCESS,
 * and on an EveEntity of type 1, 4 or 5. The fragment listens on the default EventBus from
 * onCreate to onDestroy.
 */
package com.elvatra.student.ui.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.pay.PayEntity;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseFragment;
import com.elvatra.student.ui.entity.EveEntity;
import com.elvatra.student.ui.mvpview.base.AllView;
import com.elvatra.student.ui.presenter.base.AllPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 全部课程
 */
public class AllFragment extends BaseFragment<AllPresenter> implements AllView {
    protected XRecyclerView mXRecyclerView;
    protected TextView tvContent;
    protected RelativeLayout relNoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Without it the bus would keep holding and
        // calling a destroyed fragment, and registering the same object twice makes EventBus
        // throw.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(final View view, Bundle savedInstanceState) {
        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.mXRecyclerView);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        relNoData = (RelativeLayout) view.findViewById(R.id.rel_noData);
        // Starts hidden, whatever the layout sets, until backNoData reports that there is no data.
        relNoData.setVisibility(View.GONE);
        // Puts the icon above the text; a zero means no drawable on that side.
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_wukechengquesheng, 0, 0);
        tvContent.setText("\u5567\u5567,\u6682\u65e0\u8bfe\u7a0b\u54e6\uff01");
    }

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_all;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Skips both calls when there is no presenter; otherwise the list view is handed over
        // before init() runs.
        if (mPresenter != null) {
            mPresenter.setRecyclerView(mXRecyclerView);
            mPresenter.init();
        }
    }

    @Override
    public String getID() {
        // Returns null when the arguments have no 'id' key, and throws NullPointerException if the
        // fragment was created without arguments.
        return getArguments().getString("id");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayMsg(PayEntity payEntity) {
        // Any status other than PAY_SUCCESS falls through and is ignored.
        switch (payEntity.getStatus()) {
            case PAY_SUCCESS:
                mXRecyclerView.beginRefreshing();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EveEntity eveEntity) {
        // Types 1, 4 and 5 share one reload branch; any other type does nothing.
        switch (eveEntity.getType()) {
            case 1:
            case 4:
            case 5:
                mXRecyclerView.beginRefreshing();
                break;
        }
    }

    @Override
    public void backNoData(boolean isHaveData) {
        if (isHaveData){
            relNoData.setVisibility(View.GONE);
        }else{
            relNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mXRecyclerView.beginRefreshing();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
