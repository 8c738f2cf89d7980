package com.zendetor.job.ui.my;

import android.widget.TextView;

import com.zendetor.job.utils.OnDialogListener;

public final class LabelDialogCallback implements com.donkingliang.labels.d_2, OnDialogListener {
    public final Object target;

    public LabelDialogCallback(Object obj) {
        this.target = obj;
    }

    @Override // com.donkingliang.labels.d_2
    public final void a(TextView textView, Object obj, boolean selected, int position) {
        EditContentActivity.TemplateCallback.onTemplateLabelSelected((EditContentActivity.TemplateCallback) this.target, textView, obj, selected, position);
    }

    @Override // com.zendetor.job.utils.OnDialogListener
    public final void onConfirm() {
        MyFragment.DialogCallback.ConfirmAction.handleConfirm((MyFragment.DialogCallback.ConfirmAction) this.target);
    }
}
