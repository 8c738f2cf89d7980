/*
 * Sends every click straight to CompanyPositionReleaseActivity.handleClick, with no per-instance
 * state.
 */
package com.zendetor.job.ui.company.position.release;

import android.view.View;

public final class ReleaseClickListener implements View.OnClickListener {
    public ReleaseClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompanyPositionReleaseActivity.handleClick(view);
    }
}
