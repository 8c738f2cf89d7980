/*
 * Lets a user enter the salary for a job being posted, in one of two modes chosen by the PART_TIME
 * extra. Full-time mode has a negotiable flag and a low/high range. Part-time mode has a
 * settlement type, one amount and a unit. A caller opens the screen through one of the two skipTo
 * overloads. onSubmit validates the input and hands the values back in a RESULT_OK intent that
 * uses the same keys. Clicks and picker choices come in through SalaryClickListener and
 * SalaryPickerListener, which call the static forward methods to reach the private handlers.
 * mFace, mLow, mHigh, mType and mUnit are seeded in initData from the extras and changed by the
 * handlers before onSubmit reads them.
 */
package com.zendetor.job.ui.company.position.release;

import params.ParamsUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.databinding.ActivitySalaryBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

public class CompanyReleaseSalaryActivity extends BaseActivity<MainViewModel, ActivitySalaryBinding> {

    private static final String TAG = "SalaryActivity";

    /**
     * When true in full-time mode, onSubmit returns null for both low and high and skips every
     * range check.
     */
    private boolean mFace;
    /**
     * mLow is used by both modes; mHigh is used only in full-time mode.
     */
    private String mLow = "", mHigh = "";

    /**
     * Read once in initData and false when there are no extras; it picks the visible layout,
     * builds the picker lists and chooses the validation branch.
     */
    private boolean mPartTime;
    private String mType; // 薪资结算方式（day日结、week周结、month月结、endAll完工结算）
    /**
     * Zero means unset: onSubmit rejects it, and initData replaces any value that is not in the
     * unit list with 2.
     */
    private int mUnit; //薪资结算单位 （1、元/时 2、元/天 3、元/次）
    public static final String DAY = "day";
    public static final String WEEK = "week";
    public static final String MONTH = "month";
    public static final String END_ALL = "endAll";
    /**
     * Both lists are built only on the part-time path of initData, and the type and unit pickers
     * read them.
     */
    private List<CodeValueBean> mTypeCodeValues, mUnitCodeValues;

    public static final String FACE = "face";
    public static final String PART_TIME = "partTime";
    public static final String LOW = "low";
    public static final String HIGH = "high";

