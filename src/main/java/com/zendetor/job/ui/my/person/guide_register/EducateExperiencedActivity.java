/*
 * Lets a user enter or edit the first education record of their online resume during a guided
 * registration flow. Each onResume reloads the resume through MainViewModel.
 * populateResumeEducation then copies the first education into the form, unless the user has just
 * returned from a text editor screen. School and major text come back through onActivityResult,
 * the degree comes from an option picker fed by a cached code table, and the two dates go from
 * date pickers into mStartTime and mEndTime. Save validates the fields and calls addResumeEdu when
 * no record was loaded, or changeResumeEdu with its id otherwise; either success opens
 * WorkExperienceActivity.
 */
package com.zendetor.job.ui.my.person.guide_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.event.PersonalRegisterSuccessEndProcessEvent;
import com.zendetor.job.databinding.ActivityEducateExperienceBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.SharedPreferencesUtils;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.DatePicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class EducateExperiencedActivity extends BaseActivity<MainViewModel, ActivityEducateExperienceBinding> {

    /**
     * Entry date as a year-month-day string; the screen label shows only year and month, but this
     * full value is what gets saved and compared.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * First education of the loaded resume, or null when none exists; whether it is set decides
     * between adding a new record and changing this one on save.
     */
    private ResumeBean.Educations mEducations;
    /**
     * Degree code as text; it stays empty until a loaded resume or the picker sets it, and Save
     * refuses to proceed while it is empty.
     */
    private String degreeCode = "";
    /**
     * Set once the school or major editor returns a value; after that, reloads on resume no longer
     * overwrite the form, and the code here never clears it.
     */
    boolean isOnActivityResult = false;

    @Override
    public ActivityEducateExperienceBinding getViewBinding() {
        return ActivityEducateExperienceBinding.inflate(getLayoutInflater());
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, EducateExperiencedActivity.class));
    }


    //----------------------------- 数据请求监听 ------------------------------------------

    //在线简历 Result 结果
    private void populateResumeEducation(Resource<ResumeBean> resource) {
        resource.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean bean) {
                // Only the first education in the list is used; an empty or missing list leaves
                // mEducations null, so Save creates a new record.
                if (bean != null && bean.getEducations() != null && bean.getEducations().size() > 0) {
                    mEducations = bean.getEducations().get(0);
                    //赋值界面数据
                    if (!isOnActivityResult) {
                        // Runs only while no editor result has arrived; mEducations is still
                        // refreshed above, so a later Save changes that record by its id even when
                        // the form keeps the user's text.
                        degreeCode = mEducations.getEducation() + "";
                        // Dates are kept at day precision for saving, while the labels below show
                        // only year and month.
                        mStartTime = FormatDateUtils.getYearMonthDayTime(mEducations.getJoin_at());
                        mEndTime = FormatDateUtils.getYearMonthDayTime(mEducations.getLeave_at());

                        binding.school.tvInfoValue.setText(bean.getEducations().get(0).getSchool());
                        binding.degree.tvInfoValue.setText(bean.getEducations().get(0).getEducation_value());
                        // Codes above 2 reveal the major row and fill it, and lower codes hide it,
                        // matching the rule the picker and Save apply.
                        if (bean.getEducations().get(0).getEducation() > 2) {
                            //大专以上 专业
                            binding.expertise.cslMenu.setVisibility(View.VISIBLE);
                            binding.expertise.tvInfoValue.setText(bean.getEducations().get(0).getMajor());
                        } else {
                            //大专以下学历： 专业隐藏
                            binding.expertise.cslMenu.setVisibility(View.GONE);
                        }
                        binding.joinSchoolTime.tvInfoValue.setText(FormatDateUtils.getYearMonthTime(bean.getEducations().get(0).getJoin_at()));
                        binding.exitSchoolTiem.tvInfoValue.setText(FormatDateUtils.getYearMonthTime(bean.getEducations().get(0).getLeave_at()));
                    }
                }
            }
        });
    }

    //新增教育经历结果
    private void addResumeExpResult(Resource<Integer> resource) {
        resource.handler(new OnCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // Clears the spinner shown by Save, then moves on to the work experience step;
                // this screen is not finished, so it stays on the back stack.
                cancelLoading();
                WorkExperienceActivity.show(getContext());
            }
        });
    }

    //编辑教育经历结果
    private void changeResumeExpResult(Resource<Object> resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Same follow-up as adding: hide the spinner and continue to the work experience
                // step.
                cancelLoading();
                WorkExperienceActivity.show(getContext());
            }
        });
    }
    //------------------------------------结束------------------------------------------------------
    /**
     * 返回结果监听
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the school editor and 2 the major editor, as passed to skipTo in
        // setListener; other codes or a cancelled result change nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // onActivityResult runs before onResume, so setting the flag here stops the reload
            // that follows from replacing the edited text with the server copy.
            isOnActivityResult = true;
            String content = data.getStringExtra("content");
            binding.school.tvInfoValue.setText(content);
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            isOnActivityResult = true;
            String content = data.getStringExtra("content");
            binding.expertise.tvInfoValue.setText(content);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the resume every time the screen comes back to the foreground; the result
        // arrives through the observer registered in initData.
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleInfo.tvRight1.setVisibility(View.VISIBLE);
        binding.includeTitle.tvInfoTitle.setText("教育经历");
        binding.includeTitle.tvInfoTitle2.setHint("详细的教育经历能为简历加分哦");
        binding.school.tvInfoName.setText("学校");
        binding.school.tvInfoValue.setHint("请填写学校名称");
        binding.degree.tvInfoName.setText("学历");
        binding.degree.tvInfoValue.setHint("请选择学历");
        binding.expertise.tvInfoName.setText("专业");
        binding.expertise.tvInfoValue.setHint("请填写所学专业");
        binding.joinSchoolTime.tvInfoName.setText("入学时间");
        binding.joinSchoolTime.tvInfoValue.setHint("请选择入学时间");
        binding.exitSchoolTiem.tvInfoName.setText("毕业时间");
        binding.exitSchoolTiem.tvInfoValue.setHint("请选择毕业时间");


        // Observers are bound to this activity's lifecycle, so results are delivered only while it
        // is active.
        mViewModel.getAddResumeExpLiveData().observe(this, resource -> addResumeExpResult(resource));
        mViewModel.getChangeResumeExpLiveData().observe(this, resource -> changeResumeExpResult(resource));
        mViewModel.getResumeLiveData().observe(this, resource -> populateResumeEducation(resource));
    }

    @Override
    public void loadData() {
        mViewModel.getResume();
    }

    @Override
    public void setListener() {
        binding.titleInfo.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Skips this step without saving and goes straight to the work experience screen.
        binding.titleInfo.tvRight1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WorkExperienceActivity.show(getContext());
            }
        });

        //保存
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String schoolName = binding.school.tvInfoValue.getText().toString();
                String degree = degreeCode;

                // Checks run in a fixed order and stop at the first failure with a toast: school
                // empty, degree empty, school longer than 100 characters, no entry date, no
                // graduation date.
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtils.showShort("请完善学校名称");
                    return;
                } else if (TextUtils.isEmpty(degree)) {
                    ToastUtils.showShort("请完善学历信息");
                    return;
                } else if (schoolName.length() > 100) {
                    ToastUtils.showShort("学校名称不能超过100个字");
                    return;
                } else if (TextUtils.isEmpty(mStartTime)) {
                    ToastUtils.showShort("请选择入学时间");
                    return;
                } else if (TextUtils.isEmpty(mEndTime)) {
                    ToastUtils.showShort("请选择毕业时间");
                    return;
                }
                LogUtils.v("mEducations : -----" + mEducations);
                // No loaded record means a new education is created; otherwise the loaded record
                // is changed by its id. In both branches the date order is checked before the
                // major.
                if (mEducations == null) {
                    // degreeCode is non-empty here because of the checks above. Codes above 2 need
                    // a major: code 3 with an empty major field stops with a toast, while code 2
                    // skips the field and sends null as the major.
                    if (Integer.parseInt(degreeCode) > 2) {   //大专以上
                        if (compareTime(mStartTime, mEndTime, "入学时间应该在毕业时间之前")) return;

                        String expertiseValue = binding.expertise.tvInfoValue.getText().toString();
                        if (TextUtils.isEmpty(expertiseValue)) {
                            ToastUtils.showShort("请选择专业");
                            return;
                        }
                        mViewModel.addResumeEdu(schoolName, degree, expertiseValue, mStartTime, mEndTime);
                    } else {
                        //非大专以上
                        if (compareTime(mStartTime, mEndTime, "入学时间应该在毕业时间之前")) return;
                        mViewModel.addResumeEdu(schoolName, degree, null, mStartTime, mEndTime);
                    }
                } else {
                    if (Integer.parseInt(degreeCode) > 2) {   //大专以上
                        if (compareTime(mStartTime, mEndTime, "入学时间应该在毕业时间之前")) return;

                        String expertiseValue = binding.expertise.tvInfoValue.getText().toString();
                        if (TextUtils.isEmpty(expertiseValue)) {
                            ToastUtils.showShort("请选择专业");
                            return;
                        }
                        mViewModel.changeResumeEdu(mEducations.getId(), schoolName, degree, expertiseValue, mStartTime, mEndTime);
                    } else {
                        //非大专以上
                        if (compareTime(mStartTime, mEndTime, "入学时间应该在毕业时间之前")) return;
                        mViewModel.changeResumeEdu(mEducations.getId(), schoolName, degree, null, mStartTime, mEndTime);
                    }
                }
                // Reached only after a request was sent; the matching result callback clears the
                // spinner.
                showLoading();
            }
        });

        //学校名称
        binding.school.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 routes the edited text back to the school field in
                // onActivityResult; the current value is passed so the editor opens prefilled.
                EditContentActivity.skipTo(EducateExperiencedActivity.this,
                        binding.school.tvInfoName.getText().toString(),
                        "教育经历" + "--" + binding.school.tvInfoName.getText().toString(),
                        binding.school.tvInfoValue.getText().toString(),
                        "请填写" + binding.school.tvInfoName.getText().toString(), 1);
            }
        });

        //专业名称
        binding.expertise.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 routes the result to the major field, with the current major
                // passed as the starting text.
                EditContentActivity.skipTo(EducateExperiencedActivity.this,
                        "专业名称",
                        "教育经历--专业名称",
                        binding.expertise.tvInfoValue.getText().toString(),
                        "请填写专业名称", 2);
            }
        });

        //学历
        binding.degree.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPicker picker = new OptionPicker(EducateExperiencedActivity.this);
                picker.setCanceledOnTouchOutside(true);
                picker.setTitle("请选择学历");

                //获取数据字典 然后赋值
                List<CodeValueBean> codeValues = SharedPreferencesUtils.getResultCodeTalbe().getData().get("CV00000004");

                // The picker shows the display values in the same order as the code table, so a
                // picked position indexes codeValues directly.
                List<String> codes = new ArrayList<>();
                for (int i = 0; i < codeValues.size(); i++) {
                    codes.add(codeValues.get(i).getValue());
                }
                picker.setData(codes);

                // Preselects the entry whose code equals the current degreeCode, or the first
                // entry when nothing matches.
                picker.setSelectedIndex(getSelectIndex(degreeCode,codeValues));

                picker.getTopLineView().setVisibility(View.VISIBLE);

                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(int position, Object item) {
                        String option = (String) item;
                        binding.degree.tvInfoValue.setText(option);
                        // The code is parsed and turned back into text, so degreeCode holds a
                        // plain integer string that Save can parse again.
                        degreeCode = Integer.parseInt(codeValues.get(position).getCode()) + "";
                        //专业
                        if (Integer.parseInt(degreeCode) > 2) {
                            //如果大专以上
                            binding.expertise.cslMenu.setVisibility(View.VISIBLE);
                        } else {
                            //如果小于大专
                            binding.expertise.cslMenu.setVisibility(View.GONE);
                        }
                    }
                });
                picker.show();
            }
        });

        // 入学时间
        binding.joinSchoolTime.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true selects the entry-date picker, which also receives today's year, month and
                // day; the graduation picker gets only its current value.
                showDatePicker(true, binding.joinSchoolTime.tvInfoName.getText().toString(), 0);
            }
        });

        //毕业时间
        binding.exitSchoolTiem.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(false, binding.exitSchoolTiem.tvInfoName.getText().toString(), 0);
            }
        });
        //监听注册成功并结束注册流程通知
        LiveEventBus.get(PersonalRegisterSuccessEndProcessEvent.class).observe(this, event -> onRegisterSuccess(event));
    }

    /**
     * 注册-结束注册流程，退出注册界面
     */
    private void onRegisterSuccess(PersonalRegisterSuccessEndProcessEvent personalRegisterSuccessEndProcessEvent) {
        // Closes this screen when the registration flow announces it is done; the subscription
        // made in setListener is bound to this activity's lifecycle.
        LogUtils.v("------3333333---------");
        finish();
    }

    /**
     * 判断2个时间的先后顺序，开始时间不早于结束时间时提示并返回 true
     */
    public boolean compareTime(String startTime, String endTime, String toastHint) {
        //入学时间和毕业时间比较
        if (endTime != null && TimeUtils.string2Millis(startTime+" 00:00:00") >= TimeUtils.string2Millis(endTime.concat(" 00:00:00"))) {
            // Each date gets a midnight time appended before it is turned into millis, so the same
            // day for both counts as out of order: the millis are equal, this toast shows and true
            // is returned. A null end date skips the check and returns false.
            ToastUtils.showShort(toastHint);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the position of the last item whose code equals currentContent, or 0 when
     * currentContent is empty or nothing matches; for example, codes 1, 2, 3 with "3" give 2.
     */
    public int getSelectIndex(String currentContent, List<CodeValueBean> items) {
        int index = 0;
        if (TextUtils.isEmpty(currentContent)) {
            return index;
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getCode().equals(currentContent)) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * 日期选择器
     */
    public void showDatePicker(boolean isStartDate, String pickerTittle, int leftRes) {
        DatePicker picker;
        if (isStartDate) {
            // The entry picker is prefilled from mStartTime and the graduation picker from
            // mEndTime, and each pick goes to its own apply method.
            picker = getDatePicker(pickerTittle, mStartTime, LocalDate.now().getYear(), LocalDate.now().getMonth().getValue(), LocalDate.now().getDayOfMonth());
            picker.setOnDatePickedListener((year, month, day) -> applyJoinDatePicked(year, month, day));
        } else {
            picker = getDatePicker(pickerTittle, mEndTime);
            picker.setOnDatePickedListener((year, month, day) -> applyExitDatePicked(year, month, day));
        }

        picker.show();
    }

    //修改入学时间后的回调
    private void applyJoinDatePicked(int year, int month, int day) {
        // The label shows year and month only, while mStartTime also keeps the day for saving and
        // for compareTime.
        binding.joinSchoolTime.tvInfoValue.setText(FormatDateUtils.getTime(year, month));
        mStartTime = FormatDateUtils.getTime(year, month, day);
    }

    //修改毕业时间后的回调
    private void applyExitDatePicked(int year, int month, int day) {
        // Same split as the entry date: the label shows year and month, and mEndTime keeps the
        // full day.
        binding.exitSchoolTiem.tvInfoValue.setText(FormatDateUtils.getTime(year, month));
        mEndTime = FormatDateUtils.getTime(year, month, day);
    }

    /**
     * Static forwarders that call the matching private method on the given activity.
     */
    static void applyJoinDatePicked(EducateExperiencedActivity activity, int year, int month, int day) {
        activity.applyJoinDatePicked(year, month, day);
    }

    static void applyExitDatePicked(EducateExperiencedActivity activity, int year, int month, int day) {
        activity.applyExitDatePicked(year, month, day);
    }

    static void onRegisterSuccess(EducateExperiencedActivity activity, PersonalRegisterSuccessEndProcessEvent event) {
        activity.onRegisterSuccess(event);
    }

    static void populateResumeEducation(EducateExperiencedActivity activity, Resource resource) {
        activity.populateResumeEducation(resource);
    }

    static void addResumeExpResult(EducateExperiencedActivity activity, Resource resource) {
        activity.addResumeExpResult(resource);
    }

    static void changeResumeExpResult(EducateExperiencedActivity activity, Resource resource) {
        activity.changeResumeExpResult(resource);
    }
}
