/*
 * Holds one page of browsing history: a total count and a list of records, each wrapping one
 * company summary. The company reuses the logo and category types from CompanyBean and the job
 * entries from CompanyListBean, so changes to those nested types affect this class as well.
 */
package com.zendetor.job.base;

import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.CompanyListBean;

import java.util.List;

/**
 * 浏览记录
 */
public class BrowseListBean {

    private List<ItemsBean> items;
    /**
     * The total is a separate field from items, so it can be larger than the size of the current
     * page.
     */
    private int total;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public static class ItemsBean {

        private int id;
        private Company company;

        public int getId() {
            return id;
        }

        public Company getCompany() {
            return company;
        }
    }

    public static class Company {

        private int id;
        private String name;
        private CompanyBean.Logo logo;
        /**
         * is_service and is_vip are boxed types and stay null when unset, while the primitive auth
         * defaults to 0; read them with null checks.
         */
        private Integer is_service;
        private Boolean is_vip;
        private int auth;
        /**
         * The labels arrive as a single string and are not split here.
         */
        private String labels;
        private String scale_value;
        private CompanyBean.Category subarea;
        private List<CompanyListBean.ItemsBean.InfoListBean> infoList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public CompanyBean.Logo getLogo() {
            return logo;
        }

        public Integer getIs_service() {
            return is_service;
        }

        public Boolean getIs_vip() {
            return is_vip;
        }

        public int getAuth() {
            return auth;
        }

        public String getLabels() {
            return labels;
        }

        public String getScale_value() {
            return scale_value;
        }

        public CompanyBean.Category getSubarea() {
            return subarea;
        }

        public List<CompanyListBean.ItemsBean.InfoListBean> getInfoList() {
            return infoList;
        }
    }
}
