package com.zendetor.job.ui.company.resumes.details;

import android.view.View;

public final class ResumeDetailTargetClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CompanyResumeDetailActivityClosure3.onPhoneClick((CompanyResumeDetailActivityClosure3) target, view);
                break;
            case 1:
                CompanyResumeDetailActivityClosure3.onLabelClick((CompanyResumeDetailActivityClosure3) target, view);
                break;
            case 2:
                CompanyResumeDetailActivityClosure3.onRemarkClick((CompanyResumeDetailActivityClosure3) target, view);
                break;
            case 3:
                CompanyResumeDetailActivityClosure3.onCallClick((CompanyResumeDetailActivityClosure3) target, view);
                break;
            case 4:
                CompanyResumeDetailActivityClosure3.onDownloadClick((CompanyResumeDetailActivityClosure3) target, view);
                break;
            default:
                CompanyResumeDetailActivityClosure6.dismissPrivacyDialog((CompanyResumeDetailActivityClosure6) target, view);
        }
    }

    public ResumeDetailTargetClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
