/*
 * Form screen for creating a job posting, or for editing one when an id arrives in the intent.
 * Each row either opens another screen for a result, handled in onActivityResult by request code,
 * or opens a picker. The picked choice is written into the m-prefixed fields and shown in the row.
 * Those fields are the whole form state. getReleaseParams checks them in a fixed order and builds
 * the request map, which the release or save button sends through MainViewModel. initData
 * registers the LiveData observers. loadData then fires the requests: it prefills company address,
 * contact name and phone when creating, or fetches the job when editing.
 */
package com.zendetor.job.ui.company.position.release;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.BottomChooseReleaseEvent;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.bean.PositionReleaseBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityCompanyPositionReleaseBinding;
import com.zendetor.job.databinding.IncludeInfoItemBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.company.select.CompanyChooseCategoryActivity;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.ui.person.select.MultiWorkAreaChooseActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布职位 / 编辑职位
 */
public class CompanyPositionReleaseActivity extends BaseActivity<MainViewModel, ActivityCompanyPositionReleaseBinding> {

    /**
     * Request codes for screens started for a result; onActivityResult tells the replies apart by
     * these values.
     */
    private static final int REQUEST_TITLE = 1;
    private static final int REQUEST_CATEGORY = 2;
    private static final int REQUEST_SALARY = 3;
    private static final int REQUEST_AREA = 4;
    private static final int REQUEST_ADDRESS = 5;
    private static final int REQUEST_CONTENT = 6;
    private static final int REQUEST_CONTACT_NAME = 7;
    private static final int REQUEST_CONTACT = 8;

    /**
     * Work type code for part-time jobs, which use a separate salary row and separate salary
     * fields.
     */
    private static final String PART_TIME = "2";

    /**
     * Null means create mode. Non-null means editing that job, and it is sent as the id when
     * saving.
     */
    String mId;
    String mTitle, mCategoryId, mWorkType, mRegion, mAddress, mWorkYears, mEdu, mPeoples, mContent, mContactName, mContact;
    /**
     * mSalarySet records that a salary was entered; mFace marks negotiable pay for non-part-time
     * jobs.
     */
    boolean mFace, mSalarySet;
    /**
     * mLow and mHigh are the salary bounds. Part-time jobs use only mLow, together with
     * mSalaryModel.
     */
    String mLow, mHigh, mSalaryModel;
    /**
     * Indexes the part-time unit suffixes in showSalary, so it must stay between 0 and 3.
     */
    int mSalaryUnit;
    /**
     * Set to 30 days when creating and 0 when editing; 0 leaves expired_days out of the request.
     */
    int mExpiredDays;
    boolean mPrivacyNumber, mApplyBeforeContact, mUrgent;
    /**
     * All welfare options to choose from, while mWelfare holds the current selection.
     */
    List<CodeValueBean> mWelfareList = new ArrayList<>();
    final List<CodeValueBean> mWelfare = new ArrayList<>();
    /**
     * Option lists built once in initData: 1 to 10 people, and 7, 15, 30, 60 or 90 days.
     */
    final List<CodeValueBean> mPeoplesList = new ArrayList<>();
    final List<CodeValueBean> mExpiredList = new ArrayList<>();

    /**
     * Both overloads pass the job id under the "id" key, which initData reads; a null id opens
     * create mode.
     */
    public static void skipTo(BaseActivity activity, String id, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        activity.skipIntentForResult(CompanyPositionReleaseActivity.class, bundle, requestCode);
    }

    public static void skipTo(BaseFragment fragment, String id, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.skipIntentForResult(CompanyPositionReleaseActivity.class, bundle, requestCode);
    }

