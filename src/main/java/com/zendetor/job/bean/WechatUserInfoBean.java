/*
 * Serializable, read-only holder of the unionid, openid and headimgurl strings. No
 * serialVersionUID is declared, so the JVM computes one from the class shape.
 */
package com.zendetor.job.bean;

import java.io.Serializable;

/**
 * 微信授权用户
 */
public class WechatUserInfoBean implements Serializable {

    private String unionid;
    private String openid;
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
