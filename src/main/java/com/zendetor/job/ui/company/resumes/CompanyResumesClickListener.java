package com.zendetor.job.ui.company.resumes;

import android.view.View;

public final class CompanyResumesClickListener implements View.OnClickListener {
    // Selects which fragment click handler this listener forwards to
    public final int action;
    public final CompanyResumesFragment fragment;

    public CompanyResumesClickListener(CompanyResumesFragment companyResumesFragment, int i) {
        this.action = i;
        this.fragment = companyResumesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CompanyResumesFragment.handleFirstClick(this.fragment, view);
                return;
            case 1:
                CompanyResumesFragment.handleSecondClick(this.fragment, view);
                return;
            case 2:
                CompanyResumesFragment.handleThirdClick(this.fragment, view);
                return;
            case 3:
                CompanyResumesFragment.handleFourthClick(this.fragment, view);
                return;
            case 4:
                CompanyResumesFragment.handleFifthClick(this.fragment, view);
                return;
            default:
                CompanyResumesFragment.handleOtherClick(this.fragment, view);
                return;
        }
    }
}
