/*
 * Read-only holder of one int id, which reads 0 when absent.
 */
package com.zendetor.job.bean;

/**
 * 订阅的职位
 */
public class SubscribePositionBean {

    private int id;

    public int getId() {
        return id;
    }
}
