/*
 * Wraps view and adapter click listeners so that taps closer together than an interval, 1000 ms by
 * default, are dropped. Each registration gets its own Throttle, so separate views or adapters
 * never block each other.
 */
package com.zendetor.job.utils.click;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 防重复点击
 */
public class ClickUtils {

    private static final long DEFAULT_INTERVAL = 1000L;

    public static void viewClick(View view, View.OnClickListener listener) {
        viewClick(view, DEFAULT_INTERVAL, listener);
    }

    public static void viewClick(View view, long interval, View.OnClickListener listener) {
        // A null view is ignored instead of throwing.
        if (view == null) {
            return;
        }
        Throttle throttle = new Throttle(interval);
        view.setOnClickListener(v -> {
            if (throttle.pass()) {
                listener.onClick(v);
            }
        });
    }

    public static void adapterItemClick(BaseQuickAdapter<?, ?> adapter, AdapterItemClickBean.OnAdapterItemClickBeanListener listener) {
        Throttle throttle = new Throttle(DEFAULT_INTERVAL);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (throttle.pass()) {
                listener.onAdapterItemClick(new AdapterItemClickBean(a, view, position));
            }
        });
    }

    public static void adapterItemChildClick(BaseQuickAdapter<?, ?> adapter, AdapterItemClickBean.OnAdapterItemClickBeanListener listener) {
        Throttle throttle = new Throttle(DEFAULT_INTERVAL);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (throttle.pass()) {
                listener.onAdapterItemClick(new AdapterItemClickBean(a, view, position));
            }
        });
    }

    private static class Throttle {
        private final long interval;
        /**
         * -1 marks that no click has passed yet, so the first click always passes.
         */
        private long lastTime = -1;

        Throttle(long interval) {
            this.interval = interval;
        }

        boolean pass() {
            // elapsedRealtime ignores wall-clock changes. With a 1000 ms interval, clicks at 5000,
            // 5400 and 6100 ms pass, drop, pass: a dropped click does not restart the window.
            long now = SystemClock.elapsedRealtime();
            if (lastTime >= 0 && now - lastTime < interval) {
                return false;
            }
            lastTime = now;
            return true;
        }
    }
}
