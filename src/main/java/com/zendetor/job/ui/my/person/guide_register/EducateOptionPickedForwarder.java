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
                EducateExperiencedActivity$8.applyPickedOption((EducateExperiencedActivity$8) this.listener, i, obj);
                return;
            default:
                InputBasicInfoActivity$6.applyPickedOption((InputBasicInfoActivity$6) this.listener, i, obj);
                return;
        }
    }
}
