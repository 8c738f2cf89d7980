package com.zendetor.job.bean;

/**
 * 我的企业
 */
public class CompanyBean {

    private String id;
    private String name;
    private Category subarea;
    private Category category;
    private String scale;
    private String intro;
    private String address;
    private boolean is_vip;

    public String getId() {
        return id;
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
