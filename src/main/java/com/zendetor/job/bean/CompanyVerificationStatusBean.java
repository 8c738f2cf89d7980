/*
 * Three independent verification flags read through getters; each defaults to false, so a missing
 * value reads as not verified.
 */
package com.zendetor.job.bean;

/**
 * 企业平台核验状态：资质、实名、实地
 */
public class CompanyVerificationStatusBean {

    private boolean companyAuth;
    private boolean realNameAuth;
    private boolean fieldAuth;

    public boolean isCompanyAuth() {
        return companyAuth;
    }

    public boolean isRealNameAuth() {
        return realNameAuth;
    }

    public boolean isFieldAuth() {
        return fieldAuth;
    }
}
