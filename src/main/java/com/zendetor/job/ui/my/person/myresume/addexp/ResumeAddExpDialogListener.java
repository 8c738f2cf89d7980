/*
 * Bridges an XPopup confirm dialog and a BaseQuickAdapter item click to ResumeAddExpActivity.
 * There is no mode, so each callback type has exactly one target.
 */
package com.zendetor.job.ui.my.person.myresume.addexp;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

// Confirm-dialog and list item callbacks forwarded to ResumeAddExpActivity.
public final class ResumeAddExpDialogListener implements OnConfirmListener, OnItemClickListener {
    public final ResumeAddExpActivity activity;

    public ResumeAddExpDialogListener(ResumeAddExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ResumeAddExpActivity.onDialogConfirm(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter, view and position are forwarded unchanged, and position is not
        // bounds-checked here.
        ResumeAddExpActivity.onListItemClick(activity, adapter, view, position);
    }
}
