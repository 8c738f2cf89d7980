package com.zendetor.job.ui.my;

import com.zendetor.job.utils.OnDialogListener;

public final class MyFragmentDialogConfirmListener implements OnDialogListener {
    public final int index;
    public final MyFragment$12 owner;

    public MyFragmentDialogConfirmListener(MyFragment$12 owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override // com.zendetor.job.utils.OnDialogListener
    public final void onConfirm() {
        switch (this.index) {
            case 0:
                MyFragment$12.onDialogConfirm0(this.owner);
                return;
            default:
                MyFragment$12.onDialogConfirmOther(this.owner);
                return;
        }
    }
}
