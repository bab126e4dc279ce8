/*
 * Adds page titles to XFragmentPagerAdapter. titles is read by position, so it needs one entry for
 * each fragment, in the same order.
 */
package com.elvatra.mvpframework.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.List;

/**
 * 带标题的平台 Fragment 适配器，标题供 TabLayout 显示。
 */
public class TabFragmentPagerAdapter extends XFragmentPagerAdapter {
    private final List<String> titles;

    public TabFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
