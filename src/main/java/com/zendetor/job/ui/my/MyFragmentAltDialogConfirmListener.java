package com.zendetor.job.ui.my;

import com.zendetor.job.utils.OnDialogListener;

public final class MyFragmentAltDialogConfirmListener implements OnDialogListener {
    public final int index;
    public final MyFragmentClosure15 owner;

    public MyFragmentAltDialogConfirmListener(MyFragmentClosure15 owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override // com.zendetor.job.utils.OnDialogListener
    public final void onConfirm() {
        switch (this.index) {
            case 0:
                MyFragmentClosure15.onDialogConfirm0(this.owner);
                return;
            default:
                MyFragmentClosure15.onDialogConfirmOther(this.owner);
                return;
        }
    }
}
