/*
 * Immutable countdown tick: the constructor fixes the remaining value and whether counting has
 * finished, and nothing changes either afterwards.
 */
package com.zendetor.job.bean;

/**
 * 短信倒计时，msg 为剩余秒数
 */
public class CountDownBean {

    private final int msg;
    private final boolean completed;

    public CountDownBean(int msg, boolean completed) {
        this.msg = msg;
        this.completed = completed;
    }

    public int getMsg() {
        return msg;
    }

    public boolean isCompleted() {
        return completed;
    }
}
