/*
 * Drives one resume form screen in three modes, chosen by the TYPE_INFO extra: basic personal
 * details, job intention, or a quick-register form that combines parts of both and can add one
 * work experience. initData shows the rows for the mode, registers LiveData observers on
 * MainViewModel and starts the first loads. Pickers, editor activities and onActivityResult write
 * the chosen codes into the m-prefixed fields and the matching row text. The button handler
 * validates the current mode and starts a chain of view-model calls. Their results arrive in
 * afterExpSaved and afterSaveResume, which either save a work experience, continue a guided
 * registration, or return RESULT_OK and finish. Static forwarders at the end expose the private
 * handlers to other code in the same package.
 */
package com.zendetor.job.ui.my.person.myresume.basic;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CustomerFieldBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.MediaBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.UploadImageBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.request.ResumeRequest;
import com.zendetor.job.databinding.ActivityBasicPersonInfoBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.login.RegisterActivity;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.ui.my.person.myresume.addexp.ResumeAddExpActivity;
import com.zendetor.job.ui.my.settings.ChangeAccountInfoActivity;
import com.zendetor.job.ui.person.select.MultiChooseActivity;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.photo.SelectPhotoUtils;
import com.zendetor.job.utils.picker.salary.SalaryPick;
import com.zendetor.job.utils.picker.salary.SalaryPickedListener;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.DatePicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import params.ParamsUtils;

public class BasicPersonInfoActivity extends BaseActivity<MainViewModel, ActivityBasicPersonInfoBinding> {

    /**
     * Bundle key under which skipTo stores the mode. initData reads it back into mType. With no
     * extras mType stays 0, which matches no case, so no mode-specific titles, visibility or
     * observers are applied.
     */
    public static final String TYPE_INFO = "infoType";
    /**
     * Mode values stored under TYPE_INFO. QUICK_REGISTER shows intention and basic rows together
     * and can add a work experience. BASIC_INFO edits personal details, privacy and custom fields.
     * JOB_INTENT edits only the intention rows.
     */
    public static final int QUICK_REGISTER = 1;
    public static final int BASIC_INFO = 2;
    public static final int JOB_INTENT = 3;
    /**
     * Shared static flag read in afterExpSaved. When it is true at the end of a save outside
     * guided registration, it is reset to false and the main screen is opened before this screen
     * finishes. Nothing in this class sets it to true.
     */
    public static boolean FAST_REGISTER_SUCCESS = false;

    /**
     * Request codes that onActivityResult dispatches on; each acts only when the result is
     * RESULT_OK. The position and address choosers are launched with the literals 5 and 6, which
     * equal REQUEST_POSITION and REQUEST_ADDRESS, so their results reach the matching branches.
     */
    public static final int REQUEST_NAME = 4;
    public static final int REQUEST_POSITION = 5;
    public static final int REQUEST_ADDRESS = 6;
    public static final int REQUEST_EXP_COMPANY = 8;
    public static final int REQUEST_EXP_POSITION = 9;
    public static final int REQUEST_EXP_CONTENT = 10;
    public static final int REQUEST_PHONE = 11;
    public static final int REQUEST_CUSTOM_TEXT = 12;

    /**
     * Mode read from TYPE_INFO. It selects the setup branch in initData and the validation branch
     * in the button handler. The name-change confirmation in onActivityResult also depends on it.
     */
    private int mType;
    /**
     * Id from the last successful avatar upload, or null until one succeeds. It is passed into the
     * ResumeRequest built by the BASIC_INFO save.
     */
    private String mAvatarId;
    /**
     * Display form of the salary range built in bindResumeJobExpect, for example "5K-10K". It is
     * only logged and shown, never sent.
     */
    private String mSalaryCode = "";
    /**
     * Full-number salary bounds sent as job_salary_from and job_salary_to. The unlimited choice in
     * the picker sets both to "0". They are null after loading a resume whose bounds were both -1.
     */
    private String mSalaryLow = "";
    private String mSalaryHigh = "";
    private String mName = "";
    /**
     * Code strings for picker-backed rows. Each picker callback and bindResume update a code
     * together with its row text. ResumeRequest is built from the codes, while most checks in
     * validation look at the row text.
     */
    private String mGenderCode = "";
    private String mBirthday = "";
    private String mEduCode = "";
    private String mWorkExpsCode = "";
    private String mPositionName = "";//职位名称

    /**
     * Ids from the position chooser: the left ids are sent as info_subarea and the right ids as
     * info_category. Both are passed back to MultiChooseActivity so it can preselect them.
     */
    private String mPositionLeftIds = "";//职位分类
    private String mPositionRightIds = "";//职位分类
    /**
     * Comma-separated region ids sent as job_region, with the matching names shown in the address
     * row. JOB_INTENT and QUICK_REGISTER validation require the names to be non-empty.
     */
    private String mJobAddressIds = "";
    private String mJobAddressNames = "";
    private String mMarriageCode = "";
    private String mPhone = "";
    private String mPrivacyCode = "";
    private String mJobTypeCode = "";
    private String mJobStateCode = "";

    /**
     * Work-experience values for QUICK_REGISTER, set by the editors and date pickers. They are
     * sent through addResumeWorks only when the experience block is visible. mExpStart and mExpEnd
     * hold full dates, while their rows show only year and month.
     */
    private String mExpCompany;
    private String mExpPosition;
    private String mExpStart;
    private String mExpEnd;
    private String mExpContent;
    /**
     * Basic-info request built at save time and kept here. submitChangeResume can then send it
     * after the custom fields have been stored.
     */
    private ResumeRequest mResumeRequest;

    /**
     * Custom field definitions from the server; null until bindCustomFields succeeds. bindResume
     * fills in their values, the editors change the entry at mCustomIndex, and the BASIC_INFO save
     * validates and sends them.
     */
    private List<CustomerFieldBean> mCustomerFieldBeans;
    private BinderAdapter mCustomFieldAdapter;
    /**
     * Adapter position of the custom field last clicked. Both the text editor result and
     * applyCustomField write into the field at this index.
     */
    private int mCustomIndex;

