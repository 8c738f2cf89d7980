/*
 * Callback with three no-argument actions: refresh, top and auto-refresh.
 */
package com.zendetor.job.widget.popup;

public interface OnPositionSettingListener {
    void onRefresh();

    void onTop();

    void onAutoRefresh();
}
