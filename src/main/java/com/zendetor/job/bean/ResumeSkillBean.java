/*
 * Immutable skill-name wrapper; the final field is set once by the constructor.
 */
package com.zendetor.job.bean;

/**
 * 技能标签
 */
public class ResumeSkillBean {

    private final String name;

    public ResumeSkillBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
