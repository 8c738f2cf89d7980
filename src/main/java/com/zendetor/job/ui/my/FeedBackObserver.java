package com.zendetor.job.ui.my;

import androidx.lifecycle.Observer;

import functions.ValueCallback;

public final class FeedBackObserver implements Observer {
    public final int type;
    public final ValueCallback callback;

    public FeedBackObserver(int i, ValueCallback valueCallback) {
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
