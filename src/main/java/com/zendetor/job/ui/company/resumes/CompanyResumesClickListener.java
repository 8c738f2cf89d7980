/*
 * Forwards a view click to one of six static handlers on CompanyResumesFragment, passing the held
 * fragment and the clicked view, so one listener class can serve several buttons. The handler is
 * chosen by an integer code fixed at construction.
 */
package com.zendetor.job.ui.company.resumes;

import android.view.View;

public final class CompanyResumesClickListener implements View.OnClickListener {
    // Selects which fragment click handler this listener forwards to
    public final int action;
    public final CompanyResumesFragment fragment;

    public CompanyResumesClickListener(CompanyResumesFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 4 map to the city, change, area, subarea and experience handlers in that
        // order; any other value, including negatives, falls to the "more" handler.
        switch (this.action) {
            case 0:
                CompanyResumesFragment.handleCityClick(this.fragment, view);
                return;
            case 1:
                CompanyResumesFragment.handleChangeClick(this.fragment, view);
                return;
            case 2:
                CompanyResumesFragment.handleAreaClick(this.fragment, view);
                return;
            case 3:
                CompanyResumesFragment.handleSubareaClick(this.fragment, view);
                return;
            case 4:
                CompanyResumesFragment.handleExpClick(this.fragment, view);
                return;
            default:
                CompanyResumesFragment.handleMoreClick(this.fragment, view);
                return;
        }
    }
}
