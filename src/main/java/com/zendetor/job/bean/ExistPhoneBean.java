/*
 * Single flag answering the registration check; false when absent.
 */
package com.zendetor.job.bean;

/**
 * 手机号是否已注册
 */
public class ExistPhoneBean {

    private boolean id;

    public boolean isId() {
        return id;
    }
}
