package com.zendetor.job.ui.my;

import android.view.View;

import com.zendetor.job.base.BaseFragment;

public final class BaseFragmentClickListener implements View.OnClickListener {
    public final int index;
    public final BaseFragment.OnCallback callback;

    public BaseFragmentClickListener(BaseFragment.OnCallback callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MyFragmentClosure4.onClickAction((MyFragmentClosure4) this.callback, view);
                return;
            case 1:
                MyFragmentClosure5.onClickAction((MyFragmentClosure5) this.callback, view);
                return;
            default:
                MyFragmentClosure8.openAccountInfoOnClick((MyFragmentClosure8) this.callback, view);
                return;
        }
    }
}
