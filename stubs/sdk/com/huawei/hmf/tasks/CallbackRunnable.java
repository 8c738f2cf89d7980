// Stand-in for the Huawei HMF tasks (not served): a completion listener: kind 1 runs on success, kind 0 on failure, on its executor.
package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

public class CallbackRunnable<TResult> {
    private final Executor executor;
    private final Runnable listener;
    private final int kind;

    public CallbackRunnable(Executor executor, Runnable listener, int kind) {
        this.executor = executor;
        this.listener = listener;
        this.kind = kind;
    }

    void onComplete(Task<?> task) {
        if (task.isSuccessful() == (kind == 1)) {
            executor.execute(listener);
        }
    }
}
