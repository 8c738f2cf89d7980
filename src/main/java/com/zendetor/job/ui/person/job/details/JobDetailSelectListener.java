/*
 * One object serves as both an adapter item-click listener and a popup confirm listener for the
 * job detail activity. Each event is forwarded with the stored activity to a static handler:
 * confirm goes to InfoContactCallback, and item clicks go to the activity's interest-item handler.
 */
package com.zendetor.job.ui.person.job.details;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class JobDetailSelectListener implements OnItemClickListener, OnConfirmListener {
    public final JobDetailActivity activity;

    public JobDetailSelectListener(JobDetailActivity jobDetailActivity) {
        this.activity = jobDetailActivity;
    }

    @Override
    public final void onConfirm() {
        InfoContactCallback.onConfirmed(this.activity);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter, view and position are passed through unchanged, so the handler can find the
        // clicked entry itself.
        JobDetailActivity.onInterestItemClick(this.activity, adapter, view, position);
    }
}
