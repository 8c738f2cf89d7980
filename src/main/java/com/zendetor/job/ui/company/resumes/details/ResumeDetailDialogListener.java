/*
 * Dialog confirm handler bound to a CompanyAuthenticationCenterCallback. The type set at
 * construction picks the action: 0 refreshes the contact, and every other value calls callKefu on
 * the owner.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailDialogListener implements OnDialogListener {
    public final int type;
    public final CompanyAuthenticationCenterCallback owner;

    @Override
    public final void onConfirm() {
        switch (type) {
            case 0:
                CompanyAuthenticationCenterCallback.refreshContact(owner);
                break;
            default:
                CompanyAuthenticationCenterCallback.callKefu(owner);
        }
    }

    public ResumeDetailDialogListener(CompanyAuthenticationCenterCallback owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
