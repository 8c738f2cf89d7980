/*
 * Passes a wheel-picker selection, position and item unchanged, to one of two static
 * FindWorkTypeActivity handlers chosen by the kind fixed at construction.
 */
package com.zendetor.job.ui.my.person.guide_register;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

public final class FindWorkTypeOptionPickedListener implements OnOptionPickedListener {
    public final int kind;
    public final FindWorkTypeActivity activity;

    public FindWorkTypeOptionPickedListener(FindWorkTypeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener
    public final void onOptionPicked(int position, Object item) {
        // Kind 0 goes to onWorkTypePicked; any other value goes to onJobTypePicked.
        switch (this.kind) {
            case 0:
                FindWorkTypeActivity.onWorkTypePicked(this.activity, position, item);
                return;
            default:
                FindWorkTypeActivity.onJobTypePicked(this.activity, position, item);
                return;
        }
    }
}
