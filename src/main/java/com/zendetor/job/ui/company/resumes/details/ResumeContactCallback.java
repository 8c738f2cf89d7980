/*
 * Shows the resume owner's contact once it loads. For a privacy number, it inflates a fresh call
 * layout and stores that layout and the dialog built around it on the activity. It fills the
 * layout with either the plain phone or the phone plus extension, an expiry line, a call button
 * and a close icon. An ordinary number goes to a shared job-detail call dialog instead. The static
 * callPrivacyNumber and dismissPrivacyDialog forward to private methods that both dismiss the
 * stored dialog, the first after passing the phone to CallPhoneUtils.callDict.
 */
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

class ResumeContactCallback extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding>.OnCallback<ResumeContactBean> {
    final CompanyResumeDetailActivity outer;

    public ResumeContactCallback(CompanyResumeDetailActivity outer) {
        outer.super();
        this.outer = outer;
    }

    @Override
    public void onSuccess(ResumeContactBean data) {
        if (data.isPrivacyNumber()) {
            // Each privacy success replaces the stored binding, so every lookup below reaches this
            // call's views rather than an earlier dialog's.
            CompanyResumeDetailActivity.setPrivacyCallBinding(outer, DialogJobDetailPrivacyCallBinding.inflate(outer.getLayoutInflater()));
            // TextUtils.isEmpty is true for null or empty, which picks the direct-phone row.
            // Otherwise the four extension views are shown and the phone moves into the extension
            // row. For example, with a phone and an empty extension, only tvPrivacyPhone becomes
            // visible.
            if (TextUtils.isEmpty(data.getExtension())) {
                CompanyResumeDetailActivity.getPrivacyCallBinding(outer).tvPrivacyPhone.setVisibility(View.VISIBLE);
                CompanyResumeDetailActivity.getPrivacyCallBinding(outer).tvPrivacyPhone.setText(data.getPhone());
            } else {
                CompanyResumeDetailActivity.getPrivacyCallBinding(outer).tvPrivacyPhoneExtension.setVisibility(View.VISIBLE);
                CompanyResumeDetailActivity.getPrivacyCallBinding(outer).tvPrivacyTitleExtension.setVisibility(View.VISIBLE);
                CompanyResumeDetailActivity.getPrivacyCallBinding(outer).tvPrivacyExtension.setVisibility(View.VISIBLE);
                CompanyResumeDetailActivity.getPrivacyCallBinding(outer).ivPrivacyExtension.setVisibility(View.VISIBLE);
                CompanyResumeDetailActivity.getPrivacyCallBinding(outer).tvPrivacyPhoneExtension.setText(data.getPhone());
                CompanyResumeDetailActivity.getPrivacyCallBinding(outer).tvPrivacyExtension.setText(data.getExtension());
            }
            // Prefixes a label to expire_time as formatted by FormatDateUtils.
            CompanyResumeDetailActivity.getPrivacyCallBinding(outer).tvPrivacyExpire.setText("有效期至 " + FormatDateUtils.formatExpireTime(data.getExpire_time()));
            // Both listeners capture this callback, and the call listener also keeps data, so the
            // number passed on is the one displayed.
            CompanyResumeDetailActivity.getPrivacyCallBinding(outer).btDialogCall.setOnClickListener(new ResumeDetailCallbackClickListener(this, data, 1));
            CompanyResumeDetailActivity.getPrivacyCallBinding(outer).ivDialogClose.setOnClickListener(new ResumeDetailTargetClickListener(5, this));

            // The dialog is stored on the activity before show, because the call and close paths
            // look it up there to dismiss it.
            CompanyResumeDetailActivity.setCallDialog(outer, new AlertDialog.Builder(outer.getContext()).setView(CompanyResumeDetailActivity.getPrivacyCallBinding(outer).getRoot()).create());
            // Setting the window background to transparent leaves only the inflated layout
            // visible. This needs the created dialog, hence it comes after create.
            CompanyResumeDetailActivity.getCallDialog(outer).getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            CompanyResumeDetailActivity.getCallDialog(outer).show();
        } else {
            // Ordinary numbers bypass the stored binding and dialog, so getCallDialog still refers
            // to any earlier privacy dialog.
            DialogUtils.INSTANCE.showJobDetailCallDialog(outer, "", data.getPhone());
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        super.onFailure(code, msg);
    }

    private void doCallPrivacyNumber(ResumeContactBean data, View view) {
        // The phone is passed on first and the dialog is dismissed after. getCallDialog is
        // non-null only once a privacy success has stored it.
        CallPhoneUtils.callDict(outer, data.getPhone());
        CompanyResumeDetailActivity.getCallDialog(outer).dismiss();
    }

    private void doDismissPrivacyDialog(View view) {
        CompanyResumeDetailActivity.getCallDialog(outer).dismiss();
    }

    @Override public void onFailure105(String code, String msg) {
        // Base handling runs first, then a dialog whose confirm repeats the contact request.
        super.onFailure105(code, msg);
        DialogUtils.INSTANCE.responseFailureCode105Dialog(outer.getContext(), msg, new ResumeContact105Listener(this));
    }

    static void callPrivacyNumber(ResumeContactCallback closure, ResumeContactBean data, View view) {
        closure.doCallPrivacyNumber(data, view);
    }

    static void dismissPrivacyDialog(ResumeContactCallback closure, View view) {
        closure.doDismissPrivacyDialog(view);
    }
}
