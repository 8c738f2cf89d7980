/*
 * Click listener that forwards to one of six static handlers, chosen by type, passing the stored
 * target and the clicked view.
 */
package com.zendetor.job.ui.company.resumes.details;

import android.view.View;

public final class ResumeDetailTargetClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Types 0 to 4 need a ResumeDetailCallback target for the phone, label, remark, call and
        // download handlers. Any other value needs a ResumeContactCallback, or the cast throws
        // ClassCastException on click.
        switch (type) {
            case 0:
                ResumeDetailCallback.onPhoneClick((ResumeDetailCallback) target, view);
                break;
            case 1:
                ResumeDetailCallback.onLabelClick((ResumeDetailCallback) target, view);
                break;
            case 2:
                ResumeDetailCallback.onRemarkClick((ResumeDetailCallback) target, view);
                break;
            case 3:
                ResumeDetailCallback.onCallClick((ResumeDetailCallback) target, view);
                break;
            case 4:
                ResumeDetailCallback.onDownloadClick((ResumeDetailCallback) target, view);
                break;
            default:
                ResumeContactCallback.dismissPrivacyDialog((ResumeContactCallback) target, view);
        }
    }

    /**
     * Arguments come type first, unlike the sibling listeners, which take the owner first.
     */
    public ResumeDetailTargetClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
