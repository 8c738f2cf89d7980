/*
 * Read-only holder for a company account's counts (e_money, view_resumes, sms_count, fair_ticket),
 * meal_name text, expiry text and remain_days. It has no setter or constructor, so the shown code
 * never assigns these fields; they stay 0 or null unless filled reflectively.
 */
package com.zendetor.job.bean;

public class CompanyRightsBean {

    private int e_money;
    private int view_resumes;
    private int sms_count;
    private int fair_ticket;
    private String meal_name;
    private String vip_expired_at;
    private int remain_days;

    public int getE_money() {
        return e_money;
    }

    public int getView_resumes() {
        return view_resumes;
    }

    public int getSms_count() {
        return sms_count;
    }

    public int getFair_ticket() {
        return fair_ticket;
    }

    public String getMeal_name() {
        return meal_name;
    }

    public String getVip_expired_at() {
        return vip_expired_at;
    }

    public int getRemain_days() {
        return remain_days;
    }
}