    @Override
    public ActivityCompanyPositionReleaseBinding getViewBinding() {
        return ActivityCompanyPositionReleaseBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mId = getIntent().getStringExtra("id");
        // Create mode shows the release button and edit mode shows the save button, and each is
        // wired to its own handler.
        binding.titlePositionRelease.tvTitle.setText(mId == null ? "发布职位" : "编辑职位");
        binding.btRelease.setVisibility(mId == null ? View.VISIBLE : View.GONE);
        binding.btSave.setVisibility(mId == null ? View.GONE : View.VISIBLE);
        mExpiredDays = mId == null ? 30 : 0;
        // Codes are the numbers as strings and labels add a unit. For example, code "3" has the
        // label "3人".
        for (int i = 1; i <= 10; i++) {
            mPeoplesList.add(new CodeValueBean(String.valueOf(i), i + "人"));
        }
        for (String days : new String[]{"7", "15", "30", "60", "90"}) {
            mExpiredList.add(new CodeValueBean(days, days + "天"));
        }
        setRow(binding.includePositionTitle, "职位名称");
        setRow(binding.includeCategory, "职位类别");
        setRow(binding.includeWorkType, "工作性质");
        setRow(binding.includeSalary, "薪资待遇");
        setRow(binding.includeSalaryPartTime, "兼职薪资");
        setRow(binding.includeArea, "工作区域");
        setRow(binding.includeAddress, "工作地址");
        setRow(binding.includeWorkYears, "工作经验");
        setRow(binding.includeEdu, "学历要求");
        setRow(binding.includePeoples, "招聘人数");
        setRow(binding.includeWelfare, "福利待遇");
        setRow(binding.includeContent, "职位描述");
        setRow(binding.includeContactName, "联系人");
        setRow(binding.includeContact, "联系方式");
        setRow(binding.includeExpired, "有效期");
        // Matches the 30-day default; edit mode starts blank.
        binding.includeExpired.tvInfoValue.setText(mId == null ? "30天" : "");
        // Called with null to show the full-time salary row and empty salary text until a work
        // type is picked.
        showWorkType(null);

        // Each LiveData gets its own PositionReleaseObserver, tagged with a distinct kind number.
        mViewModel.getDictBeanLiveData().observe(this, new PositionReleaseObserver(this, 0));
        mViewModel.getConfigLiveData().observe(this, new PositionReleaseObserver(this, 2));
        mViewModel.getCompanyJobInfoLiveData().observe(this, new PositionReleaseObserver(this, 3));
        mViewModel.getReleaseJobLiveData().observe(this, new PositionReleaseObserver(this, 4));
        mViewModel.getEditJobLiveData().observe(this, new PositionReleaseObserver(this, 5));
        mViewModel.getMyCompanyLiveData().observe(this, new PositionReleaseObserver(this, 6));
        mViewModel.getUserInfoLiveData().observe(this, new PositionReleaseObserver(this, 7));
    }

    private void setRow(IncludeInfoItemBinding row, String name) {
        row.tvInfoName.setText(name);
    }

    @Override
    public void setListener() {
        // Each row and button gets a PositionClickListener with its own index number.
        binding.titlePositionRelease.title.ivLeft.setOnClickListener(new PositionClickListener(this, 0));
        binding.includePositionTitle.cslMenu.setOnClickListener(new PositionClickListener(this, 1));
        binding.includeCategory.cslMenu.setOnClickListener(new PositionClickListener(this, 2));
        binding.includeWorkType.cslMenu.setOnClickListener(new PositionClickListener(this, 3));
        binding.includeSalary.cslMenu.setOnClickListener(new PositionClickListener(this, 4));
        binding.includeSalaryPartTime.cslMenu.setOnClickListener(new PositionClickListener(this, 5));
        binding.includeArea.cslMenu.setOnClickListener(new PositionClickListener(this, 6));
        binding.includeAddress.cslMenu.setOnClickListener(new PositionClickListener(this, 7));
        binding.includeWorkYears.cslMenu.setOnClickListener(new PositionClickListener(this, 8));
        binding.includeEdu.cslMenu.setOnClickListener(new PositionClickListener(this, 9));
        binding.includePeoples.cslMenu.setOnClickListener(new PositionClickListener(this, 10));
        binding.includeWelfare.cslMenu.setOnClickListener(new PositionClickListener(this, 11));
        binding.includeContent.cslMenu.setOnClickListener(new PositionClickListener(this, 12));
        binding.includeContactName.cslMenu.setOnClickListener(new PositionClickListener(this, 13));
        binding.includeContact.cslMenu.setOnClickListener(new PositionClickListener(this, 14));
        binding.includeExpired.cslMenu.setOnClickListener(new PositionClickListener(this, 15));
        binding.cbPrivacyNumber.setOnClickListener(new PositionClickListener(this, 16));
        binding.cbApplyBeforeContact.setOnClickListener(new PositionClickListener(this, 17));
        binding.cbUrgent.setOnClickListener(new PositionClickListener(this, 18));
        binding.btRelease.setOnClickListener(new PositionClickListener(this, 19));
        binding.btSave.setOnClickListener(new PositionClickListener(this, 20));
        binding.llRelease.setOnClickListener(new ReleaseClickListener());
    }

