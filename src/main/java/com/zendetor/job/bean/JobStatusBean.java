/*
 * Read-only state for one job id; both flags default to false, meaning not applied and not
 * starred.
 */
package com.zendetor.job.bean;

/**
 * 当前求职者对职位的状态：已投递、已收藏
 */
public class JobStatusBean {

    private int id;
    private boolean has_apply;
    private boolean has_star;

    public int getId() {
        return id;
    }

    public boolean isHas_apply() {
        return has_apply;
    }

    public boolean isHas_star() {
        return has_star;
    }
}
