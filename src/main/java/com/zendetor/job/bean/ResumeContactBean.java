/*
 * Read-only contact result: a phone, an extension and an expire_time as raw strings, plus a flag
 * telling whether the number is a privacy number.
 */
package com.zendetor.job.bean;

/**
 * 联系电话，或隐私号
 */
public class ResumeContactBean {

    private String phone;
    private String extension;
    private String expire_time;
    private boolean privacyNumber;

    public String getPhone() {
        return phone;
    }

    public String getExtension() {
        return extension;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public boolean isPrivacyNumber() {
        return privacyNumber;
    }
}
