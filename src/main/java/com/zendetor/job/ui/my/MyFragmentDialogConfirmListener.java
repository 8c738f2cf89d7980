package com.zendetor.job.ui.my;

import com.zendetor.job.utils.OnDialogListener;

public final class MyFragmentDialogConfirmListener implements OnDialogListener {
    public final int index;
    public final MyFragmentClosure12 owner;

    public MyFragmentDialogConfirmListener(MyFragmentClosure12 owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override // com.zendetor.job.utils.OnDialogListener
    public final void onConfirm() {
        switch (this.index) {
            case 0:
                MyFragmentClosure12.onDialogConfirm0(this.owner);
                return;
            default:
                MyFragmentClosure12.onDialogConfirmOther(this.owner);
                return;
        }
    }
}
