/*
 * Collects two choices for a job seeker, work type and job status, each held as a code string and
 * picked from an OptionPicker fed by SystemConst lists. loadData asks for the resume, and values
 * already saved there fill the codes and labels. The button validates both codes and sends them
 * through changeResume; on success a profile-page launch (type 1) finishes, while the registration
 * guide opens EducateExperiencedActivity. The screen also closes when a
 * PersonalRegisterSuccessEndProcessEvent is posted.
 */
package com.zendetor.job.ui.my.person.guide_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.event.PersonalRegisterSuccessEndProcessEvent;
import com.zendetor.job.databinding.ActivityFindWorkTypeBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import java.util.HashMap;
import java.util.List;

/**
 * 求职类型：工作性质与求职状态，type 1 为"我的"页面进入（保存），否则为注册引导（下一步）
 */
public class FindWorkTypeActivity extends BaseActivity<MainViewModel, ActivityFindWorkTypeBinding> {

    /**
     * 1 when opened from the profile page, any other value for the registration guide; it decides
     * the button text, whether the skip button shows, and what follows a successful save.
     */
    private int mType;
    /**
     * Codes start empty, so save refuses to send until a choice is picked or loaded.
     */
    private String mWorkTypeCode = "";
    private String mJobTypeCode = "";

    public static void show(Context context) {
        show(context, 0);
    }

    public static void show(Context context, int type) {
        Intent intent = new Intent(context, FindWorkTypeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public ActivityFindWorkTypeBinding getViewBinding() {
        return ActivityFindWorkTypeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("type", 0);
        binding.includeTitle.tvInfoTitle.setText("求职类型");
        binding.includeTitle.tvInfoTitle2.setText("告诉我们您想找什么样的工作");
        binding.workType.tvInfoName.setText("工作性质");
        binding.workType.tvInfoValue.setHint("请选择工作性质");
        binding.jobType.tvInfoName.setText("求职状态");
        binding.jobType.tvInfoValue.setHint("请选择求职状态");
        if (mType == 1) {
            binding.button.setText("保存");
        } else {
            binding.titleInfo.tvRight1.setVisibility(View.VISIBLE);
        }
        mViewModel.getResumeLiveData().observe(this, new FindWorkTypeObserver(this, 0));
        mViewModel.getChangeResumeLiveData().observe(this, new FindWorkTypeObserver(this, 1));
        // MyAdvantageActivity posts this event when the guide ends, which closes this screen too.
        LiveEventBus.get(PersonalRegisterSuccessEndProcessEvent.class).observe(this, new FindWorkTypeObserver(this, 2));
    }

    @Override
    public void setListener() {
        // The button listener gets index 0 on the profile page and 1 in the guide.
        binding.button.setOnClickListener(new FindWorkTypeClickListener(this, mType == 1 ? 0 : 1));
        binding.titleInfo.ivLeft.setOnClickListener(new FindWorkTypeClickListener(this, 2));
        binding.titleInfo.tvRight1.setOnClickListener(new FindWorkTypeClickListener(this, 3));
        binding.workType.cslMenu.setOnClickListener(v -> showPicker("工作性质", SystemConst.getWorkTypeList(), mWorkTypeCode, 0));
        binding.jobType.cslMenu.setOnClickListener(v -> showPicker("求职状态", SystemConst.getWorkStateList(), mJobTypeCode, 1));
    }

    @Override
    public void loadData() {
        mViewModel.getResume();
    }

    private void showPicker(String title, List<CodeValueBean> list, String code, int kind) {
        OptionPicker picker = getOptionPicker(title);
        picker.setData(list);
        picker.setOnOptionPickedListener(new FindWorkTypeOptionPickedListener(this, kind));
        // The default position is the last entry whose code equals the current one, or 0 when none
        // matches; for codes "1","2","3" and current "2" the picker opens on index 1, and an empty
        // code opens on the first entry.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(code)) {
                index = i;
            }
        }
        picker.setDefaultPosition(index);
        picker.show();
    }

    private void save() {
        // Work type is checked before job status, so with both empty only the work type prompt
        // appears.
        if (TextUtils.isEmpty(mWorkTypeCode)) {
            ToastUtils.showShort("请选择工作性质");
            return;
        }
        if (TextUtils.isEmpty(mJobTypeCode)) {
            ToastUtils.showShort("请选择求职状态");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The fields are sent as integers, so each code must be a decimal string; Integer.parseInt
        // throws NumberFormatException otherwise.
        map.put("work_type", Integer.parseInt(mWorkTypeCode));
        map.put("job_instant", Integer.parseInt(mJobTypeCode));
        mViewModel.changeResume(map);
        // The loading shown here is cancelled in handleSaveResult's onCompleted.
        showLoading();
    }

    static void onSaveClick(FindWorkTypeActivity activity, View view) {
        activity.save();
    }

    /**
     * Same save as onSaveClick; what follows is chosen by mType in handleSaveResult, not by which
     * button was tapped.
     */
    static void onNextClick(FindWorkTypeActivity activity, View view) {
        activity.save();
    }

    static void onBackClick(FindWorkTypeActivity activity, View view) {
        activity.finish();
    }

    static void onSkipClick(FindWorkTypeActivity activity, View view) {
        // Skipping moves to the next guide step without saving and leaves this screen open.
        EducateExperiencedActivity.show(activity);
    }

    static void onWorkTypePicked(FindWorkTypeActivity activity, int position, Object item) {
        // The cast holds because showPicker only feeds CodeValueBean lists to the picker.
        CodeValueBean bean = (CodeValueBean) item;
        activity.mWorkTypeCode = bean.getCode();
        activity.binding.workType.tvInfoValue.setText(bean.getValue());
    }

    static void onJobTypePicked(FindWorkTypeActivity activity, int position, Object item) {
        CodeValueBean bean = (CodeValueBean) item;
        activity.mJobTypeCode = bean.getCode();
        activity.binding.jobType.tvInfoValue.setText(bean.getValue());
    }

    static void handleWorkTypeLoaded(FindWorkTypeActivity activity, Resource<ResumeBean> resource) {
        resource.handler(activity.new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                // A field is taken only when its display value is non-empty, so an unset field
                // keeps an empty code and stays unselected.
                if (!TextUtils.isEmpty(data.getWork_type_value())) {
                    activity.mWorkTypeCode = String.valueOf(data.getWork_type());
                    activity.binding.workType.tvInfoValue.setText(data.getWork_type_value());
                }
                if (!TextUtils.isEmpty(data.getJob_instant_value())) {
                    activity.mJobTypeCode = String.valueOf(data.getJob_instant());
                    activity.binding.jobType.tvInfoValue.setText(data.getJob_instant_value());
                }
            }
        });
    }

    static void handleSaveResult(FindWorkTypeActivity activity, Resource<Object> resource) {
        resource.handler(activity.new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Profile-page launches just close; the guide continues with the education step.
                if (activity.mType == 1) {
                    activity.finish();
                } else {
                    EducateExperiencedActivity.show(activity);
                }
            }

            @Override
            public void onCompleted() {
                activity.cancelLoading();
            }
        });
    }

    static void onRegisterSuccess(FindWorkTypeActivity activity, PersonalRegisterSuccessEndProcessEvent event) {
        activity.finish();
    }
}
