/*
 * Logged-in user record. Only token, is_vip and avatar have setters, so those are the fields
 * callers can update in place. The id, pid, type, contact and verification fields stay as loaded.
 */
package com.zendetor.job.bean;

/**
 * 登录用户，type 1 个人 2 企业
 */
public class UserInfoBean {

    private String avatar;
    /**
     * default_pwd and invalid_pwd are separate flags, and both are false unless filled.
     */
    private boolean default_pwd;
    private boolean invalid_pwd;
    private String id;
    private String token;
    private int type;
    private String pid;
    private String username;
    private String phone;
    private int real_name_auth;
    private String unionid;
    private String wechat_num;
    private String childUserId;
    private boolean is_vip;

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

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public int getReal_name_auth() {
        return real_name_auth;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getWechat_num() {
        return wechat_num;
    }

    /**
     * 子账号登录时为子账号的 id
     */
    public String getChildUserId() {
        return childUserId;
    }

    /**
     * Derived from type alone: it returns true only for 2, so type 1, an unset 0 or any other
     * value counts as not a company account.
     */
    public boolean isCompanyAccount() {
        return type == 2;
    }
    public String getAvatar() {
        return avatar;
    }

    public boolean isDefault_pwd() {
        return default_pwd;
    }

    public boolean isInvalid_pwd() {
        return invalid_pwd;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
