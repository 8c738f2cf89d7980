/*
 * One page of a saved-job list: pageIndex and its Items, each with an int info_id, a title and a
 * company name. The fields are read-only, and an absent list stays null rather than empty.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 收藏的职位，一页
 */
public class ResumeDeliveryBean {

    private int pageIndex;
    private List<Items> items;

    public int getPageIndex() {
        return pageIndex;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int info_id;
        private String title;
        private String company_name;

        public int getInfo_id() {
            return info_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCompany_name() {
            return company_name;
        }
    }
}
