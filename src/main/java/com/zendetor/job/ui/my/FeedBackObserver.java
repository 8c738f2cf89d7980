/*
 * LiveData observer that forwards each emitted value, uncast, to one of two static
 * FeedBackActivity methods chosen by the type.
 */
package com.zendetor.job.ui.my;

import androidx.lifecycle.Observer;

public final class FeedBackObserver implements Observer {
    public final int type;
    public final FeedBackActivity activity;

    /**
     * Takes the type first and the activity second, the reverse of the other listeners here.
     */
    public FeedBackObserver(int type, FeedBackActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Type 0 calls forwardToCallback; any other type calls forwardResultToCallback.
        switch (this.type) {
            case 0:
                FeedBackActivity.forwardToCallback(this.activity, obj);
                break;
            default:
                FeedBackActivity.forwardResultToCallback(this.activity, obj);
                break;
        }
    }
}
