package com.zendetor.job.ui.my.person.guide_register;

import android.view.View;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

public final /* synthetic */ class EducateOptionPickedForwarder implements OnOptionPickedListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ View.OnClickListener listener;

    public /* synthetic */ EducateOptionPickedForwarder(View.OnClickListener onClickListener, int i) {
        this.kind = i;
        this.listener = onClickListener;
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener
    public final void onOptionPicked(int i, Object obj) {
        switch (this.kind) {
            case 0:
                ((OnOptionPickedListener) this.listener).onOptionPicked(i, obj);
                return;
            default:
                ((OnOptionPickedListener) this.listener).onOptionPicked(i, obj);
                return;
        }
    }
}
