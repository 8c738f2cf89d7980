/*
 * Dispatches view clicks from MyFragment to one of thirty static handlers, chosen by an index
 * fixed when the listener is built. Each instance stands in for one click target, so a single
 * class can serve every clickable view on the page. The fragment is passed as the first argument
 * and the clicked View as the second, so each handler gets both the owner and the source of the
 * click.
 */
package com.zendetor.job.ui.my;

import android.view.View;

public final class MyFragmentClickListener implements View.OnClickListener {
    /**
     * Meant for values 0 to 28 plus one catch-all; for 0 through 28 the handler number equals the
     * index.
     */
    public final int index;
    /**
     * Owner passed to every handler; as a final strong reference it keeps the fragment reachable
     * for as long as any view still holds this listener.
     */
    public final MyFragment fragment;

    public MyFragmentClickListener(MyFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 to 28 map one-to-one onto onViewClick0 to onViewClick28, and each branch returns
        // at once so no later case runs.
        switch (this.index) {
            case 0:
                MyFragment.onViewClick0(this.fragment, view);
                return;
            case 1:
                MyFragment.onViewClick1(this.fragment, view);
                return;
            case 2:
                MyFragment.onViewClick2(this.fragment, view);
                return;
            case 3:
                MyFragment.onViewClick3(this.fragment, view);
                return;
            case 4:
                MyFragment.onViewClick4(this.fragment, view);
                return;
            case 5:
                MyFragment.onViewClick5(this.fragment, view);
                return;
            case 6:
                MyFragment.onViewClick6(this.fragment, view);
                return;
            case 7:
                MyFragment.onViewClick7(this.fragment, view);
                return;
            case 8:
                MyFragment.onViewClick8(this.fragment, view);
                return;
            case 9:
                MyFragment.onViewClick9(this.fragment, view);
                return;
            case 10:
                MyFragment.onViewClick10(this.fragment, view);
                return;
            case 11:
                MyFragment.onViewClick11(this.fragment, view);
                return;
            case 12:
                MyFragment.onViewClick12(this.fragment, view);
                return;
            case 13:
                MyFragment.onViewClick13(this.fragment, view);
                return;
            case 14:
                MyFragment.onViewClick14(this.fragment, view);
                return;
            case 15:
                MyFragment.onViewClick15(this.fragment, view);
                return;
            case 16:
                MyFragment.onViewClick16(this.fragment, view);
                return;
            case 17:
                MyFragment.onViewClick17(this.fragment, view);
                return;
            case 18:
                MyFragment.onViewClick18(this.fragment, view);
                return;
            case 19:
                MyFragment.onViewClick19(this.fragment, view);
                return;
            case 20:
                MyFragment.onViewClick20(this.fragment, view);
                return;
            case 21:
                MyFragment.onViewClick21(this.fragment, view);
                return;
            case 22:
                MyFragment.onViewClick22(this.fragment, view);
                return;
            case 23:
                MyFragment.onViewClick23(this.fragment, view);
                return;
            case 24:
                MyFragment.onViewClick24(this.fragment, view);
                return;
            case 25:
                MyFragment.onViewClick25(this.fragment, view);
                return;
            case 26:
                MyFragment.onViewClick26(this.fragment, view);
                return;
            case 27:
                MyFragment.onViewClick27(this.fragment, view);
                return;
            case 28:
                MyFragment.onViewClick28(this.fragment, view);
                return;
            // Catches index 29 and every unlisted value, so an index of 30 or -1 also ends up in
            // onViewClick29 rather than failing.
            default:
                MyFragment.onViewClick29(this.fragment, view);
                return;
        }
    }
}
