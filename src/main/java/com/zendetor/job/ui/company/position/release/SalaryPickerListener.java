/*
 * Serves as both an option-picker callback for the salary screen and a dialog-confirm callback,
 * with target holding whichever object the callback is bound to.
 */
package com.zendetor.job.ui.company.position.release;

import com.zendetor.job.utils.OnDialogListener;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

public final class SalaryPickerListener implements OnOptionPickedListener, OnDialogListener {
    public final int index;
    /**
     * Typed as Object because its real type depends on which callback is used. It must be a
     * PositionSavedCallback for onConfirm and a CompanyReleaseSalaryActivity for onOptionPicked,
     * or the cast throws.
     */
    public final Object target;

    public SalaryPickerListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override // com.zendetor.job.utils.OnDialogListener
    public void onConfirm() {
        PositionSavedCallback.onDialogConfirm((PositionSavedCallback) this.target);
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener
    public void onOptionPicked(int position, Object item) {
        // Index 0 is the unit picker and any other index is the settlement-type picker, matching
        // the 0 and 1 passed in onUnitClick and onTypeClick.
        switch (this.index) {
            case 0:
                CompanyReleaseSalaryActivity.forwardUnitPicked((CompanyReleaseSalaryActivity) this.target, position, item);
                return;
            default:
                CompanyReleaseSalaryActivity.forwardTypePicked((CompanyReleaseSalaryActivity) this.target, position, item);
                return;
        }
    }
}
