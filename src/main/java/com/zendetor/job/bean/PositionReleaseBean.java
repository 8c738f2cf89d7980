/*
 * Editable snapshot of a job posting, read-only here: title and category, work type, salary range
 * and unit, region and address, requirement codes, headcount, welfare, content, contact details
 * and posting switches. Category and region carry both a numeric code and a display name, while
 * work_years and edu carry codes only.
 */
package com.zendetor.job.bean;

import java.util.Map;

/**
 * 企业职位的可编辑内容（发布 / 编辑职位）
 */
public class PositionReleaseBean {

    private int id;
    private String title;
    private int category_id;
    private String category_name;
    private int work_type;
    /**
     * The salary range is two plain ints with no ordering check here, so an edit form filled from
     * this must validate salary_from <= salary_to itself; salary_model is text while salary_unit
     * is an int code.
     */
    private boolean salary_face;
    private int salary_from;
    private int salary_to;
    private String salary_model;
    private int salary_unit;
    private int region;
    private String region_name;
    private String address;
    private int work_years;
    private int edu;
    private int peoples;
    /**
     * The getter returns the held map itself, so changes made through its result alter this
     * object.
     */
    private Map<String, String> welfare_value;
    private String content;
    private String contact_name;
    private String contact_mobile;
    /**
     * privacy_number, apply_before_contact and urgent default to false when absent.
     */
    private boolean privacy_number;
    private boolean apply_before_contact;
    private boolean urgent;
    /**
     * Expiry kept as unparsed text.
     */
    private String expired_at;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getWork_type() {
        return work_type;
    }

    public boolean isSalary_face() {
        return salary_face;
    }

    public int getSalary_from() {
        return salary_from;
    }

    public int getSalary_to() {
        return salary_to;
    }

    public String getSalary_model() {
        return salary_model;
    }

    public int getSalary_unit() {
        return salary_unit;
    }

    public int getRegion() {
        return region;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getAddress() {
        return address;
    }

    public int getWork_years() {
        return work_years;
    }

    public int getEdu() {
        return edu;
    }

    public int getPeoples() {
        return peoples;
    }

    public Map<String, String> getWelfare_value() {
        return welfare_value;
    }

    public String getContent() {
        return content;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public boolean isPrivacy_number() {
        return privacy_number;
    }

    public boolean isApply_before_contact() {
        return apply_before_contact;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public String getExpired_at() {
        return expired_at;
    }
}
