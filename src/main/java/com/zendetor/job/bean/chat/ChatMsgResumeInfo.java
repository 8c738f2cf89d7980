/*
 * Read-only holder for a resume sent in chat, with its id and name.
 */
package com.zendetor.job.bean.chat;

/**
 * 聊天中投递的简历
 */
public class ChatMsgResumeInfo {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
