/*
 * Immutable section heading: a title string plus an invite flag, both fixed by the constructor.
 */
package com.zendetor.job.bean;

/**
 * 简历详情的分组标题
 */
public class ResumeTitleBean {

    private final String title;
    private final boolean invite;

    public ResumeTitleBean(String title, boolean invite) {
        this.title = title;
        this.invite = invite;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInvite() {
        return invite;
    }
}
