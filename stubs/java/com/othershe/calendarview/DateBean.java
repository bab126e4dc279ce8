// Small working replacement of othershe CalendarView's DateBean (com.othershe.calendarview): one day.
package com.othershe.calendarview;

/**
 * 日历中的一天
 */
public class DateBean {
    private final int[] solar;

    DateBean(int year, int month, int day) {
        solar = new int[]{year, month, day};
    }

    /**
     * 公历日期 {年, 月(1-12), 日}
     */
    public int[] getSolar() {
        return solar;
    }
}
