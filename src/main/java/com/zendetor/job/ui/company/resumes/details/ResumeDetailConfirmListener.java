/*
 * Dialog confirm handler owned by a CheckDownloadNumCallback. Type 0 continues the download after
 * confirmation, and any other type calls callKefuFromFailure on the owner.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailConfirmListener implements OnDialogListener {
    public final int type;
    public final CheckDownloadNumCallback owner;

    @Override // com.zendetor.job.utils.OnDialogListener
    public final void onConfirm() {
        switch (type) {
            case 0:
                CheckDownloadNumCallback.downloadAfterConfirm(owner);
                break;
            default:
                CheckDownloadNumCallback.callKefuFromFailure(owner);
        }
    }

    public ResumeDetailConfirmListener(CheckDownloadNumCallback owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
