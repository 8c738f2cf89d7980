package com.zendetor.job.bean;

/**
 * 登录用户，type 1 个人 2 企业
 */
public class UserInfoBean {

    private String id;
    private String token;
    private int type;
    private String pid;
    private String username;
    private String phone;
    private int real_name_auth;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public String getPid() {
        return pid;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public int getReal_name_auth() {
        return real_name_auth;
    }

    public boolean isCompanyAccount() {
        return type == 2;
    }
}
