/*
 * Listener bound to the resume detail activity that serves both adapter child clicks and dialog
 * confirms.
 */
package com.zendetor.job.ui.company.resumes.details;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailItemListener implements OnItemChildClickListener, OnDialogListener {
    public final int type;
    public final CompanyResumeDetailActivity activity;

    @Override // OnItemChildClickListener
    public void onItemChildClick(BaseQuickAdapter item, View view, int position) {
        CompanyResumeDetailActivity.handleItemChildClick(activity, item, view, position);
    }

    @Override // com.zendetor.job.utils.OnDialogListener
    public void onConfirm() {
        // Only type 1 opens the VIP purchase prompt. Type 0 and every other value go to the login
        // dialog handler.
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
