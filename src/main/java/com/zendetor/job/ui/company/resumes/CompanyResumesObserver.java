/*
 * Sends each observed value to one of ten static handlers on CompanyResumesFragment. The
 * callbackId fixed at construction picks the handler, and the value is cast to the type that
 * handler takes.
 */
package com.zendetor.job.ui.company.resumes;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.ChangeSiteNameEvent;
import com.zendetor.job.bean.LatLngBean;
import com.zendetor.job.bean.SiteChangeEvent;
import com.zendetor.job.bean.event.ResumeMatchEvent;

// Forwards each change to the fragment handler selected by callbackId.
public final class CompanyResumesObserver implements Observer {
    /**
     * Ids 0 to 8 each select one handler. Any other value, including a negative one, falls through
     * to onConfigResult.
     */
    public final int callbackId;
    /**
     * Passed as the first argument to whichever handler runs. The observer keeps a strong
     * reference to it for as long as the observer object lives.
     */
    public final CompanyResumesFragment fragment;

    public CompanyResumesObserver(CompanyResumesFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each cast must match the type that the observed source emits for that id. A wrong
        // pairing fails with ClassCastException when a value is delivered, not when the observer
        // is created.
        switch (this.callbackId) {
            case 0:
                CompanyResumesFragment.onSiteChanged(this.fragment, (SiteChangeEvent) obj);
                return;
            case 1:
                CompanyResumesFragment.onLocationChanged(this.fragment, (LatLngBean) obj);
                return;
            case 2:
                CompanyResumesFragment.onSiteNameChanged(this.fragment, (ChangeSiteNameEvent) obj);
                return;
            case 3:
                // Ids 3 and 5 to 8, and the default, all cast to Resource. Swapping two of these
                // ids still casts without error but sends the result to the wrong handler.
                CompanyResumesFragment.onListResult(this.fragment, (Resource) obj);
                return;
            case 4:
                CompanyResumesFragment.onResumeMatch(this.fragment, (ResumeMatchEvent) obj);
                return;
            case 5:
                CompanyResumesFragment.onDictResult(this.fragment, (Resource) obj);
                return;
            case 6:
                CompanyResumesFragment.onSwitchResult(this.fragment, (Resource) obj);
                return;
            case 7:
                CompanyResumesFragment.onCompanyResult(this.fragment, (Resource) obj);
                return;
            case 8:
                CompanyResumesFragment.onCompanyInfoResult(this.fragment, (Resource) obj);
                return;
            // An id outside 0 to 8 silently reaches the config handler instead of failing.
            default:
                CompanyResumesFragment.onConfigResult(this.fragment, (Resource) obj);
                return;
        }
    }
}
