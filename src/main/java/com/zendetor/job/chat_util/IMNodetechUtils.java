/*
 * Polls for chat messages on the main thread: connect starts one repeating loop, and closeSocket
 * stops it by removing the pending callback.
 */
package com.zendetor.job.chat_util;

import android.os.Handler;
import android.os.Looper;

/**
 * 节点 IM 连接：每隔几秒从服务端拉取会话的新消息
 */
public class IMNodetechUtils {

    private static final long POLL_MILLIS = 3000;
    private static Handler sHandler;
    private static Runnable sPoll;

    public static void connect(Runnable poll) {
        // A second connect replaces the earlier loop instead of adding another one.
        closeSocket();
        sHandler = new Handler(Looper.getMainLooper());
        sPoll = new Runnable() {
            @Override
            public void run() {
                poll.run();
                // The next run is posted only after poll returns, so runs are spaced 3000 ms from
                // the end of the previous run; poll must not block the main thread.
                sHandler.postDelayed(this, POLL_MILLIS);
            }
        };
        sHandler.post(sPoll);
    }

    public static void closeSocket() {
        if (sPoll != null) {
            sHandler.removeCallbacks(sPoll);
            sPoll = null;
        }
    }
}
