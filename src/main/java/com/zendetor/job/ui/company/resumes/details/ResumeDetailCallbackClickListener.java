/*
 * Click listener that routes a view click to one of two static handlers. The handler is chosen by
 * the type given at construction, and the stored callback and data object are passed along.
 */
package com.zendetor.job.ui.company.resumes.details;

import android.view.View;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeContactBean;

public final class ResumeDetailCallbackClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity.OnCallback callback;
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Type 0 needs a ResumeDetailCallback with a ResumeBean. Any other type takes the
            // contact path and needs a ResumeContactCallback with a ResumeContactBean. A mismatch
            // is not caught at construction; it throws ClassCastException on click.
            case 0:
                ResumeDetailCallback.onResumeClick((ResumeDetailCallback) callback, (ResumeBean) data, view);
                break;
            default:
                ResumeContactCallback.callPrivacyNumber((ResumeContactCallback) callback, (ResumeContactBean) data, view);
        }
    }

    public ResumeDetailCallbackClickListener(BaseActivity.OnCallback callback, Object data, int type) {
        this.type = type;
        this.callback = callback;
        this.data = data;
    }
}
