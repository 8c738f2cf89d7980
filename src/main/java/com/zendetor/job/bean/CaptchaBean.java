/*
 * Holds one string field, exposed only through a getter.
 */
package com.zendetor.job.bean;

/**
 * 图形或智能验证通过后的验证凭证
 */
public class CaptchaBean {

    private String captcha;

    public String getCaptcha() {
        return captcha;
    }
}
