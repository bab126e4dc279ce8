// Small working replacement of othershe CalendarView's OnPagerChangeListener (com.othershe.calendarview.listener).
package com.othershe.calendarview.listener;

/**
 * 翻到另一个月
 */
public interface OnPagerChangeListener {
    /**
     * @param date {年, 月(1-12)}
     */
    void onPagerChanged(int[] date);
}
