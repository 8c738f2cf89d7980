/*
 * Holds one boolean flag, which is false by default when unset.
 */
package com.zendetor.job.bean;

/**
 * 是否需要先提示
 */
public class CheckShowBean {

    private boolean show;

    public boolean isShow() {
        return show;
    }
}
