/*
 * Second click dispatcher for MyFragment. It forwards the fragment and the clicked view to one of
 * three static handlers picked by the constructor index.
 */
package com.zendetor.job.ui.my;

import android.view.View;

public final class MyFragmentSecondaryClickListener implements View.OnClickListener {
    public final int index;
    public final MyFragment fragment;

    public MyFragmentSecondaryClickListener(MyFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MyFragment.onSecondaryViewClick0(this.fragment, view);
                return;
            case 1:
                MyFragment.onSecondaryViewClick1(this.fragment, view);
                return;
            // Index 2 and any value other than 0 and 1 end in onSecondaryViewClick2.
            default:
                MyFragment.onSecondaryViewClick2(this.fragment, view);
                return;
        }
    }
}
