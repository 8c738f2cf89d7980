/*
 * Sends clicks on the salary screen to the static forward methods on CompanyReleaseSalaryActivity,
 * chosen by a fixed index.
 */
package com.zendetor.job.ui.company.position.release;

import android.view.View;

public final class SalaryClickListener implements View.OnClickListener {
    public final int index;
    public final CompanyReleaseSalaryActivity activity;

    public SalaryClickListener(CompanyReleaseSalaryActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The indexes match the ones assigned in CompanyReleaseSalaryActivity.setListener. Any
        // index other than 0, 1 or 2 submits the form, as 3 does for the edit button.
        switch (this.index) {
            case 0:
                CompanyReleaseSalaryActivity.forwardBackClick(this.activity, view);
                return;
            case 1:
                CompanyReleaseSalaryActivity.forwardTypeClick(this.activity, view);
                return;
            case 2:
                CompanyReleaseSalaryActivity.forwardUnitClick(this.activity, view);
                return;
            default:
                CompanyReleaseSalaryActivity.forwardSubmit(this.activity, view);
                return;
        }
    }
}