    @Override
    public void loadData() {
        // The dictionary and config are loaded in both modes.
        mViewModel.getDict();
        mViewModel.getConfig();
        // Create mode asks for the company and user info used to prefill contact fields. Edit mode
        // shows loading and fetches the job instead.
        if (mId == null) {
            mViewModel.getMyCompany();
            mViewModel.getUserInfo();
        } else {
            showLoading();
            mViewModel.getCompanyJobInfo(mId);
        }
    }

    public static void handleClick(View view) {
        KeyboardUtils.hideSoftInput(view);
    }

    /**
     * The label shown for a CodeValueBean is its value, not its code.
     */
    public static CharSequence getLabelText(TextView textView, int position, CodeValueBean bean) {
        return bean.getValue();
    }

    public static void onBackClick(CompanyPositionReleaseActivity activity, View view) {
        activity.finish();
    }

    /**
     * Editor-based rows pass the current value so the editor opens with it. The edited text comes
     * back under EditContentActivity.CONTENT.
     */
    public static void onTitleClick(CompanyPositionReleaseActivity activity, View view) {
        EditContentActivity.skipTo(activity, "职位名称", "", activity.mTitle, "请填写职位名称", REQUEST_TITLE);
    }

    public static void onCategoryClick(CompanyPositionReleaseActivity activity, View view) {
        CompanyChooseCategoryActivity.skipTo(activity, 1, activity.mCategoryId, REQUEST_CATEGORY);
    }

    public static void onWorkTypeClick(CompanyPositionReleaseActivity activity, View view) {
        activity.showPicker("选择工作性质", SystemConst.getWorkTypeList(), activity.mWorkType, 0);
    }

    public static void onSalaryClick(CompanyPositionReleaseActivity activity, View view) {
        CompanyReleaseSalaryActivity.skipTo(activity, activity.mFace, activity.mLow, activity.mHigh, REQUEST_SALARY);
    }

    /**
     * Part-time salary opens the same salary screen with model, low value and unit, instead of
     * face, low and high. Both reply under REQUEST_SALARY.
     */
    public static void onPartTimeSalaryClick(CompanyPositionReleaseActivity activity, View view) {
        CompanyReleaseSalaryActivity.skipTo(activity, activity.mSalaryModel, activity.mLow, activity.mSalaryUnit, REQUEST_SALARY);
    }

    public static void onAreaClick(CompanyPositionReleaseActivity activity, View view) {
        MultiWorkAreaChooseActivity.skipTo(activity, 1, "", activity.mRegion, REQUEST_AREA, false, "", "");
    }

    public static void onAddressClick(CompanyPositionReleaseActivity activity, View view) {
        EditContentActivity.skipTo(activity, "工作地址", "", activity.mAddress, "请填写工作地址", REQUEST_ADDRESS);
    }

    public static void onWorkYearsClick(CompanyPositionReleaseActivity activity, View view) {
        activity.showPicker("选择工作经验", SystemConst.getWorkExpList(true), activity.mWorkYears, 1);
    }

    public static void onEduClick(CompanyPositionReleaseActivity activity, View view) {
        activity.showPicker("选择学历要求", SystemConst.getEduList(true), activity.mEdu, 2);
    }

    public static void onPeoplesClick(CompanyPositionReleaseActivity activity, View view) {
        activity.showPicker("选择招聘人数", activity.mPeoplesList, activity.mPeoples, 3);
    }

