/*
 * Immutable pair of codes set once in the constructor; the class comment lists their meanings, and
 * nothing here checks the range.
 */
package com.zendetor.job.bean;

/**
 * 首页职位块的底部：job 1 急聘 2 最新 3 附近 4 关注；type 1 更多 2 为空
 */
public class JobBottomBean {

    private final int job;
    private final int type;

    public JobBottomBean(int job, int type) {
        this.job = job;
        this.type = type;
    }

    public int getJob() {
        return job;
    }

    public int getType() {
        return type;
    }
}
