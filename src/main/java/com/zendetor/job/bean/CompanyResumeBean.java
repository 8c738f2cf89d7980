/*
 * Holds one resume record with int ids for itself, its user and the related info, together with a
 * name, a title and a created_at string.
 */
package com.zendetor.job.bean;

public class CompanyResumeBean {

    private int id;
    private int user_id;
    private int info_id;
    private String name;
    private String title;
    private String created_at;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getInfo_id() {
        return info_id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }
}
