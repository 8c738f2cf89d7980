/*
 * Read-only msg_id and status ints; an absent status also reads as 0, the same as pending.
 */
package com.zendetor.job.bean.chat;

/**
 * 交换微信 / 电话请求：0 待处理，1 已同意，2 已拒绝
 */
public class ChatJDInviteResumeBean {

    private int msg_id;
    private int status;

    public int getMsg_id() {
        return msg_id;
    }

    public int getStatus() {
        return status;
    }
}
