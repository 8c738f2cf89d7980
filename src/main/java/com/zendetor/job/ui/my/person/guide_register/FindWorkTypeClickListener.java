/*
 * Sends button clicks on the work-type screen to one of four static FindWorkTypeActivity handlers,
 * picked by the kind given at construction, and passes the clicked view along.
 */
package com.zendetor.job.ui.my.person.guide_register;

import android.view.View;

public final class FindWorkTypeClickListener implements View.OnClickListener {
    public final int kind;
    public final FindWorkTypeActivity activity;

    public FindWorkTypeClickListener(FindWorkTypeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 calls onSaveClick, 1 calls onNextClick and 2 calls onBackClick; any other value,
        // not only 3, calls onSkipClick.
        switch (this.kind) {
            case 0:
                FindWorkTypeActivity.onSaveClick(this.activity, view);
                return;
            case 1:
                FindWorkTypeActivity.onNextClick(this.activity, view);
                return;
            case 2:
                FindWorkTypeActivity.onBackClick(this.activity, view);
                return;
            default:
                FindWorkTypeActivity.onSkipClick(this.activity, view);
                return;
        }
    }
}
