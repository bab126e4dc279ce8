/*
 * Builds the home screen around an XRecyclerView driven by a HomePresenter: initView binds the
 * toolbar, the list and two title-bar buttons, initData calls the presenter's init, and each
 * onResume calls refresh before the base onResume. The presenter can reach the list through
 * getXRecyclerView from the RecycleCommonView interface. The left and right title buttons open the
 * classification and search screens.
 */
package com.elvatra.student.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseFragment;
import com.elvatra.student.ui.home.ClassificationActivity;
import com.elvatra.student.ui.home.SearchActivity;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;
import com.elvatra.student.ui.presenter.base.HomePresenter;

public class HomeFragment extends BaseFragment<HomePresenter> implements RecycleCommonView, View.OnClickListener {

    protected View rootView;
    protected XRecyclerView mXRecyclerView;
    protected TextView btTvTitle;
    protected TextView btnRight;
    protected TextView btnLeft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        showBack = false;
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rootView = view;
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        mXRecyclerView = (XRecyclerView) rootView.findViewById(R.id.mXRecyclerView);
        //标题
        btnLeft = (TextView)rootView.findViewById(R.id.btn_left);
        btnLeft.setOnClickListener(this);
        btTvTitle = (TextView)rootView.findViewById(R.id.bt_tv_title);
        btTvTitle.setText(getResources().getString(R.string.home_name));
        btnRight = (TextView)rootView.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);


    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initListener() {



    }

    @Override
    protected void initData() {

        // mPresenter is an inherited field, so it is checked first; when it is null, init is
        // skipped without error.
        if (mPresenter != null) {
            mPresenter.init();
        }

    }

    @Override
    public void onResume() {
        // Called before super.onResume on every resume, not only the first, and skipped when
        // mPresenter is null.
        if (mPresenter != null) {
            mPresenter.refresh();
        }
        super.onResume();
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }

    @Override
    public void onClick(View view) {
        // Both title buttons share this listener, set in initView; the view id picks the screen to
        // start, and a click from any other view does nothing.
        if (view.getId() == R.id.btn_left){
           Intent intent = new Intent(getActivity(),ClassificationActivity.class);
            startActivity(intent);
        }else if (view.getId() == R.id.btn_right){
            Intent intent = new Intent(getActivity(),SearchActivity.class);
            startActivity(intent);
        }

    }
}
