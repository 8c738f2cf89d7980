/*
 * Read-only holder of an id and a token string; nothing in the class assigns them.
 */
package com.zendetor.job.bean;

/**
 * 注册结果
 */
public class RegisterBean {

    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
