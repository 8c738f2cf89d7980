// Stand-in for the Meizu push SDK's executor (not served): one background thread.
package com.meizu.cloud.pushsdk.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PushExecutor implements Executor {
    private static final PushExecutor instance = new PushExecutor();
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static PushExecutor getInstance() {
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
