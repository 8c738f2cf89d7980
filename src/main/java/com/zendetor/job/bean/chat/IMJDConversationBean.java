/*
 * Read-only conversation entry; ChatConvListFragment shows its name and passes conv_id, name and
 * avatar to the chat screen when it is tapped.
 */
package com.zendetor.job.bean.chat;

/**
 * 节点 IM 会话
 */
public class IMJDConversationBean {

    private String conv_id;
    private String name;
    private String avatar;

    public String getConv_id() {
        return conv_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
