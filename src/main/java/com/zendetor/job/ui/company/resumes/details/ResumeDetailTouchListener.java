/*
 * Touch listener that holds only a type. Type 0 uses ResumeDetailCallback.onTouchLock and any
 * other value uses the activity's consumeLockTouch. The handler's boolean is returned so Android
 * knows whether the touch was consumed.
 */
package com.zendetor.job.ui.company.resumes.details;

import android.view.MotionEvent;
import android.view.View;

public final class ResumeDetailTouchListener implements View.OnTouchListener {
    public final int type;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (type) {
            case 0:
                return ResumeDetailCallback.onTouchLock(view, motionEvent);
            default:
                return CompanyResumeDetailActivity.consumeLockTouch(view, motionEvent);
        }
    }

    public ResumeDetailTouchListener(int type) {
        this.type = type;
    }
}
