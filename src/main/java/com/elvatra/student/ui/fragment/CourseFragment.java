/*
 * Builds the course tab screen: initView binds the toolbar, title, TabLayout and ViewPager from
 * fragment_course, and initData then creates four AllFragment pages, each given an "id" argument
 * from "0" to "3", and wires them into the pager with matching tab titles. The fragment has no
 * presenter, since createPresenter returns null. initData reads mViewPager and mTabLayout, so
 * initView must have run before it.
 */
package com.elvatra.student.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseFragment;
import com.elvatra.student.ui.course.fragment.AllFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment{

    protected View rootView;
    protected TextView btTvTitle;
    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;

    private AllFragment allFragment, receivedFragment,  finishFragment, refundFragment;
    private ArrayList<Fragment> xFragment = new ArrayList<Fragment>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before calling super.onCreate so the base implementation, if it reads showBack,
        // already sees false.
        showBack = false;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rootView = view;
        // toolbar is not declared in this class; it is an inherited field assigned here from the
        // inflated layout.
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        btTvTitle = (TextView)rootView.findViewById(R.id.bt_tv_title);
        btTvTitle.setText(getResources().getString(R.string.title_course));

        //课时TabLayout
        mTabLayout = (TabLayout)view.findViewById(R.id.mTabLayout);
        //课时ViewPager
        mViewPager = (ViewPager)view.findViewById(R.id.mViewPager);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return  R.layout.fragment_course;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Four separate instances of the same fragment class; they differ only by the "id" string
        // set in their argument bundles.
        allFragment = new AllFragment();
        receivedFragment = new AllFragment();
        refundFragment = new AllFragment();
        finishFragment = new AllFragment();

        Bundle allbundle = new Bundle();
        allbundle.putString("id","0");
        allFragment.setArguments(allbundle);
        Bundle recbundle = new Bundle();
        recbundle.putString("id","1");
        receivedFragment.setArguments(recbundle);
        Bundle fincbundle = new Bundle();
        fincbundle.putString("id","2");
        finishFragment.setArguments(fincbundle);
        Bundle refcbundle = new Bundle();
        refcbundle.putString("id","3");
        refundFragment.setArguments(refcbundle);


        // The add order fixes each page's position and must match the order of titles below:
        // position 2 is finishFragment with id "2" under the third title, and position 3 is
        // refundFragment with id "3". refundFragment is created before finishFragment but added
        // after it, so only this add order matters.
        xFragment.add(allFragment);
        xFragment.add(receivedFragment);
        xFragment.add(finishFragment);
        xFragment.add(refundFragment);
        List<String> titles = new ArrayList<String>();
        titles.add("全部");
        titles.add("已接课程");
        titles.add("已完成课程");
        titles.add("退款");
        TabFragmentPagerAdapter xFragmentPagerAdapter
                = new TabFragmentPagerAdapter( getFragmentManager(), xFragment, titles);
        mViewPager.setAdapter(xFragmentPagerAdapter);
        // A limit of 3 with four pages keeps every page alive whichever one is shown, so switching
        // tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        // Takes tab labels from the adapter's page titles; passing true makes the TabLayout
        // refresh its tabs when the adapter's content changes.
        mTabLayout.setupWithViewPager(mViewPager, true);

    }

}
