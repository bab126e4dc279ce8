// Small working replacement of othershe CalendarView (com.othershe.calendarview): a ViewPager with one
// page per month from the start month to the end month; each page is a grid of day cells, and tapping
// a day chooses it or, if already chosen, unchooses it (several days may be chosen).
package com.othershe.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.listener.OnMonthItemChooseListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * 月历
 */
public class CalendarView extends ViewPager {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 7;
    private static final int CHOSEN_COLOR = 0xFF62AAFE;

    private int[] dateStart;
    private int[] dateEnd;
    private final Set<String> chosenDays = new HashSet<>();
    private final int cellHeight;
    private OnMonthItemChooseListener onMonthItemChooseListener;
    private OnPagerChangeListener onPagerChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        Calendar today = Calendar.getInstance();
        dateStart = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1};
        dateEnd = dateStart;
    }

    /**
     * 开始月份 {年, 月(1-12)}
     */
    public void setDateStart(int[] dateStart) {
        this.dateStart = dateStart;
    }

    /**
     * 结束月份 {年, 月(1-12)}
     */
    public void setDateEnd(int[] dateEnd) {
        this.dateEnd = dateEnd;
    }

    /**
     * 按开始与结束月份建立各月页面，显示初始日期所在的月
     */
    public void init() {
        setAdapter(new MonthAdapter());
        int[] init = getDateInit().getSolar();
        setCurrentItem(monthIndex(init[0], init[1]), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onPagerChangeListener != null) {
                    onPagerChangeListener.onPagerChanged(monthAt(position));
                }
            }
        });
    }

    /**
     * 初始日期：今天；今天不在范围内时为开始月份的 1 日
     */
    public DateBean getDateInit() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int index = monthIndex(year, month);
        if (index < 0 || index >= monthCount()) {
            return new DateBean(dateStart[0], dateStart[1], 1);
        }
        return new DateBean(year, month, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnMonthItemChooseListener(OnMonthItemChooseListener listener) {
        onMonthItemChooseListener = listener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        onPagerChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ViewPager cannot wrap its pages, so without an exact height it takes that of a month grid.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = ROWS * cellHeight + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int monthCount() {
        return monthIndex(dateEnd[0], dateEnd[1]) + 1;
    }

    private int monthIndex(int year, int month) {
        return (year * 12 + month) - (dateStart[0] * 12 + dateStart[1]);
    }

    private int[] monthAt(int position) {
        int months = dateStart[0] * 12 + dateStart[1] - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    private View createMonthView(int year, int month) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = newRow(page);
        for (String name : WEEK) {
            newCell(header).setText(name);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < (ROWS - 1) * WEEK.length; cell++) {
            if (cell % WEEK.length == 0) {
                row = newRow(page);
            }
            TextView dayView = newCell(row);
            int day = cell - firstColumn + 1;
            if (day >= 1 && day <= days) {
                bindDay(dayView, year, month, day);
            }
        }
        return page;
    }

    private void bindDay(final TextView dayView, final int year, final int month, final int day) {
        final String key = year + "-" + month + "-" + day;
        // Only the solar day number is written in a cell, whereas the library's cells can also
        // show the lunar date and festivals under it.
        dayView.setText(String.valueOf(day));
        showChosen(dayView, chosenDays.contains(key));
        dayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean choose = !chosenDays.contains(key);
                if (choose) {
                    chosenDays.add(key);
                } else {
                    chosenDays.remove(key);
                }
                showChosen(dayView, choose);
                if (onMonthItemChooseListener != null) {
                    onMonthItemChooseListener.onMonthItemChoose(v, new DateBean(year, month, day), choose);
                }
            }
        });
    }

    private void showChosen(TextView dayView, boolean chosen) {
        dayView.setBackgroundColor(chosen ? CHOSEN_COLOR : Color.TRANSPARENT);
        dayView.setTextColor(chosen ? Color.WHITE : Color.DKGRAY);
    }

    private LinearLayout newRow(LinearLayout page) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        return row;
    }

    private TextView newCell(LinearLayout row) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return cell;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Math.max(monthCount(), 0);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int[] date = monthAt(position);
            View page = createMonthView(date[0], date[1]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