    public static void onWelfareClick(CompanyPositionReleaseActivity activity, View view) {
        activity.showWelfareChoice();
    }

    public static void onContentClick(CompanyPositionReleaseActivity activity, View view) {
        // Unlike the other editor rows, the description editor also receives the category id.
        EditContentActivity.skipTo(activity, "职位描述", "", activity.mContent, "请填写职位描述", activity.mCategoryId, REQUEST_CONTENT);
    }

    public static void onContactNameClick(CompanyPositionReleaseActivity activity, View view) {
        EditContentActivity.skipTo(activity, "联系人", "联系人名称", activity.mContactName, "请填写联系人", REQUEST_CONTACT_NAME);
    }

    public static void onContactClick(CompanyPositionReleaseActivity activity, View view) {
        EditContentActivity.skipTo(activity, "联系方式", "常用联系方式", activity.mContact, "请填写手机号或座机号", REQUEST_CONTACT);
    }

    /**
     * Preselects the current period. When editing, mExpiredDays is 0, so indexOf gives -1,
     * Math.max turns it into 0, and the first option is preselected.
     */
    public static void onExpiredClick(CompanyPositionReleaseActivity activity, View view) {
        DialogUtils.INSTANCE.showCustomSingleSelectPopup(activity, "选择有效期", activity.mExpiredList,
                Math.max(0, indexOf(activity.mExpiredList, String.valueOf(activity.mExpiredDays))), new PositionPickerListener(activity, 0));
    }

    /**
     * The checkbox state is copied on each click, so these flags alone feed the request.
     */
    public static void onPrivacyNumberClick(CompanyPositionReleaseActivity activity, View view) {
        activity.mPrivacyNumber = ((CheckBox) view).isChecked();
    }

    public static void onApplyBeforeContactClick(CompanyPositionReleaseActivity activity, View view) {
        activity.mApplyBeforeContact = ((CheckBox) view).isChecked();
    }

    public static void onUrgentClick(CompanyPositionReleaseActivity activity, View view) {
        activity.mUrgent = ((CheckBox) view).isChecked();
    }

    /**
     * Nothing is sent when validation fails, because getReleaseParams returns null after showing
     * its toast.
     */
    public static void onReleaseClick(CompanyPositionReleaseActivity activity, View view) {
        HashMap<String, Object> params = activity.getReleaseParams();
        if (params != null) {
            activity.showLoading();
            activity.mViewModel.releaseJob(params);
        }
    }

    /**
     * Edit mode sends the same fields plus the job id, through editJob instead of releaseJob.
     */
    public static void onSaveClick(CompanyPositionReleaseActivity activity, View view) {
        HashMap<String, Object> params = activity.getReleaseParams();
        if (params != null) {
            params.put("id", activity.mId);
            activity.showLoading();
            activity.mViewModel.editJob(params);
        }
    }

    /**
     * index tells the picker listener which field to fill. An unknown or null code preselects the
     * first entry.
     */
    private void showPicker(String title, List<CodeValueBean> list, String code, int index) {
        OptionPicker picker = getOptionPicker(title);
        picker.setData(list);
        picker.setDefaultPosition(Math.max(0, indexOf(list, code)));
        picker.setOnOptionPickedListener(new PositionPickerListener(this, index));
        picker.show();
    }

    /**
     * Linear search by code that returns -1 when nothing matches. A null code is allowed, since
     * equals is called on the list entry.
     */
    static int indexOf(List<CodeValueBean> list, String code) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the label for a code, or an empty string when the code is absent.
     */
    static String valueOf(List<CodeValueBean> list, String code) {
        int index = indexOf(list, code);
        return index == -1 ? "" : list.get(index).getValue();
    }

    public static void onWorkTypePicked(CompanyPositionReleaseActivity activity, int position, Object item) {
        String workType = ((CodeValueBean) item).getCode();
        // Salary is cleared only when the type moves into or out of part-time, because the two
        // salary forms use different fields. Going from a code such as "1" to "2" clears it, while
        // "1" to "3" keeps it. This check must run before showWorkType, which overwrites
        // mWorkType.
        if (!workType.equals(activity.mWorkType) && (PART_TIME.equals(workType) || PART_TIME.equals(activity.mWorkType))) {
            activity.mSalarySet = false;
            activity.mLow = null;
            activity.mHigh = null;
        }
        activity.showWorkType(workType);
    }

