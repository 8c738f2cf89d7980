/*
 * Read-only chat message: getType() is compared with the TYPE_ constants, and the job, interview,
 * resume and request fields hold the structured parts a message can carry beside its text content.
 */
package com.zendetor.job.bean.chat;

/**
 * 节点 IM 消息
 */
public class ChatMsgBean {

    /**
     * Message type codes matched against type; the sequence goes from 7 to 9, so no constant has
     * the value 8.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_PICTURE = 2;
    public static final int TYPE_FILE = 3;
    public static final int TYPE_JOB = 4;
    public static final int TYPE_EXCHANGE_WECHAT = 5;
    public static final int TYPE_EXCHANGE_PHONE = 6;
    public static final int TYPE_INTERVIEW = 7;
    public static final int TYPE_RESUME = 9;

    private int id;
    private String from_uid;
    private int type;
    private String content;
    private ChatJDJobBean job;
    private ChatJDInviteInterview interview;
    private ChatMsgResumeInfo resume;
    private ChatJDInviteResumeBean request;

    public int getId() {
        return id;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public ChatJDJobBean getJob() {
        return job;
    }

    public ChatJDInviteInterview getInterview() {
        return interview;
    }

    public ChatMsgResumeInfo getResume() {
        return resume;
    }

    public ChatJDInviteResumeBean getRequest() {
        return request;
    }
}
