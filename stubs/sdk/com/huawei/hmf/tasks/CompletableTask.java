// Stand-in for the Huawei HMF tasks (not served): a task completed once, telling its listeners.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * complete() stores the outcome under the lock, then runs the listeners queued before it, outside
 * the lock, and clears them; a listener added after completion is handed to onComplete at once.
 */
public class CompletableTask<TResult> extends Task<TResult> {
    public final Object lock = new Object();
    public boolean complete;
    private TResult result;
    private Exception exception;
    private final List<CallbackRunnable<?>> listeners = new ArrayList<>();

    public void addListener(CallbackRunnable<?> listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    public void complete(TResult result, Exception exception) {
        synchronized (lock) {
            this.result = result;
            this.exception = exception;
            complete = true;
        }
        for (CallbackRunnable<?> listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}
