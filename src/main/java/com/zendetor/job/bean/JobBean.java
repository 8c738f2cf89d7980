/*
 * Page of jobs: pageIndex, the regular items and the pinned itemsTop, whose entries wrap
 * JobBean.Items through ImmediateJobBean. Both lists start as empty ArrayLists, so when no list is
 * assigned the getters return an empty list, not null.
 */
package com.zendetor.job.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 职位列表
 */
public class JobBean {

    private int pageIndex;
    private List<Items> items = new ArrayList<>();
    private List<ImmediateJobBean.Items> itemsTop = new ArrayList<>();

    public int getPageIndex() {
        return pageIndex;
    }

    public List<Items> getItems() {
        return items;
    }

    /**
     * 置顶职位
     */
    public List<ImmediateJobBean.Items> getItemsTop() {
        return itemsTop;
    }

    /**
     * One job row: display-ready text for salary, experience and education, numeric codes for
     * region and work type, welfare entries, and a nested Company.
     */
    public static class Items {

        private int id;
        private String title;
        private String salary_display;
        private String minor_color;
        private boolean newly;
        private int work_type;
        private String work_years_value;
        private String edu_value;
        private int region;
        /**
         * Starts at -1 rather than 0, so when no value is assigned callers see the no-distance
         * marker instead of a distance of zero; for example, 1500 means 1500 metres.
         */
        private int distance = -1;
        private String info_updated_at;
        private Map<String, String> welfare_value;
        private String company_name;
        private int is_service;
        private int is_hr_service;
        private Company company;
        /**
         * Unlike most fields, itemType and minor_color have setters, so list code can tag and tint
         * items after they are parsed.
         */
        private String itemType;
        private boolean first;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSalary_display() {
            return salary_display;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setMinor_color(String minor_color) {
            this.minor_color = minor_color;
        }

        public String getMinor_color() {
            return minor_color;
        }

        /**
         * 新发布
         */
        public boolean isNewly() {
            return newly;
        }

        /**
         * 2 兼职
         */
        public int getWork_type() {
            return work_type;
        }

        public String getWork_years_value() {
            return work_years_value;
        }

        public String getEdu_value() {
            return edu_value;
        }

        public int getRegion() {
            return region;
        }

        /**
         * 距离（米），-1 表示没有
         */
        public int getDistance() {
            return distance;
        }

        public String getInfo_updated_at() {
            return info_updated_at;
        }

        public Map<String, String> getWelfare_value() {
            return welfare_value;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getIs_service() {
            return is_service;
        }

        public int getIs_hr_service() {
            return is_hr_service;
        }

        public Company getCompany() {
            return company;
        }

        /**
         * 列表第一项
         */
        public void setFirst(boolean first) {
            this.first = first;
        }
    }

    /**
     * Company summary attached to a list row: logo is a plain url string here, unlike
     * JobDetailBean.Company, whose logo is a nested Logo object.
     */
    public static class Company {

        private String logo;
        private boolean is_vip;
        /**
         * The getter returns the raw string unsplit; a value like "A,B" must be split by the
         * caller into two tags, and null or empty input must be checked first.
         */
        private String labels;

        public String getLogo() {
            return logo;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        /**
         * 特色标签，以","分隔
         */
        public String getLabels() {
            return labels;
        }
    }
}
