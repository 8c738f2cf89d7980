/*
 * Request body for editing a resume: each constructor fills one set of fields and leaves the rest
 * null, and two setters let callers add the category and sub-area afterwards. All values are
 * strings, including dates, ids and salary bounds.
 */
package com.zendetor.job.bean.request;

/**
 * 修改简历的请求体，未设置的项不提交
 */
public class ResumeRequest {

    private String name;
    private String gender;
    private String birthday;
    private String edu;
    private String work_exp;
    private String marriage;
    private String privacy;
    private String user_photo_id;
    private String info_category;
    private String info_subarea;
    private String job_salary_from;
    private String job_salary_to;
    private String job_region;
    private String work_type;
    private String job_instant;

    /**
     * Leaves every field null; callers then fill only the category and sub-area through the
     * setters.
     */
    public ResumeRequest() {
    }

    public ResumeRequest(String name, String gender, String birthday, String edu, String work_exp, String user_photo_id) {
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.edu = edu;
        this.work_exp = work_exp;
        this.user_photo_id = user_photo_id;
    }

    public ResumeRequest(String name, String gender, String birthday, String edu, String work_exp, String marriage,
                         String privacy, String user_photo_id) {
        // Delegates the six shared fields, then adds marriage and privacy; user_photo_id is still
        // the last argument here.
        this(name, gender, birthday, edu, work_exp, user_photo_id);
        this.marriage = marriage;
        this.privacy = privacy;
    }

    /**
     * Job-expectation form: sets every field except marriage and user_photo_id, and takes work_exp
     * after job_region, so the argument order differs from the other constructors.
     */
    public ResumeRequest(String name, String gender, String birthday, String edu, String info_category, String info_subarea,
                         String job_salary_from, String job_salary_to, String job_region, String work_exp,
                         String work_type, String job_instant, String privacy) {
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.edu = edu;
        this.info_category = info_category;
        this.info_subarea = info_subarea;
        this.job_salary_from = job_salary_from;
        this.job_salary_to = job_salary_to;
        this.job_region = job_region;
        this.work_exp = work_exp;
        this.work_type = work_type;
        this.job_instant = job_instant;
        this.privacy = privacy;
    }

    public void setInfo_category(String info_category) {
        this.info_category = info_category;
    }

    public void setInfo_subarea(String info_subarea) {
        this.info_subarea = info_subarea;
    }
}
