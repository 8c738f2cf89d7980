/*
 * Supplies the text for each year, month and day item. DateWheelLayout falls back to numbers with
 * a suffix when none is set.
 */
package com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract;

/**
 * 年、月、日滚轮项的文字
 */
public interface DateFormatter {

    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