    public static void onWorkYearsPicked(CompanyPositionReleaseActivity activity, int position, Object item) {
        activity.mWorkYears = ((CodeValueBean) item).getCode();
        activity.binding.includeWorkYears.tvInfoValue.setText(((CodeValueBean) item).getValue());
    }

    public static void onEduPicked(CompanyPositionReleaseActivity activity, int position, Object item) {
        activity.mEdu = ((CodeValueBean) item).getCode();
        activity.binding.includeEdu.tvInfoValue.setText(((CodeValueBean) item).getValue());
    }

    public static void onPeoplesPicked(CompanyPositionReleaseActivity activity, int position, Object item) {
        activity.mPeoples = ((CodeValueBean) item).getCode();
        activity.binding.includePeoples.tvInfoValue.setText(((CodeValueBean) item).getValue());
    }

    /**
     * The chosen period's code is parsed to an int, so "60" becomes 60, and its label is shown.
     */
    public static void onExpiredPicked(CompanyPositionReleaseActivity activity, int position) {
        activity.mExpiredDays = Integer.parseInt(activity.mExpiredList.get(position).getCode());
        activity.binding.includeExpired.tvInfoValue.setText(activity.mExpiredList.get(position).getValue());
    }

    /**
     * Stores the type, shows its label, and switches between the full-time and part-time salary
     * rows; showSalary then refreshes their text.
     */
    void showWorkType(String workType) {
        mWorkType = workType;
        binding.includeWorkType.tvInfoValue.setText(workType == null ? "" : valueOf(SystemConst.getWorkTypeList(), workType));
        binding.includeSalary.getRoot().setVisibility(PART_TIME.equals(workType) ? View.GONE : View.VISIBLE);
        binding.includeSalaryPartTime.getRoot().setVisibility(PART_TIME.equals(workType) ? View.VISIBLE : View.GONE);
        showSalary();
    }

    void showSalary() {
        String text = "";
        // Part-time shows mLow plus the unit suffix, so mLow "150" with unit 2 gives "150元/天".
        // Otherwise, negotiable pay shows a fixed label and a range shows low-high. With no salary
        // set, the text stays empty.
        if (mSalarySet && PART_TIME.equals(mWorkType)) {
            text = mLow + new String[]{"", "元/时", "元/天", "元/次"}[mSalaryUnit];
        } else if (mSalarySet) {
            text = mFace ? "面议" : mLow + "-" + mHigh + "元";
        }
        // Both rows get the same text, and only the visible one is seen.
        binding.includeSalary.tvInfoValue.setText(text);
        binding.includeSalaryPartTime.tvInfoValue.setText(text);
    }

