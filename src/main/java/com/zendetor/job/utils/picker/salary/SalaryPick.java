/*
 * Shows a dialog with two side-by-side NumberPickers for an expected salary range in thousands.
 * The low picker drives the high one: each change of the low value rebuilds the high list so that
 * it starts just above the chosen low. Confirming reads both displayed strings and hands them to
 * the listener.
 */
package com.zendetor.job.utils.picker.salary;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

/**
 * 期望薪资选择：最低薪资 - 最高薪资（K）
 */
public class SalaryPick {

    private static final String UNLIMITED = "不限";
    /**
     * Number of entries in the low list: index 0 is the unlimited entry and indexes 1 to 49 read
     * "1K" to "49K". It also caps the high list at 50K.
     */
    private static final int MAX = 50;

    private final Activity mActivity;
    private SalaryPickedListener mListener;

    public SalaryPick(Activity activity) {
        mActivity = activity;
    }

    public void setOnCarPlatePickedListener(SalaryPickedListener listener) {
        mListener = listener;
    }

    public void show() {
        String[] lows = new String[MAX];
        lows[0] = UNLIMITED;
        for (int i = 1; i < MAX; i++) {
            lows[i] = i + "K";
        }
        NumberPicker lowPicker = new NumberPicker(mActivity);
        lowPicker.setMinValue(0);
        lowPicker.setMaxValue(lows.length - 1);
        lowPicker.setDisplayedValues(lows);
        NumberPicker highPicker = new NumberPicker(mActivity);
        // Starts with the high list for index 0, matching the low picker's initial value.
        setHighValues(highPicker, 0);
        lowPicker.setOnValueChangedListener((picker, oldVal, newVal) -> setHighValues(highPicker, newVal));

        LinearLayout layout = new LinearLayout(mActivity);
        layout.setGravity(Gravity.CENTER);
        layout.addView(lowPicker);
        layout.addView(highPicker);

        new AlertDialog.Builder(mActivity)
                .setTitle("期望薪资")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (mListener != null) {
                        // The high string is read from the picker's current displayed values,
                        // because setHighValues replaces that array on every low change.
                        mListener.onSalaryPicked(lows[lowPicker.getValue()],
                                highPicker.getDisplayedValues()[highPicker.getValue()]);
                    }
                })
                .show();
    }

    /**
     * Builds the high options for low index `low`. Index 0 gives only the unlimited entry; any
     * other index gives MAX - low entries from (low+1)K to 50K. For example, low 10 gives 40
     * entries, 11K to 50K, and low 49 gives just 50K. The selection is then reset to the first
     * entry.
     */
    private static void setHighValues(NumberPicker picker, int low) {
        String[] highs;
        if (low == 0) {
            highs = new String[]{UNLIMITED};
        } else {
            highs = new String[MAX - low];
            for (int i = 0; i < highs.length; i++) {
                highs[i] = (low + 1 + i) + "K";
            }
        }
        // Old displayed values are cleared before the range changes, so the new range is never
        // checked against an older, shorter array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(highs.length - 1);
        picker.setDisplayedValues(highs);
        picker.setValue(0);
    }
}
