/*
 * One scoring item: tip text, a score as a string, and whether the item is complete.
 */
package com.zendetor.job.bean;

public class ResumeScoreItem {

    private String tip;
    private String score;
    private boolean complete;

    public String getTip() {
        return tip;
    }

    public String getScore() {
        return score;
    }

    public boolean isComplete() {
        return complete;
    }
}