    /**
     * checked starts from the current selection and is edited in place by the dialog. Cancel
     * discards it; confirm rebuilds mWelfare in the option order.
     */
    private void showWelfareChoice() {
        String[] names = new String[mWelfareList.size()];
        boolean[] checked = new boolean[mWelfareList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mWelfareList.get(i).getValue();
            checked[i] = indexOf(mWelfare, mWelfareList.get(i).getCode()) != -1;
        }
        new AlertDialog.Builder(this)
                .setTitle("福利待遇")
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    mWelfare.clear();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            mWelfare.add(mWelfareList.get(i));
                        }
                    }
                    binding.lvWelfare.setLabels(mWelfare, new ReleaseLabelProvider(2));
                })
                .show();
    }

    /**
     * Replaces the selection with the map's entries as code and value pairs, in the map's
     * iteration order; null leaves it empty.
     */
    void setWelfare(Map<String, String> welfare) {
        mWelfare.clear();
        if (welfare != null) {
            for (Map.Entry<String, String> entry : welfare.entrySet()) {
                mWelfare.add(new CodeValueBean(entry.getKey(), entry.getValue()));
            }
        }
    }

    /**
     * Checks the required fields in display order and stops at the first gap with a toast,
     * returning null. Welfare, the three flags and the expiry are optional.
     */
    private HashMap<String, Object> getReleaseParams() {
        if (TextUtils.isEmpty(mTitle)) {
            ToastUtils.showShort("请填写职位名称");
            return null;
        }
        if (TextUtils.isEmpty(mCategoryId)) {
            ToastUtils.showShort("请选择职位类别");
            return null;
        }
        if (TextUtils.isEmpty(mWorkType)) {
            ToastUtils.showShort("请选择工作性质");
            return null;
        }
        if (!mSalarySet) {
            ToastUtils.showShort("请设置薪资待遇");
            return null;
        }
        if (TextUtils.isEmpty(mRegion)) {
            ToastUtils.showShort("请选择工作区域");
            return null;
        }
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showShort("请填写工作地址");
            return null;
        }
        if (TextUtils.isEmpty(mWorkYears)) {
            ToastUtils.showShort("请选择工作经验");
            return null;
        }
        if (TextUtils.isEmpty(mEdu)) {
            ToastUtils.showShort("请选择学历要求");
            return null;
        }
        if (TextUtils.isEmpty(mPeoples)) {
            ToastUtils.showShort("请选择招聘人数");
            return null;
        }
        if (TextUtils.isEmpty(mContent)) {
            ToastUtils.showShort("请填写职位描述");
            return null;
        }
        if (TextUtils.isEmpty(mContactName)) {
            ToastUtils.showShort("请填写联系人");
            return null;
        }
        if (TextUtils.isEmpty(mContact)) {
            ToastUtils.showShort("请填写联系方式");
            return null;
        }
        // Welfare codes are joined with commas, so codes 1 and 4 give "1,4"; no selection gives an
        // empty string.
        StringBuilder welfare = new StringBuilder();
        for (CodeValueBean bean : mWelfare) {
            welfare.append(welfare.length() == 0 ? "" : ",").append(bean.getCode());
        }
        boolean partTime = PART_TIME.equals(mWorkType);
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", mTitle);
        params.put("category_id", mCategoryId);
        params.put("work_type", mWorkType);
        // Part-time jobs send the model and unit but no face flag or upper bound. Full-time jobs
        // send unit 0, no model, and their face flag and range.
        params.put("salary_face", !partTime && mFace);
        params.put("salary_from", mLow);
        params.put("salary_to", partTime ? null : mHigh);
        params.put("salary_model", partTime ? mSalaryModel : null);
        params.put("salary_unit", partTime ? mSalaryUnit : 0);
        params.put("region", mRegion);
        params.put("address", mAddress);
        params.put("work_years", mWorkYears);
        params.put("edu", mEdu);
        params.put("peoples", mPeoples);
        params.put("welfare", welfare.toString());
        params.put("content", mContent);
        params.put("contact_name", mContactName);
        params.put("contact_mobile", mContact);
        params.put("privacy_number", mPrivacyNumber);
        params.put("apply_before_contact", mApplyBeforeContact);
        params.put("urgent", mUrgent);
        // Left out when 0, which happens when editing without picking a new period.
        if (mExpiredDays > 0) {
            params.put("expired_days", mExpiredDays);
        }
        return params;
    }

    public static void onDictChanged(CompanyPositionReleaseActivity activity, Resource resource) {
        resource.handler(new WelfareDictCallback(activity));
    }

    public static void onBottomChooseReleaseEvent(CompanyPositionReleaseActivity activity, BottomChooseReleaseEvent event) {
    }

    public static void onConfigChanged(CompanyPositionReleaseActivity activity, Resource resource) {
        // The loaded config replaces the global one in SystemConst.
        resource.handler(activity.new OnCallback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data) {
                SystemConst.setConfig(data);
            }
        });
    }

    public static void onJobInfoChanged(CompanyPositionReleaseActivity activity, Resource resource) {
        resource.handler(new PositionInfoCallback(activity));
    }

    /**
     * Release and edit results share PositionSavedCallback.
     */
    public static void onReleaseJobChanged(CompanyPositionReleaseActivity activity, Resource resource) {
        resource.handler(new PositionSavedCallback(activity));
    }

    public static void onEditJobChanged(CompanyPositionReleaseActivity activity, Resource resource) {
        resource.handler(new PositionSavedCallback(activity));
    }

    /**
     * Prefills the address and contact name from the company; both rows can still be edited
     * afterwards.
     */
    public static void onMyCompanyChanged(CompanyPositionReleaseActivity activity, Resource resource) {
        resource.handler(activity.new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                activity.mAddress = data.getAddress();
                activity.binding.includeAddress.tvInfoValue.setText(data.getAddress());
                activity.mContactName = data.getContact_name();
                activity.binding.includeContactName.tvInfoValue.setText(data.getContact_name());
            }
        });
    }

    /**
     * Prefills the contact field with the account's phone number.
     */
    public static void onUserInfoChanged(CompanyPositionReleaseActivity activity, Resource resource) {
        resource.handler(activity.new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                activity.mContact = data.getPhone();
                activity.binding.includeContact.tvInfoValue.setText(data.getPhone());
            }
        });
    }

    /**
     * Each of these three routes to the release or edit handler, so its result also reaches a
     * PositionSavedCallback.
     */
    public static void onResourceChanged8(CompanyPositionReleaseActivity activity, Resource resource) {
        onReleaseJobChanged(activity, resource);
    }

    public static void onResourceChanged9(CompanyPositionReleaseActivity activity, Resource resource) {
        onReleaseJobChanged(activity, resource);
    }

    public static void onResourceChanged10(CompanyPositionReleaseActivity activity, Resource resource) {
        onEditJobChanged(activity, resource);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing result intent changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Read once for all editor-based replies; the other request codes ignore it.
        String content = data.getStringExtra(EditContentActivity.CONTENT);
        if (requestCode == REQUEST_TITLE) {
            mTitle = content;
            binding.includePositionTitle.tvInfoValue.setText(content);
        } else if (requestCode == REQUEST_CATEGORY) {
            // The category screen returns a MultiChooseRightBean under "result", and its id
            // becomes the category code.
            MultiChooseRightBean bean = (MultiChooseRightBean) data.getSerializableExtra("result");
            mCategoryId = String.valueOf(bean.getId());
            binding.includeCategory.tvInfoValue.setText(bean.getName());
        } else if (requestCode == REQUEST_SALARY) {
            // Any salary reply marks the salary as set, and mLow is taken in both cases. A
            // part-time reply fills the model and unit, with unit 2 when absent; otherwise it
            // fills face and high.
            mSalarySet = true;
            mLow = data.getStringExtra(CompanyReleaseSalaryActivity.LOW);
            if (data.getBooleanExtra(CompanyReleaseSalaryActivity.PART_TIME, false)) {
                mSalaryModel = data.getStringExtra("type");
                mSalaryUnit = data.getIntExtra("unit", 2);
            } else {
                mFace = data.getBooleanExtra(CompanyReleaseSalaryActivity.FACE, false);
                mHigh = data.getStringExtra(CompanyReleaseSalaryActivity.HIGH);
            }
            showSalary();
        } else if (requestCode == REQUEST_AREA) {
            // The region value is stored for the request, while the label is only displayed.
            mRegion = data.getStringExtra("jobAreaValue");
            binding.includeArea.tvInfoValue.setText(data.getStringExtra("jobAreaLabel"));
        } else if (requestCode == REQUEST_ADDRESS) {
            mAddress = content;
            binding.includeAddress.tvInfoValue.setText(content);
        } else if (requestCode == REQUEST_CONTENT) {
            mContent = content;
            binding.includeContent.tvInfoValue.setText(content);
        } else if (requestCode == REQUEST_CONTACT_NAME) {
            mContactName = content;
            binding.includeContactName.tvInfoValue.setText(content);
        } else if (requestCode == REQUEST_CONTACT) {
            mContact = content;
            binding.includeContact.tvInfoValue.setText(content);
        }
    }
}
