/*
 * Immutable holder of a name; it has the same shape as ResumeSkillBean but is a separate type.
 */
package com.zendetor.job.bean;

/**
 * 技能标签的添加项
 */
public class ResumeSkillAddBean {

    private final String name;

    public ResumeSkillAddBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
