/*
 * Builds, styles and shows wheel pickers for filling in resume fields, such as gender, degree,
 * work experience, custom options, birthday, dates and expected salary. Each public select or show
 * method gets a picker from one of four private factory methods, sets its data and default, and
 * attaches pick and dismiss lambdas. Each lambda passes through a public on-method and then a
 * private apply or dismiss method before calling the caller's callback interface. Option pickers
 * open on the entry whose code matches the caller's current code. The expected salary is the only
 * one that remembers state: its last chosen code is kept in static fields and becomes the next
 * default.
 */
package com.zendetor.job.ui.person.job.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ResumeExpBean;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.DatePicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.DateFormatter;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.entity.DateEntity;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.widget.DateWheelLayout;
import com.zendetor.job.widget.date.DateEndPicker;
import com.zendetor.job.widget.date.DateEndWheelLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PerfectResumeInfoEditUtils {

    /**
     * Shared by every caller for the life of the class, not per activity. mSalaryCode is read as
     * the default code by getExpectSalary. The two bounds are split from that code and are null
     * when a bound is "0" or the code is empty.
     */
    private static String mSalaryCode = "", mSalaryLow = "", mSalaryHigh = "";

    /**
     * Each callback interface pairs a result method, called on pick, with a dismiss method, called
     * from the picker's dismiss listener.
     */
    public interface WorkExperienceCallBack {
        void workExperienceResultListener(CodeValueBean codeValueBean);
        void workExperienceDismiss();
    }

    public interface CustomInfoCallBack {
        void customInfoResultListener(CodeValueBean codeValueBean);
        void customInfoDismiss();
    }

    public interface  DegreeSelectCallBack {
        void degreeSelectResultListener(CodeValueBean codeValueBean);
        void degreeSelectDismiss();
    }

    public interface  GenderSelectCallBack {
        void genderSelectResultListener(CodeValueBean codeValueBean);
        void genderSelectDismiss();
    }

    public interface  SelectBirthdayCallBack {
        /**
         * Receives the picked year, month and day as numbers, plus the same date formatted by
         * FormatDateUtils.getTime.
         */
        void selectBirthdayResultListener(int year, int month, int day, String birthday);
        void selectBirthdayDismissListener();
    }

    public interface DatePickSelectCallBack {
        /**
         * The first string is the year-and-month form and the second is the full year-month-day
         * form, both built by FormatDateUtils.
         */
        void DatePickSelectResultListener(String yearmonth, String yearmonthday);
        void DatePickSelectDismissListener();
    }

    public interface ExpectSalaryCallBack {
        /**
         * code is the picked salary code, salaryMin and salaryMax are its split bounds (either may
         * be null), and value is the entry's display text.
         */
        void ExpectSalarySelectResultListener(String code, String salaryMin, String salaryMax, String value);
        void expectSalarySelectDismiss();
    }

    //选择生日
    public static void selectBirthday(Activity mActivity, String birthday, SelectBirthdayCallBack callBack){
        // The picker's range and start position come from getBirthdayPicker, which reads birthday
        // as yyyy-MM-dd.
        DatePicker birthdayPicker = getBirthdayPicker(mActivity, birthday);
        // Months reach the callback in 1-based form, matching the +1 that getBirthdayPicker
        // applies to Calendar's 0-based month.
        birthdayPicker.setOnDatePickedListener((year, month, day) -> onBirthdayPicked(callBack, year, month, day));
        birthdayPicker.setOnDismissListener(dialog -> onBirthdayDismiss(callBack, dialog));
        birthdayPicker.show();
    }

    public static void onBirthdayPicked(SelectBirthdayCallBack callBack, int year, int month, int day) {
        applyBirthday(callBack, year, month, day);
    }
    private static void applyBirthday(SelectBirthdayCallBack callBack, int year, int month, int day) {
        callBack.selectBirthdayResultListener(year, month, day, FormatDateUtils.getTime(year,month,day));
    }
    public static void onBirthdayDismiss(SelectBirthdayCallBack callBack, DialogInterface dialog) {
        dismissBirthday(callBack, dialog);
    }
    private static void dismissBirthday(SelectBirthdayCallBack callBack, DialogInterface dialog) {
        callBack.selectBirthdayDismissListener();
    }

    //选择自定义信息
    public static void selectCustomInfo(Activity mActivity, String inputHint, String selectString, List<CodeValueBean> CVList, CustomInfoCallBack callBack){
        // inputHint becomes the picker's title text.
        OptionPicker picker = getOptionPicker(mActivity, inputHint);
        picker.setData(CVList);
        picker.setOnOptionPickedListener((position, item) -> onCustomInfoPicked(callBack, position, item));
        // getSelectIndex returns 0 when no code matches, so a null or unknown selectString opens
        // on the first entry.
        picker.setDefaultPosition(getSelectIndex(selectString, CVList));
        picker.setOnDismissListener(dialog -> onCustomInfoDismiss(callBack, dialog));
        picker.show();
    }

    public static void onCustomInfoPicked(CustomInfoCallBack callBack, int index, Object item){
        applyCustomInfo(callBack, index, item);
    }
    private static void applyCustomInfo(CustomInfoCallBack callBack,int index, Object item) {
        // Safe to cast because the picker's data is CVList, whose elements are CodeValueBean.
        CodeValueBean codeValueBean = (CodeValueBean) item;
        callBack.customInfoResultListener(codeValueBean);
    }
    public static void onCustomInfoDismiss(CustomInfoCallBack callBack, DialogInterface dialog) {
        applyCustomInfoDismiss(callBack, dialog);
    }
    private static void applyCustomInfoDismiss(CustomInfoCallBack callBack, DialogInterface dialog) {
        callBack.customInfoDismiss();
    }

    //选择性别
    public static void selectGender(Activity mActivity, String selectString, GenderSelectCallBack callBack){
        List<CodeValueBean> CVList = SystemConst.getGenderList(true);
        OptionPicker picker = getOptionPicker(mActivity, "选择性别");
        picker.setData(CVList);
        picker.setOnOptionPickedListener((position, item) -> onGenderPicked(callBack, position, item));
        picker.setDefaultPosition(getSelectIndex(selectString, CVList));
        picker.setOnDismissListener(dialog -> onGenderDismiss(callBack, dialog));
        picker.show();
    }

    public static void onGenderPicked(GenderSelectCallBack callBack,int index, Object item){
        applyGender(callBack, index, item);
    }
    private static void applyGender(GenderSelectCallBack callBack, int index, Object item) {
        CodeValueBean codeValueBean = (CodeValueBean) item;
        callBack.genderSelectResultListener(codeValueBean);
    }
    public static void onGenderDismiss(GenderSelectCallBack callBack, DialogInterface dialog) {
        dismissGender(callBack, dialog);
    }
    private static void dismissGender(GenderSelectCallBack callBack, DialogInterface dialog) {
        callBack.genderSelectDismiss();
    }

    //选择学历
    public static void showDegreePicker(Activity mActivity, String SelectedString, DegreeSelectCallBack callBack){
        // Captured by the pick lambda, which writes the chosen value and code into it in
        // applyDegree.
        ResumeExpBean resumeExpBean = new ResumeExpBean("学历",SelectedString,"请选择学历", null);
        List<CodeValueBean> degreeList = SystemConst.getEduList(true);
        OptionPicker picker = getOptionPicker(mActivity, "选择学历");
        picker.setData(degreeList);
        picker.setOnOptionPickedListener((position, item) -> onDegreePicked(resumeExpBean, callBack, position, item));
        // A null selection is replaced by "0". It matches an entry whose code is "0" if there is
        // one, and otherwise still falls back to index 0.
        picker.setDefaultPosition(getSelectIndex(SelectedString == null ? "0" : SelectedString, degreeList));
        picker.setOnDismissListener(dialog -> onDegreeDismiss(callBack, dialog));
        picker.show();
    }

    public static void onDegreePicked(ResumeExpBean resumeExpBean, DegreeSelectCallBack callBack, int index, Object item){
        applyDegree(resumeExpBean, callBack,index, item);
    }
    private static void applyDegree(ResumeExpBean resumeExpBean, DegreeSelectCallBack callBack, int index, Object item) {
        CodeValueBean codeValueBean = (CodeValueBean) item;
        resumeExpBean.setValue(codeValueBean.getValue());
        resumeExpBean.setProperty(codeValueBean.getCode());
        callBack.degreeSelectResultListener(codeValueBean);
    }
    public static void onDegreeDismiss(DegreeSelectCallBack callBack, DialogInterface dialog) {
        dismissDegree(callBack, dialog);
    }
    private static void dismissDegree(DegreeSelectCallBack callBack, DialogInterface dialog) {
        callBack.degreeSelectDismiss();
    }


    //选择时间
    public static void showDatePicker(Activity mActivity, boolean ddl_flag, String title, String yearmonthday, DatePickSelectCallBack callBack){
        // Both branches build the same date picker. ddl_flag only selects which pick handler runs,
        // and each handler reports year-month and year-month-day strings from
        // FormatDateUtils.getTime.
        if(ddl_flag){
            DatePicker picker = getDatePicker(mActivity, title, yearmonthday);
            picker.setOnDatePickedListener((year, month, day) -> onDatePicked(callBack, year, month, day));
            picker.setOnDismissListener(dialog -> onDatePickDismiss(callBack, dialog));
            picker.show();
        } else {
            DatePicker picker = getDatePicker(mActivity, title, yearmonthday);
            picker.setOnDatePickedListener((year, month, day) -> onPlainDatePicked(callBack, year, month, day));
            picker.setOnDismissListener(dialog -> onDatePickDismiss(callBack, dialog));
            picker.show();
        }
    }

    //选择结束时间，最后一年显示为“至今”
    public static void showDateEndPicker(Activity mActivity, String title, String yearmonthday, DatePickSelectCallBack callBack){
        // The year equal to the picker's upper bound is shown as "至今", and picked values are
        // formatted by getEndTime rather than getTime.
        DateEndPicker picker = getDateEndPicker(mActivity, title, yearmonthday);
        picker.setOnDatePickedListener((year, month, day) -> onDateEndPicked(callBack, year, month, day));
        picker.setOnDismissListener(dialog -> onDatePickDismiss(callBack, dialog));
        picker.show();
    }

    public static void onDatePicked(DatePickSelectCallBack callBack, int year, int month, int day){
        applyDatePicked(callBack, year, month, day);
    }
    private static void applyDatePicked(DatePickSelectCallBack callBack, int year, int month, int day){
        // getTime(year, month) builds the month-level string, and the three-argument overload adds
        // the day.
        callBack.DatePickSelectResultListener(FormatDateUtils.getTime(year,month), FormatDateUtils.getTime(year,month,day));
    }

    public static void onPlainDatePicked(DatePickSelectCallBack callBack, int year, int month, int day){
        applyPlainDatePicked(callBack, year, month, day);
    }
    private static void applyPlainDatePicked(DatePickSelectCallBack callBack, int year, int month, int day){
        callBack.DatePickSelectResultListener(FormatDateUtils.getTime(year,month), FormatDateUtils.getTime(year,month,day));
    }

    public static void onDateEndPicked(DatePickSelectCallBack callBack, int year, int month, int day){
        applyDateEnd(callBack, year, month, day);
    }
    private static void applyDateEnd(DatePickSelectCallBack callBack, int year, int month, int day){
        // getEndTime is used instead of getTime, so FormatDateUtils handles the "至今" year when the
        // result is built.
        callBack.DatePickSelectResultListener(FormatDateUtils.getEndTime(year, month), FormatDateUtils.getEndTime(year,month,day));
    }
    public static void onDatePickDismiss(DatePickSelectCallBack callBack, DialogInterface dialog) {
        dismissDatePick(callBack, dialog);
    }
    private static void dismissDatePick(DatePickSelectCallBack callBack, DialogInterface dialog) {
        callBack.DatePickSelectDismissListener();
    }

    //工作经验
    public static void selectWorkExperience(Activity mActivity, String selectString, WorkExperienceCallBack callBack){
        List<CodeValueBean> CVList = SystemConst.getWorkExpsList(true);
        OptionPicker picker = getOptionPicker(mActivity, "工作经验");
        picker.setData(CVList);
        picker.setOnOptionPickedListener((position, item) -> onWorkExperiencePicked(callBack, position, item));
        picker.setDefaultPosition(getSelectIndex(selectString, CVList));
        picker.setOnDismissListener(dialog -> onWorkExperienceDismiss(callBack, dialog));
        picker.show();
    }

    public static void onWorkExperiencePicked(WorkExperienceCallBack callBack, int index, Object item){
        applyWorkExperience(callBack, index, item);
    }
    private static void applyWorkExperience(WorkExperienceCallBack callBack, int index, Object item) {
        CodeValueBean codeValueBean = (CodeValueBean) item;
        callBack.workExperienceResultListener(codeValueBean);
    }
    public static void onWorkExperienceDismiss(WorkExperienceCallBack callBack, DialogInterface dialog) {
        applyWorkExperienceDismiss(callBack, dialog);
    }
    private static void applyWorkExperienceDismiss(WorkExperienceCallBack callBack, DialogInterface dialog) {
        callBack.workExperienceDismiss();
    }

    //期望薪资
    public static void getExpectSalary(Activity mActivity, ExpectSalaryCallBack callBack){
        // The default is the code picked on the last call from anywhere in the app. On the first
        // call it is empty, so index 0 is used unless an entry has an empty code.
        List<CodeValueBean> items = SystemConst.getSalaryList(true);
        OptionPicker picker = getOptionPicker(mActivity, "期望薪资");
        picker.setData(items);
        picker.setOnOptionPickedListener((position, item) -> onExpectSalaryPicked(callBack, position, item));
        picker.setDefaultPosition(getSelectIndex(mSalaryCode, items));
        picker.setOnDismissListener(dialog -> onExpectSalaryDismiss(callBack, dialog));
        picker.show();
    }

    public static void onExpectSalaryPicked(ExpectSalaryCallBack callBack, int index, Object item){
        applyExpectSalary(callBack, index, item);
    }
    private static void applyExpectSalary(ExpectSalaryCallBack callBack, int index, Object item) {
        CodeValueBean salary = (CodeValueBean) item;
        // Stored before splitting, so the next getExpectSalary opens on this entry even if the
        // callback throws.
        mSalaryCode = salary.getCode();
        if (!TextUtils.isEmpty(mSalaryCode)) {
            // The code must contain a hyphen, or reading salaryScope[1] throws. For example,
            // "5000-8000" gives a low of "5000" and a high of "8000".
            String[] salaryScope = mSalaryCode.split("-");
            mSalaryLow = salaryScope[0];
            mSalaryHigh = salaryScope[1];
            // A "0" bound is reported as null. For example, "0-3000" gives a null low and a high
            // of "3000".
            if (mSalaryLow.equals("0")) {
                mSalaryLow = null;
            }
            if (mSalaryHigh.equals("0")) {
                mSalaryHigh = null;
            }
        } else {
            // An empty code clears both bounds, so the callback gets nulls and does not reuse
            // bounds from an earlier pick.
            mSalaryLow = null;
            mSalaryHigh = null;
        }
        callBack.ExpectSalarySelectResultListener(mSalaryCode, mSalaryLow, mSalaryHigh, salary.getValue());
    }

    public static void onExpectSalaryDismiss(ExpectSalaryCallBack callBack, DialogInterface dialog) {
        dismissExpectSalary(callBack, dialog);
    }
    private static void dismissExpectSalary(ExpectSalaryCallBack callBack, DialogInterface dialog) {
        callBack.expectSalarySelectDismiss();
    }

    private static int getSelectIndex(String selectString, List<CodeValueBean> data){
        // The loop does not stop at the first match, so the last matching entry wins. For codes a,
        // b, b and a search for b, the result is 2. With no match, the result stays 0.
        int index = 0;
        for(int i = 0; i < data.size(); i++){
            if(data.get(i).getCode().equals(selectString)) {
                index = i;
            }
        }
        return index;
    }

    private static OptionPicker getOptionPicker(Activity mActivity, String selectString) {
        OptionPicker picker = new OptionPicker(mActivity);
        // Shared styling for all option pickers: a rounded background, a grey title inset 30 dp
        // from the left, a large OK label in the theme's main colour, and no cancel button or top
        // divider.
        picker.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_picker));
        picker.getTitleView().setText(selectString);
        picker.getTitleView().setTextColor(mActivity.getResources().getColor(R.color.color_999999));
        // dp2px converts 30 dp into pixels for this screen's density before it is used as left
        // padding.
        picker.getTitleView().setPadding(DensityUtil.dp2px(mActivity, 30), 0, 0, 0);
        picker.getTitleView().setGravity(Gravity.LEFT);
        picker.getOkView().setTextSize(18);
        picker.getOkView().setTextColor(MyThemeUtils.mMainColorRes);
        picker.getTopLineView().setVisibility(View.GONE);
        picker.getCancelView().setVisibility(View.GONE);
        // The selected row is drawn in opaque black, written as an ARGB literal.
        picker.getWheelView().setSelectedTextColor(0xFF000000);
        return picker;
    }

    private static DatePicker getBirthdayPicker(Activity mActivity, String RestString) {
        DatePicker picker = new DatePicker(mActivity);
        picker.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_picker));
        picker.getTitleView().setText("出生日期");
        picker.getTitleView().setTextColor(mActivity.getResources().getColor(R.color.color_999999));
        picker.getTitleView().setPadding(DensityUtil.dp2px(mActivity, 30), 0, 0, 0);
        picker.getTitleView().setGravity(Gravity.LEFT);
        picker.getOkView().setTextSize(18);
        picker.getOkView().setTextColor(MyThemeUtils.mMainColorRes);
        picker.getTopLineView().setVisibility(View.GONE);
        picker.getCancelView().setVisibility(View.GONE);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        DateEntity nowDate = DateEntity.today();
        // The latest selectable birthday is exactly 16 years before today. If today is day D of
        // month M in year Y, the last allowed date is D, M, Y-16, and 1960-01-01 is the earliest.
        wheelLayout.setRange(DateEntity.target(1960, 1, 1), DateEntity.target(nowDate.getYear() - 16, nowDate.getMonth(), nowDate.getDay()));
        if(!TextUtils.isEmpty(RestString)){
            // The stored birthday must be yyyy-MM-dd. Calendar.MONTH is 0-based, so one is added
            // to match the picker's 1-based months.
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = simpleDateFormat.parse(RestString);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                wheelLayout.setDefaultValue(DateEntity.target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With no stored birthday, the wheel opens on the latest allowed date, 16 years before
            // today.
            wheelLayout.setDefaultValue(DateEntity.target(nowDate.getYear() - 16, nowDate.getMonth(), nowDate.getDay()));
        }
        return picker;
    }

    public static DateEndPicker getDateEndPicker(Activity mActivity, String title, String restString) {
        DateEndPicker picker = new DateEndPicker(mActivity);
        picker.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_picker));
        picker.getTitleView().setText(title);
        picker.getTitleView().setTextColor(mActivity.getResources().getColor(R.color.color_999999));
        picker.getTitleView().setPadding(DensityUtil.dp2px(mActivity, 30), 0, 0, 0);
        picker.getTitleView().setGravity(Gravity.LEFT);
        picker.getOkView().setTextSize(18);
        picker.getOkView().setTextColor(MyThemeUtils.mMainColorRes);
        picker.getTopLineView().setVisibility(View.GONE);
        picker.getCancelView().setVisibility(View.GONE);
        DateEndWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(1);
        // maxDate is the upper bound of the range, and its year is the one the formatter below
        // shows as "至今".
        DateEntity maxDate = DateEntity.yearOnFuture(1);
        wheelLayout.setRange(DateEntity.target(1960, 1, 1), maxDate);
        if(!TextUtils.isEmpty(restString)){
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = simpleDateFormat.parse(restString);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                wheelLayout.setDefaultValue(DateEntity.target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With no stored end date, the wheel opens on maxDate's year and month with day 1,
            // which shows as "至今".
            wheelLayout.setDefaultValue(DateEntity.target(maxDate.getYear(), maxDate.getMonth(), 1));
        }
        // Only labels change here: the picked values stay numeric and are turned into text later
        // by getEndTime.
        DateFormatter dateFormatter = new DateFormatter() {

            @Override
            public String formatYear(int value) {
                if(value == maxDate.getYear()){
                    return "至今";
                }
                return value + "";
            }

            @Override
            public String formatMonth(int value) {
                // Month labels are blanked while the "至今" year is selected. This reads the wheel's
                // selection at format time, so the labels follow the year wheel as it moves.
                if(wheelLayout.getSelectedYear() == maxDate.getYear()){
                    return "";
                }
                return value + "";
            }

            @Override
            public String formatDay(int value) {
                // Day labels are always empty.
                return "";
            }

        };
        wheelLayout.setDateFormatter(dateFormatter);

        return picker;
    }

    private static DatePicker getDatePicker(Activity mActivity, String title, String restString) {
        DatePicker picker = new DatePicker(mActivity);
        picker.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_picker));
        picker.getTitleView().setText(title);
        picker.getTitleView().setTextColor(mActivity.getResources().getColor(R.color.color_999999));
        picker.getTitleView().setPadding(DensityUtil.dp2px(mActivity, 30), 0, 0, 0);
        picker.getTitleView().setGravity(Gravity.LEFT);
        picker.getOkView().setTextSize(18);
        picker.getOkView().setTextColor(MyThemeUtils.mMainColorRes);
        picker.getTopLineView().setVisibility(View.GONE);
        picker.getCancelView().setVisibility(View.GONE);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(1);
        // The range is fixed from January 1960 to December 2031, whatever today's date is.
        wheelLayout.setRange(DateEntity.target(1960, 1, 1), DateEntity.target(2031, 12, 1));
        if(!TextUtils.isEmpty(restString)){
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = simpleDateFormat.parse(restString);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Same parsing as the birthday picker: the string must be yyyy-MM-dd, and the
                // month is shifted from 0-based to 1-based.
                wheelLayout.setDefaultValue(DateEntity.target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With no stored date, the wheel opens on day 1 of the current month and year.
            wheelLayout.setDefaultValue(DateEntity.target(DateEntity.today().getYear(), DateEntity.today().getMonth(), 1));
        }
        return picker;
    }
}
