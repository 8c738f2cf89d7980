/*
 * Read-only holder of one remark string; nothing in the class assigns it.
 */
package com.zendetor.job.bean;

/**
 * 简历审核意见
 */
public class ResumeRemarkBean {

    private String remark;

    public String getRemark() {
        return remark;
    }
}
