/*
 * A holder for a picture captcha with two fields, a code and an image, each exposed by a getter.
 */
package com.zendetor.job.bean;

/**
 * 图形验证码，image 为 data:image/png;base64,...
 */
public class PicVerifyBean {

    private String code;
    private String image;

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }
}
