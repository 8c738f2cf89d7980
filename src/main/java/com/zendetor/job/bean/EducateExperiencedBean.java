/*
 * Immutable education record built in one constructor call; all five values are final and returned
 * exactly as given, with no validation, formatting or null checks.
 */
package com.zendetor.job.bean;

/**
 * 教育经历，degreeCode 为学历字典 code
 */
public class EducateExperiencedBean {

    private final String school;
    private final String major;
    private final String degreeCode;
    /**
     * start and end are plain strings; nothing here compares them, so an end earlier than start is
     * not rejected.
     */
    private final String start;
    private final String end;

    public EducateExperiencedBean(String school, String major, String degreeCode, String start, String end) {
        this.school = school;
        this.major = major;
        this.degreeCode = degreeCode;
        this.start = start;
        this.end = end;
    }

    public String getSchool() {
        return school;
    }

    public String getMajor() {
        return major;
    }

    public String getDegreeCode() {
        return degreeCode;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
