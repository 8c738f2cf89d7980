// Stand-in for the Huawei HMF tasks (not served): the background executor, and the one that runs the completion listeners.
package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutors {
    public static final TaskExecutors instance = new TaskExecutors();
    public final Executor background = Executors.newCachedThreadPool();
    public final Executor listenerExecutor = Runnable::run;
}
