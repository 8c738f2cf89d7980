/*
 * Subscribed companies: a list of Items plus a total that is stored separately and not derived
 * from items.size(). Each item holds company_id and company_name directly and keeps further
 * details in a nested Company.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 订阅的企业
 */
public class SubscribeCompanyBean {

    private List<Items> items;
    private int total;

    public List<Items> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public static class Items {

        private int company_id;
        private String company_name;
        private Company company;

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public Company getCompany() {
            return company;
        }
    }

    /**
     * Reuses CompanyBean.Logo and CompanyBean.Category for logo and subarea; effective_jobs reads
     * 0 when absent.
     */
    public static class Company {

        private CompanyBean.Logo logo;
        private String scale_value;
        private CompanyBean.Category subarea;
        private Info info;
        private int effective_jobs;

        public CompanyBean.Logo getLogo() {
            return logo;
        }

        public String getScale_value() {
            return scale_value;
        }

        public CompanyBean.Category getSubarea() {
            return subarea;
        }

        public Info getInfo() {
            return info;
        }

        public int getEffective_jobs() {
            return effective_jobs;
        }
    }

    /**
     * Holds only a title; a chain such as getCompany().getInfo().getTitle() needs a null check at
     * each step.
     */
    public static class Info {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
