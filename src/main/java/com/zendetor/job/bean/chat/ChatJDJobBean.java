/*
 * Read-only holder for a job card shown in chat, with its id and title.
 */
package com.zendetor.job.bean.chat;

/**
 * 聊天中的职位卡片
 */
public class ChatJDJobBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
