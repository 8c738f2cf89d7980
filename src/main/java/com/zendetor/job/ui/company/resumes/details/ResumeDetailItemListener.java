package com.zendetor.job.ui.company.resumes.details;

import android.view.View;

import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailItemListener implements c1.b_2, OnDialogListener {
    public final int type;
    public final CompanyResumeDetailActivity activity;

    @Override // c1.b_2
    public void onItemChildClick(X0.l_2 item, View view, int position) {
        CompanyResumeDetailActivity.handleItemChildClick(activity, item, view, position);
    }

    @Override // com.zendetor.job.utils.OnDialogListener
    public void onConfirm() {
        switch (type) {
            case 1:
                CompanyResumeDetailActivity.handleBuyVipPrompt(activity);
                break;
            default:
                CompanyResumeDetailActivity.handleLoginDialog(activity);
        }
    }

    public ResumeDetailItemListener(CompanyResumeDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
