/*
 * Companies the job seeker has blocked, held as company_id and company_name pairs. Nothing here is
 * mutable, and the list may be null.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 求职者屏蔽的企业
 */
public class ShieldCompanyBean {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int company_id;
        private String company_name;

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }
    }
}
