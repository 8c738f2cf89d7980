/*
 * LiveData Observer for CompanyFragment that casts each emitted value and passes it to one of two
 * static handlers, chosen by kind.
 */
package com.zendetor.job.ui.person.company.list;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.SiteChangeEvent;

public final class CompanyFragmentObserver implements Observer {
    public final int kind;
    public final CompanyFragment fragment;

    public CompanyFragmentObserver(CompanyFragment companyFragment, int kind) {
        this.kind = kind;
        this.fragment = companyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The casts are unchecked: kind 0 must observe the SiteChangeEvent stream, and any other
        // kind a stream of Resource. This matches how initData wires them, and a mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                CompanyFragment.handleSiteChange(this.fragment, (SiteChangeEvent) obj);
                return;
            default:
                CompanyFragment.handleCompanyListResult(this.fragment, (Resource) obj);
                return;
        }
    }
}
