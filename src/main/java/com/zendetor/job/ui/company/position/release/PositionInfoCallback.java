/*
 * Receives a saved job posting from a request and fills the release form with it. It copies each
 * value both into the owning CompanyPositionReleaseActivity's fields, where later edits and the
 * save read it, and into the matching row of the form's binding. When the request ends, the
 * loading indicator is closed.
 */
package com.zendetor.job.ui.company.position.release;

import android.widget.TextView;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.PositionReleaseBean;
import com.zendetor.job.databinding.ActivityCompanyPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * Extends an inner class of BaseActivity, so each instance is tied to one activity.
 */
class PositionInfoCallback extends BaseActivity<MainViewModel, ActivityCompanyPositionReleaseBinding>.OnCallback<PositionReleaseBean> {
    final CompanyPositionReleaseActivity outer;

    public PositionInfoCallback(CompanyPositionReleaseActivity outer) {
        // OnCallback is non-static, so its superclass constructor needs the enclosing activity as
        // qualifier.
        outer.super();
        this.outer = outer;
    }

    /**
     * Label text for a welfare entry is just the bean's value.
     */
    public static CharSequence getLabelText(TextView textView, int position, CodeValueBean bean) {
        return bean.getValue();
    }

    @Override
    public void onSuccess(PositionReleaseBean data) {
        ActivityCompanyPositionReleaseBinding binding = outer.binding;
        outer.mTitle = data.getTitle();
        binding.includePositionTitle.tvInfoValue.setText(data.getTitle());
        outer.mCategoryId = String.valueOf(data.getCategory_id());
        binding.includeCategory.tvInfoValue.setText(data.getCategory_name());
        // Marks the salary as already chosen, so the form counts it as filled even though no text
        // row is set here.
        outer.mSalarySet = true;
        outer.mFace = data.isSalary_face();
        // With a face-to-face salary both bounds become null; otherwise the numbers become
        // strings, for example salary_from 3000 gives "3000".
        outer.mLow = data.isSalary_face() ? null : String.valueOf(data.getSalary_from());
        outer.mHigh = data.isSalary_face() ? null : String.valueOf(data.getSalary_to());
        outer.mSalaryModel = data.getSalary_model();
        outer.mSalaryUnit = data.getSalary_unit();
        outer.showWorkType(String.valueOf(data.getWork_type()));
        outer.mRegion = String.valueOf(data.getRegion());
        binding.includeArea.tvInfoValue.setText(data.getRegion_name());
        outer.mAddress = data.getAddress();
        binding.includeAddress.tvInfoValue.setText(data.getAddress());
        outer.mWorkYears = String.valueOf(data.getWork_years());
        // The stored work-years code is turned back into display text by looking it up in
        // SystemConst's work-experience list.
        binding.includeWorkYears.tvInfoValue.setText(CompanyPositionReleaseActivity.valueOf(SystemConst.getWorkExpList(true), outer.mWorkYears));
        outer.mEdu = String.valueOf(data.getEdu());
        binding.includeEdu.tvInfoValue.setText(CompanyPositionReleaseActivity.valueOf(SystemConst.getEduList(true), outer.mEdu));
        outer.mPeoples = String.valueOf(data.getPeoples());
        // Shows the head count with the unit suffix, for example 5 becomes "5人".
        binding.includePeoples.tvInfoValue.setText(data.getPeoples() + "人");
        outer.setWelfare(data.getWelfare_value());
        // Redraws the welfare labels from the selection setWelfare just rebuilt, with provider
        // selector 1 (WelfareDictCallback uses 0).
        binding.lvWelfare.setLabels(outer.mWelfare, new ReleaseLabelProvider(1));
        outer.mContent = data.getContent();
        binding.includeContent.tvInfoValue.setText(data.getContent());
        outer.mContactName = data.getContact_name();
        binding.includeContactName.tvInfoValue.setText(data.getContact_name());
        outer.mContact = data.getContact_mobile();
        binding.includeContact.tvInfoValue.setText(data.getContact_mobile());
        // The expiry date is only displayed; no activity field receives it here.
        binding.includeExpired.tvInfoValue.setText(data.getExpired_at());
        outer.mPrivacyNumber = data.isPrivacy_number();
        binding.cbPrivacyNumber.setChecked(data.isPrivacy_number());
        outer.mApplyBeforeContact = data.isApply_before_contact();
        binding.cbApplyBeforeContact.setChecked(data.isApply_before_contact());
        outer.mUrgent = data.isUrgent();
        binding.cbUrgent.setChecked(data.isUrgent());
    }

    @Override
    public void onCompleted() {
        // Runs the base completion handling before closing the loading indicator.
        super.onCompleted();
        outer.cancelLoading();
    }
}
