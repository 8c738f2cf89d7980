/*
 * Immutable work-experience entry built from five strings (company, position, join, leave,
 * content), each stored exactly as passed. The dates stay unparsed. Unlike ResumeBean.Works, it
 * uses position instead of job and has no id, so converting between the two maps fields by hand.
 */
package com.zendetor.job.bean;

/**
 * 工作经历，leave 为空表示至今
 */
public class WorkExperiencedBean {

    private final String company;
    private final String position;
    private final String join;
    private final String leave;
    private final String content;

    public WorkExperiencedBean(String company, String position, String join, String leave, String content) {
        this.company = company;
        this.position = position;
        this.join = join;
        this.leave = leave;
        this.content = content;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getJoin() {
        return join;
    }

    public String getLeave() {
        return leave;
    }

    public String getContent() {
        return content;
    }
}
