/*
 * Read-only holder of one remark string; nothing in the class assigns it.
 */
package com.zendetor.job.bean;

/**
 * 收到的简历投递
 */
public class ResumeApplyBean {

    private String remark;

    public String getRemark() {
        return remark;
    }
}