    /**
     * Full-time launch: sets PART_TIME to false and passes the negotiable flag and the range, so
     * the result arrives in the caller's onActivityResult under requestCode.
     */
    public static void skipTo(Activity activity, boolean isFace, String low, String high, int requestCode) {
        Intent intent = new Intent(activity, CompanyReleaseSalaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(PART_TIME, false);
        bundle.putBoolean(FACE, isFace);
        bundle.putString(LOW, low);
        bundle.putString(HIGH, high);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * Part-time launch: "type" and "unit" are literal keys, and initData and onSubmit must use the
     * same strings.
     */
    public static void skipTo(Activity activity, String type, String low, int unit, int requestCode) {
        Intent intent = new Intent(activity, CompanyReleaseSalaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(PART_TIME, true);
        bundle.putString("type", type);
        bundle.putString(LOW, low);
        bundle.putInt("unit", unit);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    // Static entry points used by SalaryClickListener and SalaryPickerListener
    public static void forwardTypePicked(CompanyReleaseSalaryActivity activity, int position, Object item) {
        activity.onTypePicked(position, item);
    }

    public static void forwardSubmit(CompanyReleaseSalaryActivity activity, View view) {
        activity.onSubmit(view);
    }

    public static void forwardBackClick(CompanyReleaseSalaryActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void forwardTypeClick(CompanyReleaseSalaryActivity activity, View view) {
        activity.onTypeClick(view);
    }

    public static void forwardUnitClick(CompanyReleaseSalaryActivity activity, View view) {
        activity.onUnitClick(view);
    }

    public static void forwardUnitPicked(CompanyReleaseSalaryActivity activity, int position, Object item) {
        activity.onUnitPicked(position, item);
    }

    @Override
    public ActivitySalaryBinding getViewBinding() {
        return ActivitySalaryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        // Each index must match the switch in SalaryClickListener: 0 goes back, 1 opens the type
        // picker, 2 opens the unit picker, and 3 (or any other value) submits.
        binding.ivLeft.setOnClickListener(new SalaryClickListener(this, 0));
        binding.salaryParttime.tvPartTimeType.setOnClickListener(new SalaryClickListener(this, 1));
        binding.salaryParttime.tvPartTimeUnit.setOnClickListener(new SalaryClickListener(this, 2));
        binding.tvEdit.setOnClickListener(new SalaryClickListener(this, 3));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onTypeClick(View view) {
        // Closes the soft keyboard opened by the amount field before the picker is shown.
        KeyboardUtils.hideSoftInput(view);

        OptionPicker picker = getOptionPicker("选择薪资结算方式");
        picker.setData(mTypeCodeValues);

        // Preselects the current type and falls back to the first row when mType is null or not in
        // the list; a null code makes getSelectIndex return -1.
        picker.setDefaultPosition(getSelectIndex(mType, mTypeCodeValues) == -1 ? 0 : getSelectIndex(mType, mTypeCodeValues));

        // Index 1 sends the picked row to onTypePicked.
        picker.setOnOptionPickedListener(new SalaryPickerListener(1, this));
        picker.show();
    }

    private void onTypePicked(int position, Object item) {
        // position indexes the same list that was given to the picker, so the code and the label
        // stay in step.
        mType = mTypeCodeValues.get(position).getCode();
        binding.salaryParttime.tvPartTimeType.setText(mTypeCodeValues.get(position).getValue());
    }

    /**
     * A linear scan with no early exit, so with duplicate codes the last match wins; it returns -1
     * when nothing matches.
     */
    public int getSelectIndex(String code, List<CodeValueBean> list) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(code)) {
                position = i;
            }
        }
        return position;
    }

    private void onUnitClick(View view) {
        KeyboardUtils.hideSoftInput(view);
        OptionPicker picker = getOptionPicker("选择薪资结算单位");
        picker.setData(mUnitCodeValues);

        // mUnit is compared as a string: 3 becomes "3" and lands on index 2, while 0 matches
        // nothing and the first row is preselected.
        picker.setDefaultPosition(getSelectIndex(String.valueOf(mUnit), mUnitCodeValues) == -1 ? 0 : getSelectIndex(String.valueOf(mUnit), mUnitCodeValues));
        // Index 0 sends the picked row to onUnitPicked.
        picker.setOnOptionPickedListener(new SalaryPickerListener(0, this));
        picker.show();
    }

    private void onUnitPicked(int position, Object item) {
        // The code is parsed back to an int, so unit codes must stay numeric strings.
        mUnit = Integer.parseInt(mUnitCodeValues.get(position).getCode());
        binding.salaryParttime.tvPartTimeUnit.setText(mUnitCodeValues.get(position).getValue());
    }

    /**
     * The first check that fails shows a toast and returns, and the screen stays open for another
     * try.
     */
    private void onSubmit(View view) {
        if (mPartTime) {
            if (TextUtils.isEmpty(mType)) {
                ToastUtils.showShort("请选择结算方式");
                return;
            }
            // The amount is read from the field only at submit time; the text typed before then is
            // not stored.
            mLow = getStringByUI(binding.salaryParttime.etLow);
            if (TextUtils.isEmpty(mLow)) {
                ToastUtils.showShort("请输入薪资待遇");
                return;
            }
            // Also rejects a unit label that is empty on screen, even when mUnit is set.
            if (mUnit == 0 || TextUtils.isEmpty(getStringByUI(binding.salaryParttime.tvPartTimeUnit))) {
                ToastUtils.showShort("请选择结算方式");
                return;
            }
            // The amount must be from 10 to 1000 inclusive: "9" and "1001" are rejected, and "10"
            // and "1000" pass.
            if (Integer.parseInt(mLow) < 10) {
                ToastUtils.showShort("最低日薪不能低于10");
                return;
            }
            if (Integer.parseInt(mLow) > 1000) {
                ToastUtils.showShort("最高日薪不能高于1000");
                return;
            }
            // The result reuses the launch keys, so the caller can read it with the same constants
            // it used to send.
            Intent intent = new Intent();
            intent.putExtra(PART_TIME, mPartTime);
            intent.putExtra("type", mType);
            intent.putExtra(LOW, mLow);
            intent.putExtra("unit", mUnit);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // A negotiable salary is sent back with both bounds null.
            if (mFace) {
                mLow = null;
                mHigh = null;
            } else {
                mLow = getStringByUI(binding.salary.etLow);
                mHigh = getStringByUI(binding.salary.etHigh);
                if (TextUtils.isEmpty(mLow)) {
                    ToastUtils.showShort("请输入最低薪资");
                    return;
                }
                if (TextUtils.isEmpty(mHigh)) {
                    ToastUtils.showShort("请输入最高薪资");
                    return;
                }
                // The values are compared as integers: low 5000 with high 3000 is rejected, and
                // equal values pass.
                if (Integer.parseInt(mHigh) < Integer.parseInt(mLow)) {
                    ToastUtils.showShort("最高薪资不能低于最低薪资");
                    return;
                }
                // The bounds come from the SystemConst config, and a value of 0 or less turns a
                // bound off; with a minimum of 2000, a low of 1500 is rejected.
                if (SystemConst.getConfig()
                        .getMinimum_wage() > 0 && Integer.parseInt(mLow) < SystemConst.getConfig()
                        .getMinimum_wage()) {
                    ToastUtils.showShort("最低薪资不能低于" + SystemConst.getConfig()
                            .getMinimum_wage());
                    return;
                }

                // The upper bound works the same way, applied to the high value.
                if (SystemConst.getConfig()
                        .getMax_wage() > 0 && Integer.parseInt(mHigh) > SystemConst.getConfig()
                        .getMax_wage()) {
                    ToastUtils.showShort("最高薪资不能高于" + SystemConst.getConfig()
                            .getMax_wage());
                    return;
                }
            }

            Intent intent = new Intent();
            intent.putExtra(PART_TIME, mPartTime);
            intent.putExtra(FACE, mFace);
            intent.putExtra(LOW, mLow);
            intent.putExtra(HIGH, mHigh);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void finish() {
        // Every way of closing, whether back or submit, goes through this and slides the sheet out
        // downward with no enter animation.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setActivityToDialogUI();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras, mPartTime stays false and the full-time branch runs.
            mPartTime = bundle.getBoolean(PART_TIME);
        }
        if (mPartTime) {
            binding.salary.getRoot()
                    .setVisibility(View.GONE);
            binding.salaryParttime.getRoot()
                    .setVisibility(View.VISIBLE);
            mType = bundle.getString("type");
            mLow = bundle.getString(LOW);
            mUnit = bundle.getInt("unit");

            mTypeCodeValues = new ArrayList<>();
            ParamsUtils.addItem(DAY, "日结", mTypeCodeValues);
            ParamsUtils.addItem(WEEK, "周结", mTypeCodeValues);
            ParamsUtils.addItem(MONTH, "月结", mTypeCodeValues);
            // The list order is day, week, month, endAll, and picker positions index into this
            // order.
            mTypeCodeValues.add(new CodeValueBean(END_ALL, "完工结算"));

            mUnitCodeValues = new ArrayList<>();
            // These codes are the numeric strings that onUnitPicked parses back into mUnit.
            ParamsUtils.addItem("1", "元/时", mUnitCodeValues);
            ParamsUtils.addItem("2", "元/天", mUnitCodeValues);
            ParamsUtils.addItem("3", "元/次", mUnitCodeValues);
            // 设置默认值
            if (getSelectIndex(String.valueOf(mType), mTypeCodeValues) != -1) {
                binding.salaryParttime.tvPartTimeType.setText(mTypeCodeValues.get(getSelectIndex(String.valueOf(mType), mTypeCodeValues))
                        .getValue());
            } else {
                binding.salaryParttime.tvPartTimeType.setText("");
            }
            binding.salaryParttime.etLow.setText(mLow);
            if (getSelectIndex(String.valueOf(mUnit), mUnitCodeValues) != -1) {
                binding.salaryParttime.tvPartTimeUnit.setText(mUnitCodeValues.get(getSelectIndex(String.valueOf(mUnit), mUnitCodeValues))
                        .getValue());
            } else {
                // A missing or unknown unit, including 0, falls back to 2 so that a unit label is
                // always shown.
                mUnit = 2;
                binding.salaryParttime.tvPartTimeUnit.setText(mUnitCodeValues.get(getSelectIndex(String.valueOf(2), mUnitCodeValues))
                        .getValue());
            }

        } else {
            binding.salary.getRoot()
                    .setVisibility(View.VISIBLE);
            binding.salaryParttime.getRoot()
                    .setVisibility(View.GONE);
            mFace = bundle.getBoolean(FACE);
            mLow = bundle.getString(LOW);
            mHigh = bundle.getString(HIGH);

            // The negotiable choice is offered only when the config does not hide it.
            if (!SystemConst.getConfig()
                    .isIs_hidden_negotiable()) {
                binding.salary.cslFace.setVisibility(View.VISIBLE);
                // The listener is set before a button is checked, so checking a button runs
                // onFaceChecked, which shows or hides the range block.
                binding.salary.rg.setOnCheckedChangeListener((group, checkedId) -> onFaceChecked(group, checkedId));
                // When negotiable, the range fields are left empty.
                if (mFace) {
                    binding.salary.rbTrue.setChecked(true);
                } else {
                    binding.salary.rbFalse.setChecked(true);
                    binding.salary.etLow.setText(mLow);
                    binding.salary.etHigh.setText(mHigh);
                }
            }
            else {
                binding.salary.cslFace.setVisibility(View.GONE);
                // With the choice hidden, mFace is forced to false, so onSubmit always validates
                // the range.
                mFace = false;
                binding.salary.etLow.setText(mLow);
                binding.salary.etHigh.setText(mHigh);
            }
        }
    }

    /**
     * Checked ids other than the two buttons leave mFace and visibility unchanged.
     */
    private void onFaceChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_true) {
            mFace = true;
            binding.salary.cslLowHigh.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_false) {
            mFace = false;
            binding.salary.cslLowHigh.setVisibility(View.VISIBLE);
        }
    }
}
