/*
 * One flag gates both touch paths, and either setter changes it. When the flag is off, both
 * overrides return false without calling super. The pager then neither drags nor intercepts, so
 * child views keep receiving the touches.
 */
package com.elvatra.mvpframework.view.viewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动翻页的 ViewPager（setCurrentItem 仍可切换页面）。
 */
public class XViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否可以滑动翻页
     */
    public void setScrollble(boolean scrollble) {
        pagingEnabled = scrollble;
    }

    /**
     * 是否可以滑动翻页
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // && short-circuits: with paging off, super is never called, so no drag state is started.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
