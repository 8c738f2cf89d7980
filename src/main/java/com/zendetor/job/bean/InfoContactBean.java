/*
 * Contact details for a job, returned read-only. Callers read privacyNumber first, since it
 * decides whether contact_mobile, extension and expire_time describe a privacy number.
 */
package com.zendetor.job.bean;

/**
 * 职位联系方式
 */
public class InfoContactBean {

    private boolean privacyNumber;
    private String contact_mobile;
    private String contact_phone;
    private String extension;
    /**
     * Stored as text; comparing it with the current time requires parsing it with the stated
     * pattern.
     */
    private String expire_time;

    /**
     * 是否使用隐私号拨打
     */
    public boolean isPrivacyNumber() {
        return privacyNumber;
    }

    /**
     * 联系手机，使用隐私号时为隐私号
     */
    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    /**
     * 隐私号分机号
     */
    public String getExtension() {
        return extension;
    }

    /**
     * 隐私号有效期 yyyy-MM-dd HH:mm:ss
     */
    public String getExpire_time() {
        return expire_time;
    }
}
