/*
 * Click listener for the three filter tabs of CompanyFragment, calling the fragment's static
 * handler for the kind given at construction.
 */
package com.zendetor.job.ui.person.company.list;

import android.view.View;

public final class CompanyFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final CompanyFragment fragment;

    public CompanyFragmentClickListener(CompanyFragment companyFragment, int kind) {
        this.kind = kind;
        this.fragment = companyFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens the area filter and kind 1 the subarea filter; every other value, not only
        // 2, opens the welfare filter.
        switch (this.kind) {
            case 0:
                CompanyFragment.handleAreaClick(this.fragment, view);
                return;
            case 1:
                CompanyFragment.handleSubareaClick(this.fragment, view);
                return;
            default:
                CompanyFragment.handleWelfareClick(this.fragment, view);
                return;
        }
    }
}
