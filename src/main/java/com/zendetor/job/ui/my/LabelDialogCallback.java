/*
 * Serves as a label-selection listener or a dialog confirm listener over one stored target,
 * casting that target to whatever class the called method needs.
 */
package com.zendetor.job.ui.my;

import android.widget.TextView;

import com.donkingliang.labels.LabelsView;

import com.zendetor.job.utils.OnDialogListener;

public final class LabelDialogCallback implements LabelsView.OnLabelSelectChangeListener, OnDialogListener {
    /**
     * Must be a CategoryTemplateCallback when used for label changes and a MyFragment when used
     * for dialog confirms; otherwise the cast throws ClassCastException.
     */
    public final Object target;

    public LabelDialogCallback(Object obj) {
        this.target = obj;
    }

    @Override // com.donkingliang.labels.LabelsView.OnLabelSelectChangeListener
    public final void onLabelSelectChange(TextView textView, Object obj, boolean selected, int position) {
        CategoryTemplateCallback.onTemplateLabelSelected((CategoryTemplateCallback) this.target, textView, obj, selected, position);
    }

    @Override // com.zendetor.job.utils.OnDialogListener
    public final void onConfirm() {
        MyFragment.onDialogConfirmOther((MyFragment) this.target);
    }
}
