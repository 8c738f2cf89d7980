/*
 * Receives androidx Observer updates for MyFragment and sends each new value to one of sixteen
 * static handlers selected by the index given at construction. Because the untyped Observer
 * delivers Object, every branch casts to Resource before the call. The fragment goes first and the
 * value second. One instance serves one observed source, and the index ties that source to its
 * handler.
 */
package com.zendetor.job.ui.my;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

/**
 * Raw Observer type, so onChanged takes Object and the Resource cast below is the only type check.
 */
public final class MyFragmentResourceObserver implements Observer {
    public final int index;
    public final MyFragment fragment;

    public MyFragmentResourceObserver(MyFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Indices 0 to 14 reach the onResourceChanged handler with the same number. A value that
        // is not a Resource throws ClassCastException at the cast, while null passes the cast and
        // reaches the handler.
        switch (this.index) {
            case 0:
                MyFragment.onResourceChanged0(this.fragment, (Resource) obj);
                return;
            case 1:
                MyFragment.onResourceChanged1(this.fragment, (Resource) obj);
                return;
            case 2:
                MyFragment.onResourceChanged2(this.fragment, (Resource) obj);
                return;
            case 3:
                MyFragment.onResourceChanged3(this.fragment, (Resource) obj);
                return;
            case 4:
                MyFragment.onResourceChanged4(this.fragment, (Resource) obj);
                return;
            case 5:
                MyFragment.onResourceChanged5(this.fragment, (Resource) obj);
                return;
            case 6:
                MyFragment.onResourceChanged6(this.fragment, (Resource) obj);
                return;
            case 7:
                MyFragment.onResourceChanged7(this.fragment, (Resource) obj);
                return;
            case 8:
                MyFragment.onResourceChanged8(this.fragment, (Resource) obj);
                return;
            case 9:
                MyFragment.onResourceChanged9(this.fragment, (Resource) obj);
                return;
            case 10:
                MyFragment.onResourceChanged10(this.fragment, (Resource) obj);
                return;
            case 11:
                MyFragment.onResourceChanged11(this.fragment, (Resource) obj);
                return;
            case 12:
                MyFragment.onResourceChanged12(this.fragment, (Resource) obj);
                return;
            case 13:
                MyFragment.onResourceChanged13(this.fragment, (Resource) obj);
                return;
            case 14:
                MyFragment.onResourceChanged14(this.fragment, (Resource) obj);
                return;
            // Index 15 and any unlisted value, such as 16 or -1, go to onResourceChanged15.
            default:
                MyFragment.onResourceChanged15(this.fragment, (Resource) obj);
                return;
        }
    }
}
