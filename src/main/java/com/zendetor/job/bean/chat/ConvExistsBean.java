/*
 * Read-only answer with two flags, exists and name_reset, read through getters named after the
 * fields.
 */
package com.zendetor.job.bean.chat;

/**
 * 与该简历的会话是否已存在
 */
public class ConvExistsBean {

    private boolean exists;
    private boolean name_reset;

    public boolean getExists() {
        return exists;
    }

    public boolean getName_reset() {
        return name_reset;
    }
}
