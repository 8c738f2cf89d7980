/*
 * Collects one work-experience entry during guided registration, prefills it from the first work
 * item in the user's resume, and saves it either as a new entry or as a change to that item. The
 * text fields are filled in EditContentActivity, whose results come back through onActivityResult
 * by request code. The two dates come from a wheel DatePicker through WorkExperienceDateListener
 * and the static entry points. Saving validates the form, calls the view model and shows a loading
 * state that the add or change success handler clears before opening MyAdvantageActivity. A
 * registration-success event closes this screen, first starting MainActivity when no running task
 * has it as its base.
 */
package com.zendetor.job.ui.my.person.guide_register;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.event.PersonalRegisterSuccessEndProcessEvent;
import com.zendetor.job.databinding.ActivityWorkExperienceBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.DatePicker;

import java.time.LocalDate;
import java.util.List;

public class WorkExperienceActivity extends BaseActivity<MainViewModel, ActivityWorkExperienceBinding> {

    /**
     * Holds the full year-month-day start date, kept apart from the year-month text shown on
     * screen. It is empty until a date is picked or loaded, and the save button rejects it while
     * empty.
     */
    private String mStartTime = "";
    /**
     * Same role as mStartTime, for the end date.
     */
    private String mEndTime = "";
    /**
     * Holds the first work entry of the loaded resume. While null, saving adds a new entry; once
     * set, saving changes this entry by its id.
     */
    private ResumeBean.Works mWorks;
    /**
     * Set once any edit screen returns text and never cleared, so later resume reloads stop
     * overwriting every form field, the dates included, although mWorks is still refreshed.
     */
    boolean isOnActivityResult=false;
    @Override
    public ActivityWorkExperienceBinding getViewBinding() {
        return ActivityWorkExperienceBinding.inflate(getLayoutInflater());
    }


