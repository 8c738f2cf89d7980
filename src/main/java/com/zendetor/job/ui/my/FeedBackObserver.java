package com.zendetor.job.ui.my;

import androidx.lifecycle.Observer;

public final class FeedBackObserver implements Observer {
    public final int type;
    public final FeedBackActivity callback;

    public FeedBackObserver(int i, FeedBackActivity valueCallback) {
        this.type = i;
        this.callback = valueCallback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                FeedBackActivity.forwardToCallback(this.callback, obj);
                break;
            default:
                FeedBackActivity.forwardResultToCallback(this.callback, obj);
                break;
        }
    }
}
