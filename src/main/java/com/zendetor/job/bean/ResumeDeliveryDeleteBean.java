/*
 * Read-only ok flag, which is false unless it is filled.
 */
package com.zendetor.job.bean;

/**
 * 取消收藏、取消屏蔽的结果
 */
public class ResumeDeliveryDeleteBean {

    private boolean ok;

    public boolean isOk() {
        return ok;
    }
}
