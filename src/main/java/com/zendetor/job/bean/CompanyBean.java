/*
 * Describes one company with getters only: identity, names, industry categories, scale, intro,
 * address, contact, logo, audit state and service and VIP flags. Here id and user_id are strings,
 * while BrowseListBean.Company uses an int id. Logo and Category are nested types that
 * BrowseListBean also reuses.
 */
package com.zendetor.job.bean;

/**
 * 我的企业
 */
public class CompanyBean {

    private String short_name;
    /**
     * auth is an int status read together with auth_opinion; its value meanings are not defined in
     * this class.
     */
    private int auth;
    private String auth_opinion;
    /**
     * Unlike the nullable Integer in BrowseListBean.Company, these service flags are primitives
     * and read 0 when unset.
     */
    private int is_service;
    private int is_hr_service;
    private String id;
    private String user_id;
    private String name;
    private Category subarea;
    private Category category;
    /**
     * scale and scale_value are separate strings, and both are returned as received.
     */
    private String scale;
    private String intro;
    private String address;
    private boolean is_vip;
    private String contact_name;
    private Logo logo;
    private String scale_value;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    /**
     * 行业大类
     */
    public Category getSubarea() {
        return subarea;
    }

    /**
     * 行业小类
     */
    public Category getCategory() {
        return category;
    }

    public String getScale() {
        return scale;
    }

    public String getIntro() {
        return intro;
    }

    public String getAddress() {
        return address;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public String getContact_name() {
        return contact_name;
    }

    public Logo getLogo() {
        return logo;
    }

    public String getScale_value() {
        return scale_value;
    }

    public String getShort_name() {
        return short_name;
    }

    public int getAuth() {
        return auth;
    }

    public String getAuth_opinion() {
        return auth_opinion;
    }

    public int getIs_service() {
        return is_service;
    }

    public int getIs_hr_service() {
        return is_hr_service;
    }

    public static class Logo {

        /**
         * A logo is an object holding only a url, whereas CompanyListBean stores its logo as a
         * plain string.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class Category {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
