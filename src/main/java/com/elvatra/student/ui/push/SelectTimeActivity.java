/*
 * Lets the user tick class days on a calendar limited to the current and the next month and
 * confirm a time slot from a list the presenter loads into xList. Each tick adds or removes the
 * day in two parallel lists, one of "y-m-d" strings for display and one of epoch seconds for the
 * request. Confirming returns both lists joined by commas, plus the slot id, with RESULT_OK, and
 * is refused while time is still 0.
 */
package com.elvatra.student.ui.push;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.adapter.XBaseAdapter;
import com.elvatra.student.ui.entity.SelectTimeEntity;
import com.elvatra.student.ui.holder.SelectTimeFootHolder;
import com.elvatra.student.ui.mvpview.SelectTimeView;
import com.elvatra.student.ui.presenter.SelectTimePresenter;
import com.elvatra.student.ui.widget.XListViewForScrollView;
import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.DateBean;
import com.othershe.calendarview.listener.OnMonthItemChooseListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 选择排课时间
 */
public class SelectTimeActivity extends BaseActivity<SelectTimePresenter> implements View.OnClickListener, SelectTimeView {

    protected TextView btnRight;
    private CalendarView calendarView;
    protected TextView tvTitle;
    /**
     * Epoch seconds of the chosen days, in tick order, kept in step with choiceDays.
     */
    private List<Long> days;
    private List<String> choiceDays;
    protected XListViewForScrollView xList;
    public XBaseAdapter xBaseAdapter;
    /**
     * Stays 0 until some other code assigns it. onClick refuses to confirm while it is 0.
     */
    public int time;

    @Override
    protected SelectTimePresenter createPresenter() {
        return new SelectTimePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_time;
    }

    @Override
    protected void initView() {
        btnRight = findViewById(R.id.btn_right);
        btnRight.setText(getResources().getString(R.string.cash_sure));
        btnRight.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        calendarView = (CalendarView) findViewById(R.id.calendar);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added. The end month is the next one, so month
        // index 11 gives 11+1+1 == 13, which wraps to January of the following year.
        calendarView.setDateStart(new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1});
        if (calendar.get(Calendar.MONTH)+1+1 == 13) {
                calendarView.setDateEnd(new int[]{calendar.get(Calendar.YEAR)+1, 1});
        } else {
            calendarView.setDateEnd(new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1 + 1});
        }
        calendarView.init();
        tvTitle = findViewById(R.id.tv_title);
        days = new ArrayList<>();
        choiceDays = new ArrayList<>();
        xList = findViewById(R.id.xList);
        xBaseAdapter = new XBaseAdapter(SelectTimeFootHolder.class, new ArrayList());
        xList.setAdapter(xBaseAdapter);
    }

    @Override
    protected void initListener() {
        calendarView.setOnMonthItemChooseListener(new OnMonthItemChooseListener() {
            @Override
            public void onMonthItemChoose(View view, DateBean dateBean, boolean choose) {
                // The parts are joined without padding, and SimpleDateFormat still accepts
                // single-digit month and day fields when parsing. Local midnight of that day in
                // milliseconds is divided by 1000 to get seconds.
                String day = dateBean.getSolar()[0] + "-" + dateBean.getSolar()[1] + "-" + dateBean.getSolar()[2];
                long dayTime = getStringToDate(day + " 0:0:0", "yyyy-MM-dd HH:mm:ss");
                Log.e("mytime", dayTime + "");
                if (choose) {
                    choiceDays.add(day);
                    days.add(dayTime / 1000);
                } else {
                    if (choiceDays.size() > 0) {
                        choiceDays.remove(day);
                    }
                    if (days.size() > 0) {
                        // dayTime / 1000 is a long, which cannot narrow to an int index, so it is
                        // boxed and the matching Long value is removed rather than an element by
                        // position.
                        days.remove(dayTime / 1000);
                    }
                }
            }
        });
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                tvTitle.setText(date[0] + "年" + date[1] + "月");
            }
        });
    }

    /**
     * Parses with the default time zone. If parsing fails, the Date created beforehand is kept, so
     * the current time is returned.
     */
    public long getStringToDate(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Drops the millisecond part by keeping the first ten digits of a thirteen-digit millisecond
     * value. It returns null when parsing fails.
     */
    public static String getData(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        Date date;
        String times = null;
        try {
            date = sdr.parse(time);
            times = String.valueOf(date.getTime()).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    @Override
    protected void initData() {
        DateBean date = calendarView.getDateInit();
        tvTitle.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
        if (mPresenter != null) {
            mPresenter.getTimeData();
        }
    }

    @Override
    public void onClick(View v) {
         if (v.getId() == R.id.btn_right) {
            if (time == 0) {
                XToastUtil.showToast("请选择时间段");
            } else {
                String day = "";
                String dayNames = "";
                // Both joined strings stay empty when no day is ticked, and the result is still
                // returned.
                if (days.size() > 0) {
                    for (int i = 0; i < days.size(); i++) {
                        day = day + days.get(i) + ",";
                    }
                    if (day.length() > 0) {
                        day = day.substring(0, day.length() - 1);
                    }

                    for (int i = 0; i < choiceDays.size(); i++) {
                        dayNames = dayNames + choiceDays.get(i) + ",";
                    }
                    if (dayNames.length() > 0) {
                        dayNames = dayNames.substring(0, dayNames.length() - 1);
                    }
                }
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("time", "" + time)
                        .putExtra("day", day)
                        .putExtra("days", dayNames));
                finish();
            }
        }
    }

    @Override
    public void backTime(List<SelectTimeEntity> timeEntityList) {
        xBaseAdapter.setList(timeEntityList);
    }
}
