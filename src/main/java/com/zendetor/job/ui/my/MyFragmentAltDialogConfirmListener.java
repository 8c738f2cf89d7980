package com.zendetor.job.ui.my;

import com.zendetor.job.utils.OnDialogListener;

public final class MyFragmentAltDialogConfirmListener implements OnDialogListener {
    public final int index;
    public final MyFragment$15 owner;

    public MyFragmentAltDialogConfirmListener(MyFragment$15 owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override // com.zendetor.job.utils.OnDialogListener
    public final void onConfirm() {
        switch (this.index) {
            case 0:
                MyFragment$15.onDialogConfirm0(this.owner);
                return;
            default:
                MyFragment$15.onDialogConfirmOther(this.owner);
                return;
        }
    }
}
