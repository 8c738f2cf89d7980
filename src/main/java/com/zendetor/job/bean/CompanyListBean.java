/*
 * Holds one page of companies: a page index and a list of entries. Each entry has an id, a name, a
 * logo string, a scale, an industry name, an effective job count and a list of jobs. InfoListBean,
 * with an id, a title and a display salary, is also reused by BrowseListBean.Company.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 企业列表
 */
public class CompanyListBean {

    private int pageIndex;
    private List<ItemsBean> items;

    public int getPageIndex() {
        return pageIndex;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        /**
         * The id is a boxed Integer, so it can be null; unboxing it without a check throws a
         * NullPointerException.
         */
        private Integer id;
        private String name;
        private String logo;
        private String scale_value;
        private String subarea_name;
        private int effective_jobs;
        private List<InfoListBean> info_list;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getScale_value() {
            return scale_value;
        }

        public String getSubarea_name() {
            return subarea_name;
        }

        public int getEffective_jobs() {
            return effective_jobs;
        }

        public List<InfoListBean> getInfo_list() {
            return info_list;
        }

        public static class InfoListBean {

            private int id;
            private String title;
            /**
             * The salary is kept as display text and is never computed here.
             */
            private String salary_display;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSalary_display() {
                return salary_display;
            }
        }
    }
}
