/*
 * A total score as a string plus the per-item ResumeScoreItem list; no arithmetic relates the two
 * here.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 简历评分
 */
public class ResumeScoreBean {

    private String totalScore;
    private List<ResumeScoreItem> items;

    public String getTotalScore() {
        return totalScore;
    }

    public List<ResumeScoreItem> getItems() {
        return items;
    }
}
