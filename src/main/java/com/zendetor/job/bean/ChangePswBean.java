/*
 * Holds an ok flag and a token returned together after the password change.
 */
package com.zendetor.job.bean;

/**
 * 修改密码结果
 */
public class ChangePswBean {

    private boolean ok;
    private String token;

    public boolean isOk() {
        return ok;
    }

    public String getToken() {
        return token;
    }
}
