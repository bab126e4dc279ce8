/*
 * Lets a ViewPager show a fixed list of platform Fragments. instantiateItem and destroyItem only
 * queue add, attach and detach steps in one shared transaction, which finishUpdate commits and
 * runs at once. The added set decides between add on a fragment's first show and attach
 * afterwards.
 */
package com.elvatra.mvpframework.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 平台 Fragment（android.app.Fragment）的 ViewPager 适配器：每页一个固定的 Fragment，
 * 离开可见范围时 detach，回来时再 attach。
 */
public class XFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;
    /**
     * Fragments this adapter has already added; later they are only attached again.
     */
    private final Set<Fragment> added = new HashSet<>();
    private FragmentTransaction transaction;

    public XFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // ViewPager calls instantiateItem and destroyItem several times per update; all of those
        // calls share this one transaction until finishUpdate.
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = fragments.get(position);
        // Set.add is true only the first time, so each fragment is added to the container once and
        // only attached again later.
        if (added.add(fragment)) {
            transaction.add(container.getId(), fragment);
        } else {
            transaction.attach(fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitAllowingStateLoss lets the change go through even after state was saved.
            // executePendingTransactions then builds the views at once, so isViewFromObject can
            // match them.
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by view identity, so a page counts as shown only once its fragment has created
        // its view.
        return ((Fragment) object).getView() == view;
    }
}
