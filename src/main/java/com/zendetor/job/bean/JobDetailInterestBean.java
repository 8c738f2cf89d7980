/*
 * List of similar jobs, each cut down to id, title, salary text and company name; items is null
 * when absent, unlike JobBean, whose lists start empty.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 职位详情页的相似职位
 */
public class JobDetailInterestBean {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {

        private int id;
        private String title;
        private String salary_display;
        private String company_name;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSalary_display() {
            return salary_display;
        }

        public String getCompany_name() {
            return company_name;
        }
    }
}