    /**
     * Returns true when one of up to 20 running tasks has the given activity as its base activity.
     * If the class does not resolve to a component, it returns false without looking at tasks.
     */
    private boolean isExistMainActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(20);  //获取从栈顶开始往下查找的20个activity
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环
                }
            }
        }
        return flag;
    }

    // Entry points used by WorkExperienceObserver and WorkExperienceDateListener
    public static void onRegisterSuccess(WorkExperienceActivity activity, PersonalRegisterSuccessEndProcessEvent event) {
        activity.handleRegisterSuccess(event);
    }

    public static void applyStartDatePicked(WorkExperienceActivity activity, int year, int month, int day) {
        activity.setStartDate(year, month, day);
    }

    public static void applyEndDatePicked(WorkExperienceActivity activity, int year, int month, int day) {
        activity.setEndDate(year, month, day);
    }

    public static void addResumeExpResult(WorkExperienceActivity activity, Resource resource) {
        activity.handleAddResumeExp(resource);
    }

    public static void changeResumeExpResult(WorkExperienceActivity activity, Resource resource) {
        activity.handleChangeResumeExp(resource);
    }

    public static void populateResumeWork(WorkExperienceActivity activity, Resource resource) {
        activity.handleResume(resource);
    }

    /**
     * On a successful add, this clears the loading state shown by the save button and opens
     * MyAdvantageActivity. This screen is not finished, so it stays beneath the new one.
     */
    private void handleAddResumeExp(Resource resource) {
        resource.handler(new OnCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                cancelLoading();
                MyAdvantageActivity.show(getContext());
            }
        });
    }

    /**
     * Works the same way as handleAddResumeExp but for the change request; the success payload is
     * ignored.
     */
    private void handleChangeResumeExp(Resource resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                cancelLoading();
                MyAdvantageActivity.show(getContext());
            }
        });
    }

    private void handleResume(Resource resource) {
        resource.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean bean) {
                // Only the first work entry is used. A null bean or a missing or empty list leaves
                // mWorks and the form as they were.
                if (bean != null && bean.getWorks() != null && bean.getWorks().size() > 0) {
                    mWorks = bean.getWorks().get(0);
                    // Don't overwrite values the user has just edited
                    if (!isOnActivityResult) {
                        binding.companyName.tvInfoValue.setText(mWorks.getCompany());
                        binding.position.tvInfoValue.setText(mWorks.getJob());
                        binding.workContent.tvInfoValue.setText(mWorks.getContent());
                        binding.startTime.tvInfoValue.setText(FormatDateUtils.getYearMonthTime(mWorks.getJoin_at()));
                        binding.endTime.tvInfoValue.setText(FormatDateUtils.getYearMonthTime(mWorks.getLeave_at()));
                        // The labels show only year and month, while the stored strings keep the
                        // day for the save request, the picker's starting value and compareTime.
                        mStartTime = FormatDateUtils.getYearMonthDayTime(mWorks.getJoin_at());
                        mEndTime = FormatDateUtils.getYearMonthDayTime(mWorks.getLeave_at());
                    }
                }
            }
        });
    }

    /**
     * Reached through the registration-success event. It starts MainActivity only when
     * isExistMainActivity finds no task based on it, then finishes this screen in either case.
     */
    private void handleRegisterSuccess(PersonalRegisterSuccessEndProcessEvent event) {
        LogUtils.v("------44444444444---------");
        if (!isExistMainActivity(MainActivity.class)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * The label gets year and month only, while mStartTime keeps the full date so that compareTime
     * can order the two dates.
     */
    private void setStartDate(int year, int month, int day) {
        binding.startTime.tvInfoValue.setText(FormatDateUtils.getTime(year, month));
        mStartTime = FormatDateUtils.getTime(year, month, day);
    }

    private void setEndDate(int year, int month, int day) {
        binding.endTime.tvInfoValue.setText(FormatDateUtils.getTime(year, month));
        mEndTime = FormatDateUtils.getTime(year, month, day);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        binding.titleInfo.tvRight1.setVisibility(View.VISIBLE);
        binding.includeTitle.tvInfoTitle.setText("工作经历");
        binding.includeTitle.tvInfoTitle2.setText("工作经历是企业最关注的信息哦");
        binding.companyName.tvInfoName.setText("公司名称");
        binding.companyName.tvInfoValue.setHint("请填写公司名称");
        binding.position.tvInfoName.setText("职位");
        binding.position.tvInfoValue.setHint("请填写您的职位");
        binding.startTime.tvInfoName.setText("开始时间");
        binding.startTime.tvInfoValue.setHint("开始时间");
        binding.endTime.tvInfoName.setText("结束时间");
        binding.endTime.tvInfoValue.setHint("请选择结束时间");
        binding.workContent.tvInfoName.setText("工作内容");
        binding.workContent.tvInfoValue.setHint("详细描述您的工作内容");
        mViewModel.getAddResumeExpLiveData().observe(this,new WorkExperienceObserver(this,2));
        mViewModel.getChangeResumeExpLiveData().observe(this,new WorkExperienceObserver(this,3));
    }

    @Override
    public void loadData() {
        // Called from every onResume, so the resume is requested again whenever the screen comes
        // back to the front, including after an edit screen returns, and a new observer is
        // attached on each call.
        mViewModel.getResume();
        mViewModel.getResumeLiveData().observe(this,new WorkExperienceObserver(this,1));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1, 2 and 3 match those passed to EditContentActivity.skipTo for company
        // name, position and work content; other codes and non-OK results change nothing. Setting
        // the flag here matters because onResume, and with it the resume reload, runs after this
        // method, and would otherwise replace the returned text with the saved value.
        if (resultCode == RESULT_OK) {
            String content = data.getStringExtra("content");
            if (requestCode == 1) {
              isOnActivityResult=true;
                binding.companyName.tvInfoValue.setText(content);
            }else if (requestCode==2){
                isOnActivityResult=true;
                binding.position.tvInfoValue.setText(content);
            }else if (requestCode==3){
                isOnActivityResult=true;
                binding.workContent.tvInfoValue.setText(content);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void setListener() {
        binding.titleInfo.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Skips this step: opens MyAdvantageActivity without validating or saving the form.
        binding.titleInfo.tvRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAdvantageActivity.show(getContext());
            }
        });
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with a toast: the company name
                // must be present and match COMPANY_NAME_REGEX, the position must be present and
                // at most 50 characters, both dates must be set with start before end, and the
                // work content must be present and at most 1000 characters.
                String companyName = binding.companyName.tvInfoValue.getText().toString();
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.showShort("请填写公司名称");
                    return;
                }
                if (!companyName.matches(SystemConst.COMPANY_NAME_REGEX)) {
                    ToastUtils.showShort("企业名称应填写2-100个中文或英文");
                    return;
                }
                String position = binding.position.tvInfoValue.getText().toString();
                if (TextUtils.isEmpty(position)) {
                    ToastUtils.showShort("请填写职位名称");
                    return;
                } else if (position.length() > 50) {
                    ToastUtils.showShort("职位名称不能超过50个字");
                    return;
                }
                if (TextUtils.isEmpty(mStartTime)) {
                    ToastUtils.showShort("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(mEndTime)) {
                    ToastUtils.showShort("请选择结束时间");
                    return;
                }
                // compareTime returns true when the dates are out of order, which blocks saving;
                // it has already shown the toast.
                if (compareTime(mStartTime, mEndTime, "开始时间应该在结束时间之前")) {
                    return;
                }
                String workContent = binding.workContent.tvInfoValue.getText().toString();
                if (TextUtils.isEmpty(workContent)) {
                    ToastUtils.showShort("请填写工作内容");
                    return;
                } else if (workContent.length() > 1000) {
                    ToastUtils.showShort("工作内容不能超过1000个字");
                    return;
                }
                if (mWorks == null) {
                    mViewModel.addResumeWorks(companyName, position, mStartTime, mEndTime, workContent);
                } else {
                    mViewModel.changeResumeWorks(mWorks.getId(), companyName, position, mStartTime, mEndTime, workContent);
                }
                // The loading state is cleared only in the success callbacks of handleAddResumeExp
                // and handleChangeResumeExp.
                showLoading();
            }
        });
        binding.companyName.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current value is passed so the edit screen starts from it, and the final 1
                // is the request code that onActivityResult maps back to the company field.
                EditContentActivity.skipTo(WorkExperienceActivity.this, binding.companyName.tvInfoName.getText().toString(), "工作所在的" + binding.companyName.tvInfoName.getText().toString(),
                        binding.companyName.tvInfoValue.getText().toString(),
                        "请填写" + binding.companyName.tvInfoName.getText().toString(), 1);
            }
        });
        binding.position.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditContentActivity.skipTo(WorkExperienceActivity.this, "职位名称", "所做工作的" + binding.position.tvInfoName.getText().toString(),
                        binding.position.tvInfoValue.getText().toString(),
                        "请填写" + binding.position.tvInfoName.getText().toString(), 2);
            }
        });
        binding.startTime.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(true, binding.startTime.tvInfoName.getText().toString());
            }
        });
        binding.endTime.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(false, "结束时间");
            }
        });
        binding.workContent.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditContentActivity.skipTo(WorkExperienceActivity.this, binding.workContent.tvInfoName.getText().toString(), "所做工作的" + binding.workContent.tvInfoName.getText().toString(),
                        binding.workContent.tvInfoValue.getText().toString(),
                        "请填写" + binding.workContent.tvInfoName.getText().toString(), 3);
            }
        });
        // Observes the registration-success event through WorkExperienceObserver with kind 0.
        // Passing this activity as owner ties the subscription to this screen's lifecycle.
        LiveEventBus.get(PersonalRegisterSuccessEndProcessEvent.class).observe(this, new WorkExperienceObserver(this,0));
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, WorkExperienceActivity.class));
    }

    /**
     * Opens a picker seeded with the stored full date for the chosen side plus today's year, month
     * and day. The two branches differ only in that stored value and in the listener kind, 0 for
     * the start date and 1 for the end date.
     */
    public void showDatePicker(boolean start, String title) {
        if (start) {
            DatePicker picker = getDatePicker(title, mStartTime, LocalDate.now().getYear(), LocalDate.now().getMonth().getValue(), LocalDate.now().getDayOfMonth());
            picker.setOnDatePickedListener(new WorkExperienceDateListener(this,0));
            picker.show();
        } else {
            DatePicker picker = getDatePicker(title, mEndTime, LocalDate.now().getYear(), LocalDate.now().getMonth().getValue(), LocalDate.now().getDayOfMonth());
            picker.setOnDatePickedListener(new WorkExperienceDateListener(this,1));
            picker.show();
        }

    }

    /**
     * Returns true, after showing tips, when start is not strictly before end, so equal dates are
     * rejected too. For example, if both hold the same day, each string gains " 00:00:00", both
     * parse to the same millis through TimeUtils.string2Millis, and the >= test holds. A null end
     * skips the check and returns false.
     */
    public boolean compareTime(String start, String end, String tips) {
        if (end != null && TimeUtils.string2Millis(start + " 00:00:00") >= TimeUtils.string2Millis(end.concat(" 00:00:00"))) {
            ToastUtils.showShort(tips);
            return true;
        }
        return false;
    }
}
