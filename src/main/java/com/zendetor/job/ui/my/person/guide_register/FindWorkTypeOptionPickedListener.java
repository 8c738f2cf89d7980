package com.zendetor.job.ui.my.person.guide_register;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

public final /* synthetic */ class FindWorkTypeOptionPickedListener implements OnOptionPickedListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ FindWorkTypeActivity activity;

    public /* synthetic */ FindWorkTypeOptionPickedListener(FindWorkTypeActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener
    public final void onOptionPicked(int i, Object obj) {
        switch (this.kind) {
            case 0:
                FindWorkTypeActivity.onWorkTypePicked(this.activity, i, obj);
                return;
            default:
                FindWorkTypeActivity.onJobTypePicked(this.activity, i, obj);
                return;
        }
    }
}
