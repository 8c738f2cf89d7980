package com.zendetor.job.bean;

/**
 * 登录用户，type 1 个人 2 企业
 */
public class UserInfoBean {

    private String token;
    private int type;

    public String getToken() {
        return token;
    }

    public boolean isCompanyAccount() {
        return type == 2;
    }
}
