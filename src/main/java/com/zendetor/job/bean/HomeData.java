/*
 * Groups the home page module types. Each module extends Base, which carries the shared layout
 * settings, and each subclass adds its own list or style fields as public mutable fields. Item
 * lists reuse nested classes from other beans (BannerBean, PageConfigData, AnnouncementBean,
 * SpecialBean, CompaniesVipBean, ResumeBean), so a module's items share their shape with those
 * beans.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 首页各模块的列表项
 */
public class HomeData {

    /**
     * Shared layout settings for every module: visibility, bottom margin, a style number and
     * transparency; all default to false or 0.
     */
    public static class Base {
        public boolean is_show;
        public float margin_bottom;
        public int style;
        public boolean is_transparent;
    }

    public static class Search extends Base {
        public String major_color;
        public boolean is_show_viewmode;
        public String placeholder;
    }

    public static class Banner extends Base {
        public List<BannerBean.Ads.Ad> list;
    }

    /**
     * Same fields as Banner; only the class tells the two modules apart.
     */
    public static class Ad extends Base {
        public List<BannerBean.Ads.Ad> list;
    }

    public static class Menu extends Base {
        public List<PageConfigData.ContentBean.ListDataBean> list;
    }

    public static class Stats extends Base {
        public String minor_color;
        public String icon;
        public int companyCount;
        public int infoCount;
        public int resumeCount;
    }

    public static class Notice extends Base {
        public String icon;
        public List<AnnouncementBean.Items> list;
    }

    public static class Special extends Base {
        public List<SpecialBean.Items> list;
    }

    public static class CompaniesVip extends Base {
        public List<CompaniesVipBean.Items> list;
    }

    public static class Subarea extends Base {
        public String major_color;
        /**
         * Elements are typed Object, so callers must cast or inspect each entry before use.
         */
        public List<Object> list;
    }

    public static class Image extends Base {
        public int img_radius;
        public List<PageConfigData.ContentBean.ListDataBean> list;
    }

    public static class JobTab extends Base {
        public String major_color;
        public List<TabBean> tagList;
        public List<ResumeBean.InfoCateforyArrObj> infoCateforyArrObj;

        /**
         * Tab entry created through its constructor with a type and a title; both fields stay
         * public and mutable.
         */
        public static class TabBean {
            public String type;
            public String title;

            public TabBean(String type, String title) {
                this.type = type;
                this.title = title;
            }
        }
    }
}
