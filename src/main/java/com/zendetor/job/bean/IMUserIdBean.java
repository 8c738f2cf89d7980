/*
 * Read-only chat user id plus an integer cost; the id is null when absent.
 */
package com.zendetor.job.bean;

/**
 * 聊天对象的 IM 用户 id
 */
public class IMUserIdBean {

    private String imUserId;
    private int cost;

    public String getImUserId() {
        return imUserId;
    }

    public int getCost() {
        return cost;
    }
}
