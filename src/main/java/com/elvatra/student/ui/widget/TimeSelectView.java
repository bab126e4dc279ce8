/*
 * Shows year, month, day, hour and minute pickers inflated from a layout, and keeps each selection
 * in a matching int field that getSelectTime copies into a DataTimeEntity. The fields start at the
 * current date and time. Value-change listeners update them when the user scrolls, and the setTime
 * overloads read them back from the pickers, because setting a value in code does not notify
 * listeners. Whenever the year or month changes, the day picker's maximum is recomputed with
 * getDay. Divider colour and height are changed by writing NumberPicker's private fields through
 * reflection.
 */
package com.elvatra.student.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elvatra.student.R;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * 时间选择
 */

public class TimeSelectView extends LinearLayout {

    private Context mContext;
    private NumberPicker year;
    private NumberPicker monty;
    private NumberPicker day;
    private NumberPicker hour;
    private NumberPicker minute;
    private LinearLayout hour_layout;
    private LinearLayout minute_layout;
    private TextView text_year;
    private TextView text_monty;
    private TextView text_day;
    private TextView text_hour;
    private TextView text_minute;
    private int yearInt;
    private int montyInt;
    private int dayInt;
    private int hourInt;
    private int minuteInt;
    protected View rootView;

    /**
     * Bounds for the year picker; after construction they change only through setMinYear and
     * setMaxYear.
     */
    private int minYear = 1900;
    private int maxYear = 3000;
    /**
     * Display mode used by setType: 1 for date only, 2 for date plus time.
     */
    private int type = 1;

    public TimeSelectView(Context context) {
        super(context);
        // initView must run before initData, because initData sets ranges on the pickers that
        // initView looks up.
        initView();
        initData();
    }

    public TimeSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public TimeSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    private void initView() {
        mContext = getContext();
        // Inflating with this view as the root attaches the layout's views as children of this
        // LinearLayout.
        rootView = View.inflate(mContext, R.layout.time_select_layout, this);
        year = (NumberPicker) rootView.findViewById(R.id.year);
        monty = (NumberPicker) rootView.findViewById(R.id.monty);
        day = (NumberPicker) rootView.findViewById(R.id.day);

        hour = (NumberPicker) rootView.findViewById(R.id.hour);
        minute = (NumberPicker) rootView.findViewById(R.id.minute);

        text_year = (TextView) rootView.findViewById(R.id.text_year);
        text_monty = (TextView) rootView.findViewById(R.id.text_monty);
        text_day = (TextView) rootView.findViewById(R.id.text_day);

        text_hour = (TextView) rootView.findViewById(R.id.text_hour);
        text_minute = (TextView) rootView.findViewById(R.id.text_minute);

        hour_layout = (LinearLayout) rootView.findViewById(R.id.hour_layout);
        minute_layout = (LinearLayout) rootView.findViewById(R.id.minute_layout);

        setNumberPickerDividerColor(mContext, year);
        setNumberPickerDividerColor(mContext, monty);
        setNumberPickerDividerColor(mContext, day);
        setNumberPickerDividerColor(mContext, hour);
        setNumberPickerDividerColor(mContext, minute);
    }

    private void initData() {
        Calendar cal = Calendar.getInstance();
        yearInt = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to match the month picker's 1 to 12
        // range.
        montyInt = cal.get(Calendar.MONTH) + 1;
        dayInt = cal.get(Calendar.DAY_OF_MONTH);
        hourInt = cal.get(Calendar.HOUR_OF_DAY);
        minuteInt = cal.get(Calendar.MINUTE);

        year.setMinValue(minYear);
        year.setMaxValue(maxYear);
        year.setValue(yearInt);

        monty.setMinValue(1);
        monty.setMaxValue(12);
        monty.setValue(montyInt);

        day.setMinValue(1);
        // The day maximum is set before the day value, so a day such as 31 is within range when it
        // is applied.
        day.setMaxValue(getDay(yearInt, montyInt));
        day.setValue(dayInt);

        hour.setMinValue(0);
        hour.setMaxValue(23);
        hour.setValue(hourInt);

        minute.setMinValue(0);
        minute.setMaxValue(59);
        minute.setValue(minuteInt);
        // Listeners are attached after the initial values are set, so they only see later changes.
        setTime();
    }

