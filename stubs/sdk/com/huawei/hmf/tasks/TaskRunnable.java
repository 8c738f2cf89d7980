// Stand-in for the Huawei HMF tasks (not served): runs a callable in the background and completes its task with the outcome.
package com.huawei.hmf.tasks;

import java.util.concurrent.Callable;

public class TaskRunnable<TResult> implements Runnable {
    private final TaskCompletionSource<TResult> source;
    private final Callable<TResult> callable;

    public TaskRunnable(int kind, TaskCompletionSource<TResult> source, Callable<TResult> callable) {
        this.source = source;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            source.setResult(callable.call());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
