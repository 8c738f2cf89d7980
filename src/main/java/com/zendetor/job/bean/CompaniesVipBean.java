/*
 * Holds a list of companies, each with a numeric id, a name and a logo given as a plain string,
 * unlike the nested logo object in CompanyBean.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 名企专区
 */
public class CompaniesVipBean {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {

        private int id;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