    private void setTime() {
        year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                yearInt = newVal;
                // Example: on 29 February 2024, switching the year to 2023 lowers the maximum to
                // 28, the picker moves to 28, and dayInt picks that up.
                day.setMaxValue(getDay(yearInt, montyInt));
                // 最大日变小时选择器会截断当前值，但不会回调监听
                dayInt = day.getValue();
            }
        });
        monty.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                montyInt = newVal;
                day.setMaxValue(getDay(yearInt, montyInt));
                dayInt = day.getValue();
            }
        });
        day.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dayInt = newVal;
            }
        });
        hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                hourInt = newVal;
            }
        });
        minute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                minuteInt = newVal;
            }
        });
    }

    private void setNumberPickerDividerColor(Context context, NumberPicker numberPicker) {
        // Fields are matched by name among NumberPicker's declared fields; if no field has that
        // name, the picker keeps its default divider.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    // Failures are only printed and leave the default divider; the loop stops at
                    // the first field with the matching name.
                    pf.set(numberPicker, new ColorDrawable(context.getResources().getColor(R.color.colorCommonLine)));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // 设置分割线的高度，0不显示
                    // The value is written as is, with no dp conversion.
                    pf.set(numberPicker, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Returns 31 or 30 for months 1 to 12, and 28 or 29 for February by the leap-year rule. Any
     * month outside 1 to 12 gets 30.
     */
    public int getDay(int year, int monty) {
        int day = 30;
        if (monty == 1 || monty == 3 || monty == 5 || monty == 7 || monty == 8 || monty == 10 || monty == 12) {
            day = 31;
        } else if (monty == 2) {
            // && binds tighter than ||, so 1900 gives 28 (divisible by 100 but not by 400) and
            // 2000 gives 29.
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                day = 29;
            } else {
                day = 28;
            }
        }
        return day;
    }

    /**
     * 设置最小年
     *
     * @param year 最小年
     */
    public void setMinYear(int year) {
        this.minYear = year;
        // Only the picker's range changes here; yearInt is not touched by this call.
        this.year.setMinValue(minYear);
    }

    /**
     * 设置最大年
     *
     * @param year 最大年
     */
    public void setMaxYear(int year) {
        this.maxYear = year;
        this.year.setMaxValue(maxYear);
    }

    /**
     * 设置时间类型  1日期   2日期+时间
     */
    public void setType(int type) {
        this.type = type;
        // Visibility is applied immediately, so setType can be called at any time after
        // construction.
        getShow();
    }

    private void getShow() {
        // Type 1 hides only the minute layout and picker, type 2 shows the hour and minute
        // layouts, and any other value leaves visibility unchanged.
        if (type == 1) {
            minute_layout.setVisibility(GONE);
            minute.setVisibility(GONE);
        } else if (type == 2) {
            hour_layout.setVisibility(VISIBLE);
            minute_layout.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置标题
     *
     * @param text_year  标题
     * @param text_monty 标题
     * @param text_day   标题
     */
    public void setTest(String text_year, String text_monty, String text_day) {
        // Only the three date labels are set; the hour and minute labels keep their layout text.
        this.text_year.setText(text_year);
        this.text_monty.setText(text_monty);
        this.text_day.setText(text_day);
    }

    public void setTest(String text_year, String text_monty, String text_day, String text_hour, String text_minute) {
        this.text_year.setText(text_year);
        this.text_monty.setText(text_monty);
        this.text_day.setText(text_day);

        this.text_hour.setText(text_hour);
        this.text_minute.setText(text_minute);
    }

    /**
     * 设置时间
     *
     * @param yearInt  年
     * @param montyInt 月
     * @param dayInt   日
     */
    public void setTime(int yearInt, int montyInt, int dayInt) {
        year.setValue(yearInt);
        monty.setValue(montyInt);
        // 日的范围随年月更新后再设日
        day.setMaxValue(getDay(year.getValue(), monty.getValue()));
        // The picker brings an out-of-range day into its range, which is why the field below is
        // read from the picker rather than from the argument.
        day.setValue(dayInt);
        // setValue 不会回调监听，需同步保存的值
        this.yearInt = year.getValue();
        this.montyInt = monty.getValue();
        this.dayInt = day.getValue();
    }

    public void setTime(int yearInt, int montyInt, int dayInt, int hourInt, int minuteInt) {
        year.setValue(yearInt);
        monty.setValue(montyInt);
        // The day maximum uses the year and month the pickers hold after setValue, not the raw
        // arguments.
        day.setMaxValue(getDay(year.getValue(), monty.getValue()));
        day.setValue(dayInt);

        hour.setValue(hourInt);
        minute.setValue(minuteInt);
        this.yearInt = year.getValue();
        this.montyInt = monty.getValue();
        this.dayInt = day.getValue();
        this.hourInt = hour.getValue();
        this.minuteInt = minute.getValue();
    }

    /**
     * 获取选择时间
     */
    public DataTimeEntity getSelectTime() {
        // Values come from the fields, not the pickers, so hour and minute are filled even in
        // date-only mode.
        DataTimeEntity entity = new DataTimeEntity();
        entity.setYear(yearInt);
        entity.setMonty(montyInt);
        entity.setDay(dayInt);
        entity.setHour(hourInt);//时
        entity.setMinute(minuteInt);//分
        return entity;
    }


    /**
     * 时间类
     */
    public static class DataTimeEntity {
        /**
         * 年
         */
        private int year;
        /**
         * 月
         */
        private int monty;
        /**
         * 日
         */
        private int day;
        /**
         * 时
         */
        private int hour;
        /**
         * 分
         */
        private int minute;


        /**
         * 得到 格式 XXXX-XX-XX
         */
        public String getTime() {
            // Month and day are padded to two digits but the year is not: year 2024, month 3, day
            // 7 gives 2024-03-07.
            String y = "";
            String r = "";
            if (monty < 10) {
                y = "0" + monty;
            } else {
                y = monty + "";
            }
            if (day < 10) {
                r = "0" + day;
            } else {
                r = day + "";
            }
            return year + "-" + y + "-" + r;
        }

        /**
         * 得到 XXXX-XX-XX XX:XX
         */
        public String getAllTime() {
            String y = "";
            String r = "";
            if (monty < 10) {
                y = "0" + monty;
            } else {
                y = monty + "";
            }
            if (day < 10) {
                r = "0" + day;
            } else {
                r = day + "";
            }
            // Hour and minute are padded the same way, so 9:05 on that date gives 2024-03-07
            // 09:05.
            String xs = "";
            String fz = "";
            if (hour < 10) {
                xs = "0" + hour;
            } else {
                xs = hour + "";
            }
            if (minute < 10) {
                fz = "0" + minute;
            } else {
                fz = minute + "";
            }
            return year + "-" + y + "-" + r + " " + xs + ":" + fz;
        }

        /**
         * Accessors store and return values as given, with no range check.
         */
        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonty() {
            return monty;
        }

        public void setMonty(int monty) {
            this.monty = monty;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }
    }
}