    /**
     * Opens this screen for a result in the given mode; the fragment overload below does the same
     * from a fragment.
     */
    public static void skipTo(BaseActivity activity, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_INFO, type);
        activity.skipIntentForResult(BasicPersonInfoActivity.class, bundle, requestCode);
    }

    public static void skipTo(BaseFragment fragment, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_INFO, type);
        fragment.skipIntentForResult(BasicPersonInfoActivity.class, bundle, requestCode);
    }

    @Override
    public ActivityBasicPersonInfoBinding getViewBinding() {
        return ActivityBasicPersonInfoBinding.inflate(getLayoutInflater());
    }

    /**
     * Reads the mode and labels every row, including rows the mode will hide. It then sets up the
     * custom-field list and, per mode, the row visibility, titles, button text, observers and
     * first requests. The avatar-upload observer and both save-result observers are registered
     * after the switch, so they exist in every mode.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mType = extras.getInt(TYPE_INFO);
        }
        binding.avatar.tvInfoAvatar.setText("您的头像");
        binding.avatar.tvInfoAvatarTips.setText("真实照片更容易提升求职成功率");
        binding.expectPosition.tvInfoName.setText("期望职位");
        binding.expectPosition.tvInfoValue.setHint("请选择期望职位");

        binding.expectSalary.tvInfoName.setText("期望薪资");
        binding.expectSalary.tvInfoValue.setHint("请选择期望薪资");

        binding.jobAddress.tvInfoName.setText("工作地点");
        binding.jobAddress.tvInfoValue.setHint("请选择期望工作地点");

        binding.jobType.tvInfoName.setText("工作性质");
        binding.jobType.tvInfoValue.setHint("请选择工作性质");

        binding.jobState.tvInfoName.setText("当前状态");
        binding.jobState.tvInfoValue.setHint("请选择当前状态");

        binding.name.tvInfoName.setText("您的姓名");
        binding.name.tvInfoValue.setHint("请输入姓名");

        binding.gender.tvInfoName.setText("性别");
        binding.gender.tvInfoValue.setHint("请选择性别");

        binding.birthday.tvInfoName.setText("出生日期");
        binding.birthday.tvInfoValue.setHint("请选择出生日期");

        binding.education.tvInfoName.setText("最高学历");
        binding.education.tvInfoValue.setHint("请选择最高学历");

        binding.marriage.tvInfoName.setText("婚姻状况");
        binding.marriage.tvInfoValue.setHint("请选择婚姻状况");

        binding.jobExperience.tvInfoName.setText("工作经验");
        binding.jobExperience.tvInfoValue.setHint("请选择工作经验");

        binding.phone.tvInfoName.setText("手机号码");
        binding.phone.tvInfoValue.setHint("请设置手机号");

        binding.privacy.tvInfoName.setText("隐私状态");
        binding.privacy.tvInfoValue.setHint("请选择隐私状态");

        mCustomFieldAdapter = new BinderAdapter();
        mCustomFieldAdapter.addItemBinder(CustomerFieldBean.class, new CustomFieldEditBinder());
        binding.rlCustom.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rlCustom.setAdapter(mCustomFieldAdapter);
        // In BASIC_INFO the resume is requested only after the custom-field list arrives, in
        // bindCustomFields, because bindResume iterates mCustomerFieldBeans.
        switch (mType) {
            case BASIC_INFO:
                binding.tvInfoTitle.setText("完善基本信息");
                binding.tvInfoTitle2.setText("请填写您的基本信息");
                binding.avatar.cslInfoAvatar.setVisibility(View.VISIBLE);
                binding.expectPosition.cslMenu.setVisibility(View.GONE);
                binding.expectSalary.cslMenu.setVisibility(View.GONE);
                binding.jobAddress.cslMenu.setVisibility(View.GONE);
                binding.jobType.cslMenu.setVisibility(View.GONE);
                binding.jobState.cslMenu.setVisibility(View.GONE);
                binding.name.cslMenu.setVisibility(View.VISIBLE);
                binding.gender.cslMenu.setVisibility(View.VISIBLE);
                binding.birthday.cslMenu.setVisibility(View.VISIBLE);
                binding.education.cslMenu.setVisibility(View.VISIBLE);
                // The marriage row appears only when this config flag is on; the save checks
                // marriage only while the row is visible.
                if (SystemConst.getConfig().isEnable_show_resume_marital_status()) {
                    binding.marriage.cslMenu.setVisibility(View.VISIBLE);
                } else {
                    binding.marriage.cslMenu.setVisibility(View.GONE);
                }
                binding.jobExperience.cslMenu.setVisibility(View.VISIBLE);
                binding.phone.cslMenu.setVisibility(View.VISIBLE);
                binding.rlCustom.setVisibility(View.VISIBLE);
                binding.privacy.cslMenu.setVisibility(View.VISIBLE);
                // During guided registration (config register_guide equal to 1 and
                // RegisterActivity.GUIDE_REGISTER set), the button reads "next" and the title's
                // right item stays visible. Otherwise the button reads "save" and that item is
                // hidden.
                if (SystemConst.getConfig().getRegister_guide() == 1 && RegisterActivity.GUIDE_REGISTER) {
                    binding.button.setText("下一步");
                } else {
                    binding.titleInfo.tvRight1.setVisibility(View.GONE);
                    binding.button.setText("保存");
                }
                // Observers are attached before the requests. Two chains start here:
                // getCustomerFieldList leads to bindCustomFields, then getResume, then bindResume;
                // getUserInfo leads to bindUserInfo, which sets hasRealName.
                mViewModel.getUserInfoLiveData().observe(this, this::bindUserInfo);
                mViewModel.getCustomFieldListLiveData().observe(this, this::bindCustomFields);
                // A successful custom-field update leads to submitChangeResume, so in BASIC_INFO
                // the basic resume fields are sent only after the custom fields are stored.
                mViewModel.getUpdateCustomFieldLiveData().observe(this, this::submitChangeResume);
                mViewModel.getResumeLiveData().observe(this, this::bindResume);
                mViewModel.getCustomerFieldList();
                //获取用户个人信息
                mViewModel.getUserInfo();
                break;
            case JOB_INTENT:
                binding.tvInfoTitle.setText("想找什么样的工作？");
                binding.tvInfoTitle2.setText("通过这些条件推荐更适合的工作给您");
                binding.avatar.cslInfoAvatar.setVisibility(View.GONE);
                binding.expectPosition.cslMenu.setVisibility(View.VISIBLE);
                binding.expectSalary.cslMenu.setVisibility(View.VISIBLE);
                binding.jobAddress.cslMenu.setVisibility(View.VISIBLE);
                binding.jobType.cslMenu.setVisibility(View.VISIBLE);
                binding.jobState.cslMenu.setVisibility(View.VISIBLE);
                binding.name.cslMenu.setVisibility(View.GONE);
                binding.gender.cslMenu.setVisibility(View.GONE);
                binding.birthday.cslMenu.setVisibility(View.GONE);
                binding.education.cslMenu.setVisibility(View.GONE);
                binding.marriage.cslMenu.setVisibility(View.GONE);
                binding.jobExperience.cslMenu.setVisibility(View.GONE);
                binding.phone.cslMenu.setVisibility(View.GONE);
                binding.privacy.cslMenu.setVisibility(View.GONE);

                if (SystemConst.getConfig().getRegister_guide() == 1 && RegisterActivity.GUIDE_REGISTER) {
                    binding.button.setText("下一步");
                } else {
                    binding.button.setText("保存");
                    binding.titleInfo.tvRight1.setVisibility(View.GONE);
                }
                MyThemeUtils.setButtonBackground(binding.button);
                // In this mode the resume goes only to bindResumeJobExpect, which fills the
                // intention rows and codes.
                mViewModel.getResumeLiveData().observe(this, this::bindResumeJobExpect);
                mViewModel.getResume();
                break;
            case QUICK_REGISTER:
                // Narrows the form with 30dp guidelines on both sides in the quick-register
                // layout.
                binding.glLeft.setGuidelineBegin(DensityUtil.dp2px(getContext(), 30));
                binding.glRight.setGuidelineEnd(DensityUtil.dp2px(getContext(), 30));

                binding.tvInfoTitle.setText("完善基本信息");
                binding.tvInfoTitle2.setText("请填写您的基本信息");
                binding.avatar.cslInfoAvatar.setVisibility(View.GONE);
                binding.expectPosition.cslMenu.setVisibility(View.VISIBLE);
                binding.expectSalary.cslMenu.setVisibility(View.VISIBLE);
                binding.jobAddress.cslMenu.setVisibility(View.VISIBLE);
                binding.jobType.cslMenu.setVisibility(View.GONE);
                binding.jobState.cslMenu.setVisibility(View.GONE);
                binding.name.cslMenu.setVisibility(View.VISIBLE);
                binding.gender.cslMenu.setVisibility(View.VISIBLE);
                binding.birthday.cslMenu.setVisibility(View.VISIBLE);
                binding.education.cslMenu.setVisibility(View.VISIBLE);
                binding.marriage.cslMenu.setVisibility(View.GONE);
                binding.jobExperience.cslMenu.setVisibility(View.VISIBLE);
                binding.phone.cslMenu.setVisibility(View.GONE);
                binding.privacy.cslMenu.setVisibility(View.GONE);

                // Labels for the work-experience block. Whether the block is shown is decided
                // later, in applyWorkExp.
                binding.exp.expCompany.tvInfoName.setText("公司名称");
                binding.exp.expCompany.tvInfoValue.setHint("请填写公司名称");
                binding.exp.expPosition.tvInfoName.setText("职位名称");
                binding.exp.expPosition.tvInfoValue.setHint("请填写职位名称");
                binding.exp.expStart.tvInfoName.setText("开始时间");
                binding.exp.expStart.tvInfoValue.setHint("请选择开始时间");
                binding.exp.expEnd.tvInfoName.setText("结束时间");
                binding.exp.expEnd.tvInfoValue.setHint("请选择结束时间");
                binding.exp.expContent.tvInfoName.setText("工作内容");
                binding.exp.expContent.tvInfoValue.setHint("请填写工作内容");

                binding.button.setText("注册");

                // Quick register loads only the dictionary into SystemConst. No resume is
                // requested, so every row starts empty.
                getDictDatas();

                break;
        }
        // On a successful upload, shows the returned URL as a circle-cropped avatar and keeps the
        // returned id for the next BASIC_INFO save.
        mViewModel.getUploadImageLiveData().observe(this, new Observer<Resource<UploadImageBean>>() {
            @Override
            public void onChanged(Resource<UploadImageBean> uploadImageBeanResource) {

                uploadImageBeanResource.handler(new OnCallback<UploadImageBean>() {
                    @Override
                    public void onSuccess(UploadImageBean data) {
                        Glide.with(getContext()).load(data.getUrl()).apply(new RequestOptions().circleCrop()).into(binding.avatar.ivInfoAvatar);//头像
                        mAvatarId = data.getId();
                    }
                });

            }
        });

        // Resume saves from every mode report to afterExpSaved, and the work-experience save
        // reports to afterSaveResume.
        mViewModel.getChangeResumeLiveData().observe(this, this::afterExpSaved);
        mViewModel.getAddResumeExpLiveData().observe(this, this::afterSaveResume);
    }

    // Shortens a salary amount to the "K" form, e.g. 5000 -> 5K
    private String getSalaryMini(String key) {
        // The longest run of zeros is checked first. "10000" has no "00000" but has "0000", so it
        // becomes "10K". Checking "000" first would have turned it into "1K0". "100000" becomes
        // "100K" and "5000" becomes "5K". Values without three zeros in a row, such as "0" or
        // "1500", come back unchanged.
        if (key.contains("00000")) {
            return key.replace("00000", "00K");
        } else if (key.contains("0000")) {
            return key.replace("0000", "0K");
        } else if (key.contains("000")) {
            return key.replace("000", "K");
        }
        return key;
    }

    /**
     * Starts the dictionary request and then observes its LiveData. A LiveData hands its latest
     * value to a newly active observer, so a result that arrives before the observer is attached
     * is still delivered to saveDictData.
     */
    private void getDictDatas() {
        mViewModel.getDict();
        mViewModel.getDictBeanLiveData().observe(this, this::saveDictData);
    }

    /**
     * On success replaces the dictionary held in SystemConst with the loaded one.
     */
    private void saveDictData(Resource<DictBean> resource) {
        resource.handler(new OnCallback<DictBean>() {
            @Override
            public void onSuccess(DictBean data) {
                SystemConst.setDict(data);
            }
        });
    }

    /**
     * hasRealName becomes true only when real_name_auth is exactly 1. onActivityResult uses it to
     * decide whether renaming needs a confirmation.
     */
    private void bindUserInfo(Resource<UserInfoBean> resource) {
        resource.handler(new OnCallback<UserInfoBean>() {

            @Override
            public void onSuccess(UserInfoBean data) {
                hasRealName = data.getReal_name_auth() == 1;
            }
        });
    }

    private boolean hasRealName;

    /**
     * Stores the definitions and only then requests the resume. This ordering lets bindResume fill
     * the fields without finding the list null.
     */
    private void bindCustomFields(Resource<List<CustomerFieldBean>> listResource) {
        //获取自定义项
        listResource.handler(new OnCallback<List<CustomerFieldBean>>() {

            @Override
            public void onSuccess(List<CustomerFieldBean> data) {
                mCustomerFieldBeans = data;
                mViewModel.getResume();
            }
        });
    }

    /**
     * Runs after updateCustomField succeeds and sends the ResumeRequest prepared by the button
     * handler. The result of that send arrives in afterExpSaved.
     */
    private void submitChangeResume(Resource<Object> objectResource) {
        objectResource.handler(new OnCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                mViewModel.changeResume(mResumeRequest);
            }
        });
    }

    private ResumeBean mResumeBean;

    /**
     * Copies the loaded resume into the BASIC_INFO rows and code fields. The bean is kept for
     * getCustomFieldValue and for the name comparison in onActivityResult. getResume is called
     * again after a phone change, so this also refreshes an already filled form.
     */
    private void bindResume(Resource<ResumeBean> resource) {
        //获取简历
        resource.handler(new OnCallback<ResumeBean>() {

            @Override
            public void onSuccess(ResumeBean data) {
                mResumeBean = data;
                binding.avatar.ivInfoAvatar.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(data.getUser_photo().getUrl()).apply(new RequestOptions().circleCrop()).into(binding.avatar.ivInfoAvatar);//头像
                mName = data.getName();
                binding.name.tvInfoValue.setText(mName);
                // Gender 0 is treated as not set. The code and row stay as they were, and the save
                // then asks the user to choose.
                if (data.getGender()!=0) {
                    mGenderCode = String.valueOf(data.getGender());
                    binding.gender.tvInfoValue.setText(SystemConst.getGenderName(data.getGender()));
                }
                mBirthday = data.getBirthday();
                binding.birthday.tvInfoValue.setText(mBirthday);
                mEduCode = String.valueOf(data.getEdu());
                binding.education.tvInfoValue.setText(data.getEdu_value());
                mMarriageCode = String.valueOf(data.getMarriage());
                binding.marriage.tvInfoValue.setText(data.getMarriage_value());
                mWorkExpsCode = String.valueOf(data.getWork_exp());
                binding.jobExperience.tvInfoValue.setText(data.getWork_exp_value());
                mPhone = data.getPhone();
                binding.phone.tvInfoValue.setText(mPhone);
                // The edit link appears only when a phone number exists. Tapping the row itself
                // opens the phone screen only while the number is empty.
                if (!TextUtils.isEmpty(mPhone)) {
                    binding.phone.tvInfoEdit.setVisibility(View.VISIBLE);
                } else {
                    binding.phone.tvInfoEdit.setVisibility(View.GONE);
                }
                // When the server defines no custom fields, the list is hidden. The save then
                // skips custom-field validation and the updateCustomField step, and calls
                // changeResume directly.
                if (mCustomerFieldBeans.size() > 0) {
                    for (CustomerFieldBean bean : mCustomerFieldBeans) {
                        bean.setValue(getCustomFieldValue(bean.getKey()));
                    }
                    mCustomFieldAdapter.setList(mCustomerFieldBeans);
                    binding.rlCustom.setVisibility(View.VISIBLE);
                } else {
                    binding.rlCustom.setVisibility(View.GONE);
                }
                mPrivacyCode = String.valueOf(data.getPrivacy());
                binding.privacy.tvInfoValue.setText(SystemConst.getPrivacyName(data.getPrivacy()));
            }
        });
    }

    /**
     * Maps the keys custom_field_1 to custom_field_10 to the matching resume getters; any other
     * key yields "". Reads mResumeBean, so it is only valid once bindResume has stored a resume.
     */
    public String getCustomFieldValue(String key) {
        switch (key) {
            case "custom_field_1":
                return mResumeBean.getCustom_field_1();
            case "custom_field_2":
                return mResumeBean.getCustom_field_2();
            case "custom_field_3":
                return mResumeBean.getCustom_field_3();
            case "custom_field_4":
                return mResumeBean.getCustom_field_4();
            case "custom_field_5":
                return mResumeBean.getCustom_field_5();
            case "custom_field_6":
                return mResumeBean.getCustom_field_6();
            case "custom_field_7":
                return mResumeBean.getCustom_field_7();
            case "custom_field_8":
                return mResumeBean.getCustom_field_8();
            case "custom_field_9":
                return mResumeBean.getCustom_field_9();
            case "custom_field_10":
                return mResumeBean.getCustom_field_10();
        }
        return "";
    }

    /**
     * Returns the position of the last entry whose code equals the given code, or 0 when none
     * match or the list is empty, so the picker then opens on the first option. Example: with
     * codes "1","2","3" and code "2" it returns 1; with an empty code it returns 0.
     */
    public int getSelectIndex(String code, List<CodeValueBean> list) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(code)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Fills the JOB_INTENT rows from the resume: positions, salary, regions, work type and current
     * state.
     */
    private void bindResumeJobExpect(Resource<ResumeBean> resource) {
        //简历求职意向
        resource.handler(new OnCallback<ResumeBean>() {

            @Override
            public void onSuccess(ResumeBean data) {

                //填写意向信息
                mPositionLeftIds = data.getInfo_subarea();
                mPositionRightIds = data.getInfo_category();
                // Joins the category names with commas onto the current mPositionName. Starting
                // from "", names A and B give "A,B".
                for (ResumeBean.InfoCateforyArrObj bean : data.getInfoCateforyArrObj()) {
                    if (TextUtils.isEmpty(mPositionName)) {
                        mPositionName = mPositionName + bean.getName();
                    } else {
                        mPositionName = mPositionName + "," + bean.getName();
                    }
                }
                binding.expectPosition.tvInfoValue.setText(mPositionName);
                // Both bounds at -1 means unlimited. The row shows the unlimited label and both
                // bounds become null.
                if (data.getJob_salary_from() == -1 && data.getJob_salary_to() == -1) {
                    mSalaryCode = "";
                    mSalaryLow = null;
                    mSalaryHigh = null;
                    binding.expectSalary.tvInfoValue.setText("不限");
                } else {
                    // Example trace: from 5000 and to 10000 become "5K" and "10K", the row shows
                    // "5K-10K", and the bounds return to "5000" and "10000". From -1 and to 8000
                    // become "0" and "8K", the row shows "0-8K", and the bounds end as "0" and
                    // "8000".
                    mSalaryLow = String.valueOf(data.getJob_salary_from());
                    mSalaryHigh = String.valueOf(data.getJob_salary_to());
                    if (mSalaryLow.equals("-1") || mSalaryLow.equals("-2")) {
                        mSalaryLow = "0";
                    }
                    if (mSalaryHigh.equals("-1") || mSalaryHigh.equals("-2")) {
                        mSalaryHigh = "0";
                    }
                    mSalaryLow = getSalaryMini(mSalaryLow);
                    mSalaryHigh = getSalaryMini(mSalaryHigh);
                    // When both bounds normalize to "0", for example -2 and -1, the row shows the
                    // unlimited label and both bounds stay "0".
                    if (!mSalaryLow.equals("0") || !mSalaryHigh.equals("0")) {
                        mSalaryCode = mSalaryLow + "-" + mSalaryHigh;
                    } else {
                        mSalaryCode = "不限";
                    }
                    // Turns the K form back into the full number that is sent, for example "100K"
                    // becomes "100000". A bound without K, such as "0", is kept as is.
                    if (mSalaryLow.contains("K")) {
                        String salaryLowNum = mSalaryLow.replace("K", "");
                        mSalaryLow = salaryLowNum + "000";
                    }
                    if (mSalaryHigh.contains("K")) {
                        String salaryHighNum = mSalaryHigh.replace("K", "");
                        mSalaryHigh = salaryHighNum + "000";
                    }
                    LogUtils.d("onSuccess: " + mSalaryCode);
                    binding.expectSalary.tvInfoValue.setText(mSalaryCode);
                }
                // Region ids and their names from SystemConst are joined with commas in the same
                // order. The row text is rewritten on each pass and ends with the full list.
                if (data.getJob_regions() != null) {
                    for (int locationId : data.getJob_regions()) {
                        if (TextUtils.isEmpty(mJobAddressIds)) {
                            mJobAddressIds = mJobAddressIds + locationId;
                            mJobAddressNames = mJobAddressNames + SystemConst.getResumeRegionName(locationId);
                        } else {
                            mJobAddressIds = mJobAddressIds + "," + locationId;
                            mJobAddressNames = mJobAddressNames + "," + SystemConst.getResumeRegionName(locationId);
                        }
                        binding.jobAddress.tvInfoValue.setText(mJobAddressNames);
                    }
                }

                mJobTypeCode = String.valueOf(data.getWork_type());
                binding.jobType.tvInfoValue.setText(data.getWork_type_value());
                // A job_instant of -1 means unset. The row stays empty and the save asks the user
                // to choose.
                if (data.getJob_instant() != -1) {
                    mJobStateCode = String.valueOf(data.getJob_instant());
                    binding.jobState.tvInfoValue.setText(data.getJob_instant_value());
                }
            }
        });
    }

    /**
     * Handles the result of every changeResume call. If the experience block is visible, it next
     * saves the experience. In guided registration it moves to the next step. Otherwise it returns
     * RESULT_OK.
     */
    private void afterExpSaved(Resource<Object> objectResource) {
        objectResource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The block can be visible only in QUICK_REGISTER, after a work experience other
                // than "0" or "200" was picked. The experience is then saved and its result goes
                // to afterSaveResume.
                if (binding.exp.cslExp.getVisibility() == View.VISIBLE) {
                    LogUtils.v("111111111111-11111111111");
                    mViewModel.addResumeWorks(mExpCompany, mExpPosition, mExpStart, mExpEnd, mExpContent);
                } else {
                    LogUtils.v("222222222-22222222222222");
                    if (SystemConst.getConfig().getRegister_guide() == 1 && RegisterActivity.GUIDE_REGISTER) {
                        LogUtils.v("3333333333333----33333");
                        // When RegisterActivity.TO_EDU is already set, the flow continues to
                        // ResumeAddExpActivity and this screen closes. Otherwise the flag is set
                        // and this screen is opened again in JOB_INTENT mode with request code 1,
                        // while the current instance stays open.
                        if (RegisterActivity.TO_EDU) {
                            ResumeAddExpActivity.skipTo(BasicPersonInfoActivity.this, 2, 2);
                            finish();
                        } else {
                            RegisterActivity.TO_EDU = true;
                            skipTo(BasicPersonInfoActivity.this, BasicPersonInfoActivity.JOB_INTENT, 1);
                        }
                    } else {
                        LogUtils.e("44444444444444444444444444444444444");
                        // Outside guided registration, a pending fast-register flag is cleared and
                        // the main screen is opened. Then RESULT_OK is set and the screen
                        // finishes.
                        if (FAST_REGISTER_SUCCESS) {
                            FAST_REGISTER_SUCCESS = false;
                            MainActivity.skipToNoNewTask(getContext(), 1001);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // with a work experience the button is re-enabled after the experience is saved
                if (binding.exp.cslExp.getVisibility() != View.VISIBLE) {
                    binding.button.setEnabled(true);
                }
            }

        });
    }

    /**
     * Ends the quick-register flow once the work experience is saved: sets RESULT_OK and finishes.
     * onCompleted re-enables the button that the quick-register save disabled.
     */
    private void afterSaveResume(Resource<Integer> integerResource) {
        integerResource.handler(new OnCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                binding.button.setEnabled(true);
            }
        });


    }

    /**
     * Left empty; all loading for this screen is started from initData.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        // Back closes the screen without setting a result. The result can already be RESULT_OK if
        // a phone change returned earlier.
        binding.titleInfo.ivLeft.setOnClickListener(v -> finish());
        binding.avatar.cslInfoAvatar.setOnClickListener(v -> {
            // The album is opened directly only when both storage read and write permissions are
            // held. Otherwise a banner is shown while PermissionX requests them.
            if (PermissionX.isGranted(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionX.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                selectAlbumPicture();
            } else {
                binding.llRequestPermission.setVisibility(View.VISIBLE);
                PermissionBuilder permissionRequest = PermissionX.init(this).permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                );
                // PermissionX shows the reason dialog before the system prompt. The
                // forward-to-settings dialog is used for permissions the system will no longer
                // prompt for.
                permissionRequest.explainReasonBeforeRequest = true;
                permissionRequest.explainReasonCallback = (scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "修改头像需要获取相册的读取权限，请允许获取相册的读取权限", "确定");
                permissionRequest.forwardToSettingsCallback = (scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "修改头像需要获取相册的读取权限，请前往设置打开读取权限", "确定");
                // The banner is hidden whatever the outcome, and the album opens only when every
                // requested permission was granted.
                permissionRequest.request((allGranted, grantedList, deniedList) -> {
                    binding.llRequestPermission.setVisibility(View.GONE);
                    if (allGranted) {
                        selectAlbumPicture();
                    }
                });
            }
        });
        binding.expectPosition.cslMenu.setOnClickListener(v -> {
            // Passes the current left and right ids so the chooser can preselect them; the result
            // returns under REQUEST_POSITION.
            MultiChooseActivity.skipTo(BasicPersonInfoActivity.this, 1, mPositionLeftIds, mPositionRightIds, 5);
        });
        // Opens the salary picker. Its callback overwrites the bounds and the row text.
        binding.expectSalary.cslMenu.setOnClickListener(v -> {
            SalaryPick pick = new SalaryPick(BasicPersonInfoActivity.this);
            pick.setOnCarPlatePickedListener(new SalaryPickedListener() {
                @Override
                public void onSalaryPicked(String province, String letter) {
                    LogUtils.v("province : " + province + "   letter:" + letter);
                    // The unlimited choice sets both bounds to "0".
                    if (province.equals("不限")) {
                        mSalaryLow = "0";
                        mSalaryHigh = "0";
                        binding.expectSalary.tvInfoValue.setText("不限");
                    } else {
                        // Only the first label is checked for K, and both labels are converted the
                        // same way. Example: "8K" and "12K" give "8000" and "12000", with the row
                        // showing "8K-12K". A first label without K leaves the previous bounds
                        // unchanged while the row still shows the new text.
                        if (province.contains("K")) {
                            String salaryLowNum = province.replace("K", "");
                            mSalaryLow = salaryLowNum + "000";
                            String salaryHighNum = letter.replace("K", "");
                            mSalaryHigh = salaryHighNum + "000";
                        }
                        LogUtils.v("mSalaryLow : " + mSalaryLow + "   mSalaryHigh:" + mSalaryHigh);
                        binding.expectSalary.tvInfoValue.setText(province + "-" + letter);
                    }
                }
            });
            pick.show();
        });
        binding.jobAddress.cslMenu.setOnClickListener(v -> {
            // Passes the current region ids for preselection; the result returns under
            // REQUEST_ADDRESS.
            MultiChooseActivity.skipTo(BasicPersonInfoActivity.this, 2, mJobAddressIds, 6);
        });
        // Every option picker below works the same way: it loads a code/value list, attaches an
        // apply callback and opens on the entry for the current code found by getSelectIndex.
        binding.jobType.cslMenu.setOnClickListener(v -> {
            //选择工作性质
            List<CodeValueBean> list = SystemConst.getWorkTypeList();
            OptionPicker picker = getOptionPicker("工作性质");
            picker.setData(list);
            picker.setOnOptionPickedListener(this::applyJobType);
            picker.setDefaultPosition(getSelectIndex(mJobTypeCode, list));
            picker.show();
        });
        binding.jobState.cslMenu.setOnClickListener(v -> {
            //选择当前状态
            List<CodeValueBean> list = SystemConst.getWorkStateList();
            OptionPicker picker = getOptionPicker("当前状态");
            picker.setData(list);
            picker.setOnOptionPickedListener(this::applyJobState);
            picker.setDefaultPosition(getSelectIndex(mJobStateCode, list));
            picker.show();
        });
        // The current name is passed as the initial text, and the result returns under
        // REQUEST_NAME.
        binding.name.cslMenu.setOnClickListener(v -> {
            EditContentActivity.skipTo(BasicPersonInfoActivity.this, "您的姓名", "请输入2-20个汉字或者\"·\"", mName, "请输入姓名", REQUEST_NAME);
        });
        binding.gender.cslMenu.setOnClickListener(v -> {
            List<CodeValueBean> list = SystemConst.getGenderList(true);
            OptionPicker picker = getOptionPicker("选择性别");
            picker.setData(list);
            picker.setOnOptionPickedListener(this::applyGender);
            picker.setDefaultPosition(getSelectIndex(mGenderCode, list));
            picker.show();
        });
        // Opens the birthday picker starting from the current mBirthday; the picked date goes to
        // applyBirthday.
        binding.birthday.cslMenu.setOnClickListener(v -> {
            DatePicker picker = getBirthdayPicker("出生日期", mBirthday);
            picker.setOnDatePickedListener(this::applyBirthday);
            picker.show();
        });
        binding.education.cslMenu.setOnClickListener(v -> {
            List<CodeValueBean> list = SystemConst.getEduList(true);
            OptionPicker picker = getOptionPicker("最高学历");
            picker.setData(list);
            picker.setOnOptionPickedListener(this::applyEdu);
            picker.setDefaultPosition(getSelectIndex(mEduCode, list));
            picker.show();
        });
        binding.marriage.cslMenu.setOnClickListener(v -> {
            List<CodeValueBean> list = SystemConst.getMarriageList();
            OptionPicker picker = getOptionPicker("婚姻状况");
            picker.setData(list);
            picker.setOnOptionPickedListener(this::applyMarriage);
            picker.setDefaultPosition(getSelectIndex(mMarriageCode, list));
            picker.show();
        });
        binding.jobExperience.cslMenu.setOnClickListener(v -> {
            List<CodeValueBean> list = SystemConst.getWorkExpsList(true);
            OptionPicker picker = getOptionPicker("工作经验");
            picker.setData(list);
            picker.setOnOptionPickedListener(this::applyWorkExp);
            picker.setDefaultPosition(getSelectIndex(mWorkExpsCode, list));
            picker.show();
        });
        // Tapping the row opens the phone screen only while no number is set. Once a number
        // exists, only the edit link opens it, again under REQUEST_PHONE.
        binding.phone.cslMenu.setOnClickListener(v -> {
            if (TextUtils.isEmpty(getStringByUI(binding.phone.tvInfoValue))) {
                ChangeAccountInfoActivity.skipTo(BasicPersonInfoActivity.this, getStringByUI(binding.phone.tvInfoValue), 7, REQUEST_PHONE);
            }
        });
        binding.phone.tvInfoEdit.setOnClickListener(v -> {
            ChangeAccountInfoActivity.skipTo(BasicPersonInfoActivity.this, getStringByUI(binding.phone.tvInfoValue), 7, REQUEST_PHONE);
        });
        // A text field opens the editor, and its result returns under REQUEST_CUSTOM_TEXT. A
        // choice field builds a picker list from the field's options, passing each option string
        // as both arguments of ParamsUtils.addItem. The picker preselects the entry matching the
        // field's current value.
        mCustomFieldAdapter.setOnItemClickListener((adapter, view, position) -> {
            CustomerFieldBean item = (CustomerFieldBean) adapter.getItem(position);
            mCustomIndex = position;
            if (item.isText()) {
                EditContentActivity.skipTo(this, item.getLabel(), "", item.getValue(), "请输入", REQUEST_CUSTOM_TEXT);
            } else {
                ArrayList<CodeValueBean> list = new ArrayList<>();
                for (String option : item.getOptions()) {
                    ParamsUtils.addItem(option, option, list);
                }
                OptionPicker picker = getOptionPicker(item.getLabel());
                picker.setData(list);
                picker.setOnOptionPickedListener(this::applyCustomField);
                picker.setDefaultPosition(getSelectIndex(item.getValue(), list));
                picker.show();
            }
        });
        binding.privacy.cslMenu.setOnClickListener(v -> {
            List<CodeValueBean> list = SystemConst.getPrivacyList();
            OptionPicker picker = getOptionPicker("隐私状态");
            picker.setData(list);
            picker.setOnOptionPickedListener(this::applyPrivacy);
            picker.setDefaultPosition(getSelectIndex(mPrivacyCode, list));
            picker.show();
        });
        // The experience editors pass the current value as the initial text, and each result
        // returns under its own request code.
        binding.exp.expCompany.cslMenu.setOnClickListener(v -> {
            EditContentActivity.skipTo(this, "公司名称", "工作所在的公司名称", mExpCompany, "请填写公司名称", REQUEST_EXP_COMPANY);
        });
        binding.exp.expPosition.cslMenu.setOnClickListener(v -> {
            EditContentActivity.skipTo(this, "职位名称", "所作工作的职位名称", mExpPosition, "请填写职位名称", REQUEST_EXP_POSITION);
        });
        // The start date goes through showDatePicker with isStart true, and the end date through
        // showDateEndPicker.
        binding.exp.expStart.cslMenu.setOnClickListener(v -> {
            showDatePicker(true, "开始时间");
        });
        binding.exp.expEnd.cslMenu.setOnClickListener(v -> {
            showDateEndPicker("结束时间");
        });
        binding.exp.expContent.cslMenu.setOnClickListener(v -> {
            EditContentActivity.skipTo(this, "工作内容", "所作工作的工作内容", mExpContent, "请填写工作内容", REQUEST_EXP_CONTENT);
        });
        // Each mode checks its required inputs in order, and the first failure shows a toast and
        // stops the save.
        binding.button.setOnClickListener(v -> {
            switch (mType) {
                case JOB_INTENT:
                    // JOB_INTENT requires a position name, a salary row text, region names, and
                    // the work type and state row texts.
                    if (TextUtils.isEmpty(mPositionName)) {
                        ToastUtils.showShort("请选择期望职位");
                        return;
                    }
                    if (TextUtils.isEmpty(getStringByUI(binding.expectSalary.tvInfoValue))) {
                        ToastUtils.showShort("请选择期望薪资");
                        return;
                    }
                    if (TextUtils.isEmpty(mJobAddressNames)) {
                        ToastUtils.showShort("请选择期望工作地点");
                        return;
                    }
                    if (TextUtils.isEmpty(getStringByUI(binding.jobType.tvInfoValue))) {
                        ToastUtils.showShort("请选择工作性质");
                        return;
                    }
                    if (TextUtils.isEmpty(getStringByUI(binding.jobState.tvInfoValue))) {
                        ToastUtils.showShort("请选择当前状态");
                        return;
                    }
                    // work_type and job_instant are sent as ints parsed from their codes. The
                    // salary bounds are sent as strings and can be null after an unlimited range
                    // was loaded and left unchanged.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("info_category", mPositionRightIds);
                    map.put("info_subarea", mPositionLeftIds);
                    map.put("job_salary_from", mSalaryLow);
                    map.put("job_salary_to", mSalaryHigh);
                    map.put("job_region", mJobAddressIds);
                    map.put("work_type", Integer.parseInt(mJobTypeCode));
                    map.put("job_instant", Integer.parseInt(mJobStateCode));
                    mViewModel.changeResume(map);
                    break;
                case BASIC_INFO:
                    // The name must be 2 to 20 characters and pass EditContentActivity.verifyName.
                    // For example, a one-character name stops here.
                    if (TextUtils.isEmpty(mName)) {
                        ToastUtils.showShort("请输入姓名");
                        return;
                    }
                    if (mName.length() < 2 || mName.length() > 20) {
                        ToastUtils.showShort("姓名需为2-20个字符");
                        return;
                    }
                    if (!EditContentActivity.verifyName(mName)) {
                        ToastUtils.showShort("姓名需为汉字或者\"·\"");
                        return;
                    }
                    if (TextUtils.isEmpty(getStringByUI(binding.gender.tvInfoValue))) {
                        ToastUtils.showShort("请选择性别");
                        return;
                    }
                    if (TextUtils.isEmpty(mBirthday)) {
                        ToastUtils.showShort("请选择出生日期");
                        return;
                    }
                    if (TextUtils.isEmpty(getStringByUI(binding.education.tvInfoValue))) {
                        ToastUtils.showShort("请选择最高学历");
                        return;
                    }
                    // Marriage is required only while its row is shown, which depends on the
                    // config flag read in initData.
                    if (binding.marriage.cslMenu.getVisibility() == View.VISIBLE && TextUtils.isEmpty(getStringByUI(binding.marriage.tvInfoValue))) {
                        ToastUtils.showShort("请选择婚姻状况");
                        return;
                    }
                    if (TextUtils.isEmpty(getStringByUI(binding.jobExperience.tvInfoValue))) {
                        ToastUtils.showShort("请选择工作经验");
                        return;
                    }
                    if (TextUtils.isEmpty(getStringByUI(binding.phone.tvInfoValue))) {
                        ToastUtils.showShort("请绑定手机号");
                        return;
                    }
                    // Custom fields are checked only while the list is shown. A required field
                    // with an empty value produces "enter" or "select" plus its label. A text
                    // value longer than 50 characters, for example 51, is rejected.
                    if (binding.rlCustom.getVisibility() == View.VISIBLE) {
                        for (CustomerFieldBean bean : mCustomerFieldBeans) {
                            if (bean.isRequired() && TextUtils.isEmpty(bean.getValue())) {
                                ToastUtils.showShort((bean.isText() ? "请输入" : "请选择") + bean.getLabel());
                                return;
                            }
                            if (bean.isText() && !TextUtils.isEmpty(bean.getValue()) && bean.getValue().length() > 50) {
                                ToastUtils.showShort(bean.getLabel() + "不能超过50个字");
                                return;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(getStringByUI(binding.privacy.tvInfoValue))) {
                        ToastUtils.showShort("请选择隐私状态");
                        return;
                    }
                    // The request is built before the branch so that submitChangeResume can send
                    // the same object once the custom fields are stored.
                    mResumeRequest = new ResumeRequest(mName, mGenderCode, mBirthday, mEduCode, mWorkExpsCode, mMarriageCode, mPrivacyCode, mAvatarId);
                    // With custom fields, their key/value map is saved first and the basic request
                    // follows in submitChangeResume. Without them, the basic request is sent at
                    // once.
                    if (binding.rlCustom.getVisibility() == View.VISIBLE) {
                        HashMap<String, Object> map1 = new HashMap<>();
                        for (CustomerFieldBean bean : mCustomerFieldBeans) {
                            map1.put(bean.getKey(), bean.getValue());
                        }
                        LogUtils.v("更新简历中的条目");
                        mViewModel.updateCustomField(map1);
                    } else {
                        LogUtils.v("修改简历内容");
                        mViewModel.changeResume(mResumeRequest);
                    }
                    break;
                case QUICK_REGISTER:
                    // Quick register checks the intention rows first, then the personal rows, then
                    // the experience block when it is visible.
                    if (TextUtils.isEmpty(mPositionName)) {
                        ToastUtils.showShort("请选择期望职位");
                        return;
                    }
                    if (TextUtils.isEmpty(getStringByUI(binding.expectSalary.tvInfoValue))) {
                        ToastUtils.showShort("请选择期望薪资");
                        return;
                    }
                    if (TextUtils.isEmpty(mJobAddressNames)) {
                        ToastUtils.showShort("请选择期望工作地点");
                        return;
                    }
                    if (TextUtils.isEmpty(mName)) {
                        ToastUtils.showShort("请输入姓名");
                        return;
                    }
                    if (mName.length() < 2 || mName.length() > 20) {
                        ToastUtils.showShort("姓名需为2-20个字符");
                        return;
                    }
                    if (!EditContentActivity.verifyName(mName)) {
                        ToastUtils.showShort("姓名需为汉字或者\"·\"");
                        return;
                    }
                    if (TextUtils.isEmpty(getStringByUI(binding.gender.tvInfoValue))) {
                        ToastUtils.showShort("请选择性别");
                        return;
                    }
                    if (TextUtils.isEmpty(mBirthday)) {
                        ToastUtils.showShort("请选择出生日期");
                        return;
                    }
                    if (TextUtils.isEmpty(getStringByUI(binding.education.tvInfoValue))) {
                        ToastUtils.showShort("请选择最高学历");
                        return;
                    }
                    if (TextUtils.isEmpty(getStringByUI(binding.jobExperience.tvInfoValue))) {
                        ToastUtils.showShort("请选择工作经验");
                        return;
                    }
                    // Experience fields are required only while the block is visible. The end date
                    // is checked by its row text, while the others are checked by their fields.
                    if (binding.exp.cslExp.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(mExpCompany)) {
                            ToastUtils.showShort("请填写公司名称");
                            return;
                        }
                        if (TextUtils.isEmpty(mExpPosition)) {
                            ToastUtils.showShort("请填写职位名称");
                            return;
                        }
                        if (TextUtils.isEmpty(mExpStart)) {
                            ToastUtils.showShort("请选择开始时间");
                            return;
                        }
                        if (TextUtils.isEmpty(getStringByUI(binding.exp.expEnd.tvInfoValue))) {
                            ToastUtils.showShort("请选择结束时间");
                            return;
                        }
                        if (TextUtils.isEmpty(mExpContent)) {
                            ToastUtils.showShort("请填写工作内容");
                            return;
                        }
                    }
                    // The button stays disabled while the request runs, so a second tap cannot
                    // send again. It is re-enabled in afterExpSaved when there is no experience
                    // block, and otherwise in afterSaveResume.
                    binding.button.setEnabled(false);
                    // Sends the intention and personal fields in one request, with three trailing
                    // "0" arguments.
                    mViewModel.changeResume(new ResumeRequest(mName, mGenderCode, mBirthday, mEduCode, mPositionRightIds
                            , mPositionLeftIds, mSalaryLow, mSalaryHigh, mJobAddressIds, mWorkExpsCode, "0", "0", "0"));
                    break;
            }

        });
    }

    /**
     * Applies results from the editor, chooser and phone screens, matched by request code and only
     * on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NAME && resultCode == RESULT_OK) {
            String content = data.getStringExtra("content");
            LogUtils.d("setListener: " + mType + "\n" + SystemConst.getConfig().getReal_name_auth() + "\n" + hasRealName);
            // In BASIC_INFO, when real-name auth is enabled in config, the user is verified and
            // the new name differs from the loaded resume name, a confirmation dialog is shown.
            // The name is applied only on confirm. In every other case it is applied at once.
            if (mType == BASIC_INFO && SystemConst.getConfig().getReal_name_auth() && hasRealName && !content.equals(mResumeBean.getName())) {
                DialogUtils.INSTANCE.showMessage(getContext(), "修改手机号", "修改简历姓名会导致实名认证状态丢失，是否确认修改", "确认修改", "取消", () -> setNameFromResult(content));
            } else {
                mName = content;
                binding.name.tvInfoValue.setText(content);
            }
        }
        // The position chooser returns the display names and both id strings under these extra
        // keys.
        if (requestCode == REQUEST_POSITION && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            mPositionName = bundle.getString("selectRightNames");
            mPositionLeftIds = bundle.getString("selectLeftIds");
            mPositionRightIds = bundle.getString("selectRightIds");
            binding.expectPosition.tvInfoValue.setText(mPositionName);
        }
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            mJobAddressIds = bundle.getString("selectRightIds");
            mJobAddressNames = bundle.getString("selectRightNames");
            binding.jobAddress.tvInfoValue.setText(mJobAddressNames);
        }
        if (requestCode == REQUEST_EXP_COMPANY && resultCode == RESULT_OK) {
            mExpCompany = data.getStringExtra("content");
            binding.exp.expCompany.tvInfoValue.setText(mExpCompany);
        }
        if (requestCode == REQUEST_EXP_POSITION && resultCode == RESULT_OK) {
            mExpPosition = data.getStringExtra("content");
            binding.exp.expPosition.tvInfoValue.setText(mExpPosition);
        }
        if (requestCode == REQUEST_EXP_CONTENT && resultCode == RESULT_OK) {
            mExpContent = data.getStringExtra("content");
            binding.exp.expContent.tvInfoValue.setText(mExpContent);
        }
        // Reloads the resume so bindResume shows the new phone. RESULT_OK is set now so the caller
        // still gets it if the user leaves with the back button.
        if (requestCode == REQUEST_PHONE && resultCode == RESULT_OK) {
            mViewModel.getResume();
            setResult(RESULT_OK);
        }
        // Stores the edited text in the field clicked last and resets the list so the row shows
        // the new value.
        if (requestCode == REQUEST_CUSTOM_TEXT && resultCode == RESULT_OK) {
            String content = data.getStringExtra("content");
            mCustomerFieldBeans.get(mCustomIndex).setValue(content);
            mCustomFieldAdapter.setList(mCustomerFieldBeans);
        }
    }

    /**
     * Opens the end-date picker from the current mExpEnd, passing today's year, month and day; the
     * picked date goes to applyExpEnd.
     */
    public void showDateEndPicker(String title) {
        DatePicker picker = getEndDatePicker(title, mExpEnd, LocalDate.now().getYear(),
                LocalDate.now().getMonth().getValue(), LocalDate.now().getDayOfMonth());
        picker.setOnDatePickedListener(this::applyExpEnd);
        picker.show();
    }

    /**
     * isStart selects which field seeds the picker and which callback receives the date. Both
     * branches pass today's year, month and day.
     */
    public void showDatePicker(boolean isStart, String title) {
        DatePicker picker;
        if (isStart) {
            picker = getDatePicker(title, mExpStart, LocalDate.now().getYear(), LocalDate.now().getMonth().getValue(),
                    LocalDate.now().getDayOfMonth());
            picker.setOnDatePickedListener(this::applyExpStart);
        } else {
            picker = getDatePicker(title, mExpEnd, LocalDate.now().getYear(), LocalDate.now().getMonth().getValue(),
                    LocalDate.now().getDayOfMonth());
            picker.setOnDatePickedListener(this::applyExpEndDate);
        }
        picker.show();
    }

    /**
     * Picker callbacks below ignore a null selection and store the chosen code together with its
     * display value.
     */
    private void applyGender(int position, Object data) {
        CodeValueBean bean = (CodeValueBean) data;
        if (bean != null) {
            mGenderCode = bean.getCode();
            binding.gender.tvInfoValue.setText(bean.getValue());
        }
    }

    /**
     * Applies a name that the user confirmed in the real-name warning dialog.
     */
    private void setNameFromResult(String name) {
        mName = name;
        binding.name.tvInfoValue.setText(name);
    }

    private void applyJobType(int position, Object data) {
        CodeValueBean bean = (CodeValueBean) data;
        if (bean != null) {
            mJobTypeCode = bean.getCode();
            binding.jobType.tvInfoValue.setText(bean.getValue());
        }
    }

    private void applyJobState(int position, Object data) {
        CodeValueBean bean = (CodeValueBean) data;
        if (bean != null) {
            mJobStateCode = bean.getCode();
            binding.jobState.tvInfoValue.setText(bean.getValue());
        }
    }

    private void applyEdu(int position, Object data) {
        CodeValueBean bean = (CodeValueBean) data;
        if (bean != null) {
            mEduCode = bean.getCode();
            binding.education.tvInfoValue.setText(bean.getValue());
        }
    }

    private void applyMarriage(int position, Object data) {
        CodeValueBean bean = (CodeValueBean) data;
        if (bean != null) {
            mMarriageCode = bean.getCode();
            binding.marriage.tvInfoValue.setText(bean.getValue());
        }
    }

    /**
     * In QUICK_REGISTER, work-experience code "0" or "200" hides the experience block and any
     * other code shows it. That visibility then controls validation, the experience save and when
     * the button is re-enabled. The check runs even when the selection is null, using the code
     * already held.
     */
    private void applyWorkExp(int position, Object data) {
        CodeValueBean bean = (CodeValueBean) data;
        if (bean != null) {
            mWorkExpsCode = bean.getCode();
            binding.jobExperience.tvInfoValue.setText(bean.getValue());
        }
        if (mType == QUICK_REGISTER) {
            if (mWorkExpsCode.equals("0") || mWorkExpsCode.equals("200")) {
                binding.exp.cslExp.setVisibility(View.GONE);
            } else {
                binding.exp.cslExp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Writes the chosen option's value into the field at mCustomIndex and resets the list so the
     * row refreshes.
     */
    private void applyCustomField(int position, Object data) {
        CodeValueBean bean = (CodeValueBean) data;
        mCustomerFieldBeans.get(mCustomIndex).setValue(bean.getValue());
        mCustomFieldAdapter.setList(mCustomerFieldBeans);
    }

    private void applyPrivacy(int position, Object data) {
        CodeValueBean bean = (CodeValueBean) data;
        if (bean != null) {
            mPrivacyCode = bean.getCode();
            binding.privacy.tvInfoValue.setText(bean.getValue());
        }
    }

    /**
     * Formats the picked date with FormatDateUtils.getTime and keeps the same string for both the
     * field and the row.
     */
    private void applyBirthday(int year, int month, int day) {
        mBirthday = FormatDateUtils.getTime(year, month, day);
        binding.birthday.tvInfoValue.setText(mBirthday);
    }

    /**
     * The row shows only year and month, while the full date with the day is stored for the save.
     */
    private void applyExpStart(int year, int month, int day) {
        binding.exp.expStart.tvInfoValue.setText(FormatDateUtils.getTime(year, month));

        mExpStart = FormatDateUtils.getTime(year, month, day);
    }

    /**
     * Same split as the start date, but formatted with the getEndTime variants.
     */
    private void applyExpEnd(int year, int month, int day) {
        binding.exp.expEnd.tvInfoValue.setText(FormatDateUtils.getEndTime(year, month));
        mExpEnd = FormatDateUtils.getEndTime(year, month, day);
    }

    private void applyExpEndDate(int year, int month, int day) {
        binding.exp.expEnd.tvInfoValue.setText(FormatDateUtils.getTime(year, month));

        mExpEnd = FormatDateUtils.getTime(year, month, day);
    }

    /**
     * Opens the photo selector, whose result goes to uploadFirstPicture.
     */
    private void selectAlbumPicture() {
        SelectPhotoUtils.selectPicture(this, this::uploadFirstPicture);
    }

    /**
     * An empty selection uploads nothing. Otherwise only the first item is uploaded, from its
     * available path, and the result arrives through the upload observer set up in initData.
     */
    private void uploadFirstPicture(ArrayList<MediaBean> data) {
        if (data.size() > 0) {
            File file = new File(data.get(0).getAvailablePath());
            mViewModel.uploadImage(false, file);
        }
    }


    /**
     * Each of the following forwarders runs the matching row's click listener through callOnClick,
     * so it follows exactly the logic of a real tap, including validation and permission checks.
     */
    static void showEduPicker(BasicPersonInfoActivity activity, View view) {
        activity.binding.education.cslMenu.callOnClick();
    }

    static void showMarriagePicker(BasicPersonInfoActivity activity, View view) {
        activity.binding.marriage.cslMenu.callOnClick();
    }

    static void showWorkExpPicker(BasicPersonInfoActivity activity, View view) {
        activity.binding.jobExperience.cslMenu.callOnClick();
    }

    static void onPhoneEditClick(BasicPersonInfoActivity activity, View view) {
        activity.binding.phone.cslMenu.callOnClick();
    }

    static void onPhoneChangeClick(BasicPersonInfoActivity activity, View view) {
        activity.binding.phone.tvInfoEdit.callOnClick();
    }

    static void showPrivacyPicker(BasicPersonInfoActivity activity, View view) {
        activity.binding.privacy.cslMenu.callOnClick();
    }

    static void showCompanyNameEditor(BasicPersonInfoActivity activity, View view) {
        activity.binding.exp.expCompany.cslMenu.callOnClick();
    }

    static void onExpPositionClick(BasicPersonInfoActivity activity, View view) {
        activity.binding.exp.expPosition.cslMenu.callOnClick();
    }

    static void onExpStartClick(BasicPersonInfoActivity activity, View view) {
        activity.binding.exp.expStart.cslMenu.callOnClick();
    }

    static void onSelectAvatarClick(BasicPersonInfoActivity activity, View view) {
        activity.binding.avatar.cslInfoAvatar.callOnClick();
    }

    static void onExpEndClick(BasicPersonInfoActivity activity, View view) {
        activity.binding.exp.expEnd.cslMenu.callOnClick();
    }

    static void showExpContentEditor(BasicPersonInfoActivity activity, View view) {
        activity.binding.exp.expContent.cslMenu.callOnClick();
    }

    static void onSaveClick(BasicPersonInfoActivity activity, View view) {
        activity.binding.button.callOnClick();
    }

    static void showPositionChooser(BasicPersonInfoActivity activity, View view) {
        activity.binding.expectPosition.cslMenu.callOnClick();
    }

    static void showSalaryPicker(BasicPersonInfoActivity activity, View view) {
        activity.binding.expectSalary.cslMenu.callOnClick();
    }

    static void showJobAddressChooser(BasicPersonInfoActivity activity, View view) {
        activity.binding.jobAddress.cslMenu.callOnClick();
    }

    static void showJobTypePicker(BasicPersonInfoActivity activity, View view) {
        activity.binding.jobType.cslMenu.callOnClick();
    }

    static void showWorkStatePicker(BasicPersonInfoActivity activity, View view) {
        activity.binding.jobState.cslMenu.callOnClick();
    }

    static void showNameEditor(BasicPersonInfoActivity activity, View view) {
        activity.binding.name.cslMenu.callOnClick();
    }

    static void showGenderPicker(BasicPersonInfoActivity activity, View view) {
        activity.binding.gender.cslMenu.callOnClick();
    }

    static void showBirthdayPicker(BasicPersonInfoActivity activity, View view) {
        activity.binding.birthday.cslMenu.callOnClick();
    }

    static void onBackClick(BasicPersonInfoActivity activity, View view) {
        activity.binding.titleInfo.ivLeft.callOnClick();
    }

    /**
     * Forwarders that pass a raw Resource to the private handlers. They behave exactly like the
     * observers registered in initData.
     */
    static void handleUserInfoLoaded(BasicPersonInfoActivity activity, Resource resource) {
        activity.bindUserInfo(resource);
    }

    static void handleDictLoaded(BasicPersonInfoActivity activity, Resource resource) {
        activity.saveDictData(resource);
    }

    static void handleCustomFieldList(BasicPersonInfoActivity activity, Resource resource) {
        activity.bindCustomFields(resource);
    }

    static void submitResumeRequest(BasicPersonInfoActivity activity, Resource resource) {
        activity.submitChangeResume(resource);
    }

    static void handleResumeLoaded(BasicPersonInfoActivity activity, Resource resource) {
        activity.bindResume(resource);
    }

    static void handleResumeJobExpect(BasicPersonInfoActivity activity, Resource resource) {
        activity.bindResumeJobExpect(resource);
    }

    static void handleExpSaved(BasicPersonInfoActivity activity, Resource resource) {
        activity.afterExpSaved(resource);
    }

    static void handleSaveResult(BasicPersonInfoActivity activity, Resource resource) {
        activity.afterSaveResume(resource);
    }

    /**
     * Forwarders for the date and option picker callbacks, each calling the matching private apply
     * method.
     */
    static void onExpStartPicked(BasicPersonInfoActivity activity, int year, int month, int day) {
        activity.applyExpStart(year, month, day);
    }

    static void onExpEndDatePicked(BasicPersonInfoActivity activity, int year, int month, int day) {
        activity.applyExpEndDate(year, month, day);
    }

    static void onExpEndPicked(BasicPersonInfoActivity activity, int year, int month, int day) {
        activity.applyExpEnd(year, month, day);
    }

    static void onBirthdayPicked(BasicPersonInfoActivity activity, int year, int month, int day) {
        activity.applyBirthday(year, month, day);
    }

    static void onGenderPicked(BasicPersonInfoActivity activity, int position, Object data) {
        activity.applyGender(position, data);
    }

    static void onMarriagePicked(BasicPersonInfoActivity activity, int position, Object data) {
        activity.applyMarriage(position, data);
    }

    static void onEduPicked(BasicPersonInfoActivity activity, int position, Object data) {
        activity.applyEdu(position, data);
    }

    static void onJobTypePicked(BasicPersonInfoActivity activity, int position, Object data) {
        activity.applyJobType(position, data);
    }

    static void onCustomFieldPicked(BasicPersonInfoActivity activity, int position, Object data) {
        activity.applyCustomField(position, data);
    }

    static void onWorkExpPicked(BasicPersonInfoActivity activity, int position, Object data) {
        activity.applyWorkExp(position, data);
    }

    static void onPrivacyPicked(BasicPersonInfoActivity activity, int position, Object data) {
        activity.applyPrivacy(position, data);
    }

    static void onJobStatePicked(BasicPersonInfoActivity activity, int position, Object data) {
        activity.applyJobState(position, data);
    }

    /**
     * Invokes the item listener that setListener installed on the custom-field adapter; it is not
     * installed until setListener has run.
     */
    static void onCustomFieldItemClick(BasicPersonInfoActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        activity.mCustomFieldAdapter.getOnItemClickListener().onItemClick(adapter, view, position);
    }

    static void uploadSelectedPicture(BasicPersonInfoActivity activity, ArrayList<MediaBean> data) {
        activity.uploadFirstPicture(data);
    }

    /**
     * Repeats the permission callback from the avatar click: it hides the banner and opens the
     * album only when every permission was granted.
     */
    static void onPermissionResult(BasicPersonInfoActivity activity, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        activity.binding.llRequestPermission.setVisibility(View.GONE);
        if (allGranted) {
            activity.selectAlbumPicture();
        }
    }
}
