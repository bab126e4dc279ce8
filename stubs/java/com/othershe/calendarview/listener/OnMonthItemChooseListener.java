// Small working replacement of othershe CalendarView's OnMonthItemChooseListener (com.othershe.calendarview.listener).
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.DateBean;

/**
 * 日期被选中或取消选中
 */
public interface OnMonthItemChooseListener {
    /**
     * @param view     被点击的日期格
     * @param dateBean 日期
     * @param choose   true 选中，false 取消选中
     */
    void onMonthItemChoose(View view, DateBean dateBean, boolean choose);
}
