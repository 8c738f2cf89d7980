/*
 * Lays out year, month and day WheelViews side by side and keeps their selection inside the range
 * startValue to endValue, which defaults to today through 30 years ahead. All changes go through
 * select, which clamps a requested date into the range and refills the wheels from a given wheel
 * downward. A year change refills month and day; a month change refills day only. The wheels store
 * Integer items, read back by the getSelected methods, while their texts come from dateFormatter
 * or default suffixes.
 */
package com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.DateFormatter;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.entity.DateEntity;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年、月、日三个滚轮
 * dateMode: 0 年月日，1 年月，2 月日
 */
public class DateWheelLayout extends LinearLayout {
    private final WheelView yearWheelView;
    private final WheelView monthWheelView;
    private final WheelView dayWheelView;
    /**
     * Field initializers run after super(context) and before the constructor body, so select in
     * the constructor already sees this range.
     */
    private DateEntity startValue = DateEntity.today();
    private DateEntity endValue = DateEntity.yearOnFuture(30);
    private DateFormatter dateFormatter;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        yearWheelView = addWheel(context);
        monthWheelView = addWheel(context);
        dayWheelView = addWheel(context);
        // Passing monthWheelView leaves the year wheel alone and rebuilds month and day for the
        // new year.
        yearWheelView.setOnValueChangedListener((picker, oldVal, newVal) ->
                select(getSelectedYear(), getSelectedMonth(), getSelectedDay(), monthWheelView));
        monthWheelView.setOnValueChangedListener((picker, oldVal, newVal) ->
                select(getSelectedYear(), getSelectedMonth(), getSelectedDay(), dayWheelView));
        // Initial fill of all three wheels at the range start.
        select(startValue.getYear(), startValue.getMonth(), startValue.getDay(), yearWheelView);
    }

    private WheelView addWheel(Context context) {
        WheelView wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    /**
     * 0 shows all three wheels, 1 shows year and month, and 2 shows month and day; any other value
     * hides all three. Hidden wheels keep their values, and the getters still read them.
     */
    public void setDateMode(int dateMode) {
        yearWheelView.setVisibility(dateMode == 0 || dateMode == 1 ? VISIBLE : GONE);
        monthWheelView.setVisibility(dateMode == 0 || dateMode == 1 || dateMode == 2 ? VISIBLE : GONE);
        dayWheelView.setVisibility(dateMode == 0 || dateMode == 2 ? VISIBLE : GONE);
    }

    /**
     * Re-clamps the current selection into the new range and rebuilds all wheels. Expects start
     * not to be after end.
     */
    public void setRange(DateEntity startValue, DateEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        select(getSelectedYear(), getSelectedMonth(), getSelectedDay(), yearWheelView);
    }

    public void setDefaultValue(DateEntity defaultValue) {
        select(defaultValue.getYear(), defaultValue.getMonth(), defaultValue.getDay(), yearWheelView);
    }

    public void setDateFormatter(DateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
        // Refilled so the existing items take the new texts.
        select(getSelectedYear(), getSelectedMonth(), getSelectedDay(), yearWheelView);
    }

    public int getSelectedYear() {
        return (Integer) yearWheelView.getCurrentItem();
    }

    public int getSelectedMonth() {
        return (Integer) monthWheelView.getCurrentItem();
    }

    public int getSelectedDay() {
        return (Integer) dayWheelView.getCurrentItem();
    }

    /**
     * 选中给定日期（限制在范围内），从 from 这个滚轮起重新填充
     */
    private void select(int year, int month, int day, WheelView from) {
        // Each bound depends on those before it. With the range starting on month 6 day 15 of its
        // first year, that year offers months 6 to 12, and month 6 offers days 15 onward. Any
        // other year offers months 1 to 12.
        year = clamp(year, startValue.getYear(), endValue.getYear());
        int minMonth = year == startValue.getYear() ? startValue.getMonth() : 1;
        int maxMonth = year == endValue.getYear() ? endValue.getMonth() : 12;
        month = clamp(month, minMonth, maxMonth);
        int minDay = year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
        Calendar calendar = Calendar.getInstance();
        // Day 1 avoids rollover while asking Calendar for the month length. For example, month 2
        // of a non-leap year gives 28, so a previous day 31 is clamped to 28.
        calendar.set(year, month - 1, 1);
        int maxDay = year == endValue.getYear() && month == endValue.getMonth()
                ? endValue.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = clamp(day, minDay, maxDay);
        if (from == yearWheelView) {
            fill(yearWheelView, startValue.getYear(), endValue.getYear(), year);
        }
        // Every caller except the month listener, which passes dayWheelView, refills the months.
        if (from != dayWheelView) {
            fill(monthWheelView, minMonth, maxMonth, month);
        }
        fill(dayWheelView, minDay, maxDay, day);
    }

    private void fill(WheelView wheelView, int min, int max, int value) {
        List<Integer> values = new ArrayList<>();
        // max(0, …) keeps an inverted range from producing a negative array size.
        String[] texts = new String[Math.max(0, max - min + 1)];
        for (int v = min; v <= max; v++) {
            values.add(v);
            texts[v - min] = format(wheelView, v);
        }
        wheelView.setData(values, texts);
        // value was already clamped in select, so the position lies inside the new list.
        wheelView.setCurrentPosition(value - min);
    }

    private String format(WheelView wheelView, int value) {
        // Wheels are told apart by identity. The default text is the number followed by the year,
        // month or day character.
        if (wheelView == yearWheelView) {
            return dateFormatter == null ? value + "年" : dateFormatter.formatYear(value);
        }
        if (wheelView == monthWheelView) {
            return dateFormatter == null ? value + "月" : dateFormatter.formatMonth(value);
        }
        return dateFormatter == null ? value + "日" : dateFormatter.formatDay(value);
    }

    private static int clamp(int value, int min, int max) {
        // For example, clamp(13, 1, 12) is 12 and clamp(0, 1, 12) is 1.
        return Math.max(min, Math.min(max, value));
    }
}
