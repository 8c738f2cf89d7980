package com.zendetor.job.ui.company.resumes.details;

import android.view.View;

public final class ResumeDetailTargetClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CompanyResumeDetailActivity$3$1.onPhoneClick((CompanyResumeDetailActivity$3$1) target, view);
                break;
            case 1:
                CompanyResumeDetailActivity$3$1.onLabelClick((CompanyResumeDetailActivity$3$1) target, view);
                break;
            case 2:
                CompanyResumeDetailActivity$3$1.onRemarkClick((CompanyResumeDetailActivity$3$1) target, view);
                break;
            case 3:
                CompanyResumeDetailActivity$3$1.onCallClick((CompanyResumeDetailActivity$3$1) target, view);
                break;
            case 4:
                CompanyResumeDetailActivity$3$1.onDownloadClick((CompanyResumeDetailActivity$3$1) target, view);
                break;
            default:
                CompanyResumeDetailActivity$6.dismissPrivacyDialog((CompanyResumeDetailActivity$6) target, view);
        }
    }

    public ResumeDetailTargetClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
