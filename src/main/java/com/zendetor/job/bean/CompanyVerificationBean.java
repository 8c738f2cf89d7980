/*
 * Holds the answer to a qualification verification request; with no setters, both strings stay
 * null unless filled reflectively.
 */
package com.zendetor.job.bean;

/**
 * 企业资质核验申请：认证页面地址与业务号
 */
public class CompanyVerificationBean {

    private String apply_result;
    private String biz_no;

    public String getApply_result() {
        return apply_result;
    }

    public String getBiz_no() {
        return biz_no;
    }
}
