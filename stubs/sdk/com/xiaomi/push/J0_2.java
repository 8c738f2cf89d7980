// Stand-in for a merged task listener of the Huawei HMF tasks (not served; R8 placed it among the Xiaomi names): kind 15
// counts down its latch when the awaited task completes.
package com.xiaomi.push;

import java.util.concurrent.CountDownLatch;

public class J0_2 implements Runnable {
    /** latch */
    public final Object b = new CountDownLatch(1);

    public J0_2(int kind) {
    }

    @Override
    public void run() {
        ((CountDownLatch) b).countDown();
    }
}
