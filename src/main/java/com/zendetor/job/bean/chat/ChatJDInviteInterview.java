/*
 * Interview invitation card data: an int id and company_id, plus title, interview_time, address
 * and type as strings. interview_time is not parsed here, so any formatting is left to callers.
 */
package com.zendetor.job.bean.chat;

/**
 * 聊天中的面试邀请卡片
 */
public class ChatJDInviteInterview {

    private int id;
    private String title;
    private String interview_time;
    private String address;
    private String type;
    private int company_id;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInterview_time() {
        return interview_time;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public int getCompany_id() {
        return company_id;
    }
}
