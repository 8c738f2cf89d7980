package com.zendetor.job.bean;

/**
 * 我的企业
 */
public class CompanyBean {

    private String id;
    private String user_id;
    private String name;
    private Category subarea;
    private Category category;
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

    public static class Logo {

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
