/*
 * One phrase with its id and text, read-only; id is 0 when absent.
 */
package com.zendetor.job.bean;

/**
 * 打招呼语或自动回复语
 */
public class GreetPhraseBean {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
