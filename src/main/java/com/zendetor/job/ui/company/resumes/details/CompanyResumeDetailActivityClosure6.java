package com.zendetor.job.ui.company.resumes.details;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeContactBean;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.databinding.DialogJobDetailPrivacyCallBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.FormatDateUtils;

class CompanyResumeDetailActivityClosure6 extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding>.OnCallback<ResumeContactBean> {
    final CompanyResumeDetailActivity outer;

    public CompanyResumeDetailActivityClosure6(CompanyResumeDetailActivity outer) {
        outer.super();
        this.outer = outer;
    }

    @Override
    public void onSuccess(ResumeContactBean data) {
        if (data.isPrivacyNumber()) {
            CompanyResumeDetailActivity.access$setPrivacyCallBinding(outer, DialogJobDetailPrivacyCallBinding.inflate(outer.getLayoutInflater()));
            if (TextUtils.isEmpty(data.getExtension())) {
                CompanyResumeDetailActivity.access$getPrivacyCallBinding(outer).tvPrivacyPhone.setVisibility(View.VISIBLE);
                CompanyResumeDetailActivity.access$getPrivacyCallBinding(outer).tvPrivacyPhone.setText(data.getPhone());
            } else {
                CompanyResumeDetailActivity.access$getPrivacyCallBinding(outer).tvPrivacyPhoneExtension.setVisibility(View.VISIBLE);
                CompanyResumeDetailActivity.access$getPrivacyCallBinding(outer).tvPrivacyTitleExtension.setVisibility(View.VISIBLE);
                CompanyResumeDetailActivity.access$getPrivacyCallBinding(outer).tvPrivacyExtension.setVisibility(View.VISIBLE);
                CompanyResumeDetailActivity.access$getPrivacyCallBinding(outer).ivPrivacyExtension.setVisibility(View.VISIBLE);
                CompanyResumeDetailActivity.access$getPrivacyCallBinding(outer).tvPrivacyPhoneExtension.setText(data.getPhone());
                CompanyResumeDetailActivity.access$getPrivacyCallBinding(outer).tvPrivacyExtension.setText(data.getExtension());
            }
            CompanyResumeDetailActivity.access$getPrivacyCallBinding(outer).tvPrivacyExpire.setText("有效期至 " + FormatDateUtils.formatExpireTime(data.getExpire_time()));
            CompanyResumeDetailActivity.access$getPrivacyCallBinding(outer).btDialogCall.setOnClickListener(view -> doCallPrivacyNumber(data, view));
            CompanyResumeDetailActivity.access$getPrivacyCallBinding(outer).ivDialogClose.setOnClickListener(view -> doDismissPrivacyDialog(view));

            CompanyResumeDetailActivity.access$setCallDialog(outer, new AlertDialog.Builder(outer.getContext()).setView(CompanyResumeDetailActivity.access$getPrivacyCallBinding(outer).getRoot()).create());
            CompanyResumeDetailActivity.access$getCallDialog(outer).getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            CompanyResumeDetailActivity.access$getCallDialog(outer).show();
        } else {
            DialogUtils.INSTANCE.showJobDetailCallDialog(outer, "", data.getPhone());
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        super.onFailure(code, msg);
    }

    private void doCallPrivacyNumber(ResumeContactBean data, View view) {
        CallPhoneUtils.callDict(outer, data.getPhone());
        CompanyResumeDetailActivity.access$getCallDialog(outer).dismiss();
    }

    private void doDismissPrivacyDialog(View view) {
        CompanyResumeDetailActivity.access$getCallDialog(outer).dismiss();
    }

    @Override public void onFailure105(String code, String msg) {
        super.onFailure105(code, msg);
        DialogUtils.INSTANCE.responseFailureCode105Dialog(outer.getContext(), msg, new CompanyResumeDetailActivity$6$1(this));
    }
}
