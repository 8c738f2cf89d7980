/*
 * Holds one boolean flag, which is false by default when unset.
 */
package com.zendetor.job.bean;

/**
 * 是否已订阅企业
 */
public class CheckSubscribeCompanyBean {

    private boolean subscribe;

    public boolean isSubscribe() {
        return subscribe;
    }
}
