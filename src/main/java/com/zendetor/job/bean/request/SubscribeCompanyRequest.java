/*
 * Mutable request bean with a company id and a subscribe flag; the flag chooses between
 * subscribing and unsubscribing the company.
 */
package com.zendetor.job.bean.request;

/**
 * 订阅/取消订阅企业
 */
public class SubscribeCompanyRequest {

    private int company_id;
    private boolean subscribe;

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
}
