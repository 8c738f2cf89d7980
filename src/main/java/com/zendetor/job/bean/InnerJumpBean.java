/*
 * LiveEvent carrying a route and optional data; the one-argument constructor passes an empty
 * string, so data is never null on that path. lat and lng are public and assigned separately after
 * construction.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 应用内跳转（切换主页 tab）
 */
public class InnerJumpBean implements LiveEvent {

    private final String route;
    private final String data;
    public String lat;
    public String lng;

    public InnerJumpBean(String route) {
        this(route, "");
    }

    public InnerJumpBean(String route, String data) {
        this.route = route;
        this.data = data;
    }

    public String getRoute() {
        return route;
    }

    public String getData() {
        return data;
    }
}
