/*
 * Read-only view of one chat conversation, linking the two sides by uid and company_uid with the
 * job, a short resume summary and the IM conversation object. The three int counters are returned
 * as given; nothing here interprets them.
 */
package com.zendetor.job.bean;

import com.zendetor.job.bean.chat.ChatJDJobBean;
import com.zendetor.job.bean.chat.IMJDConversationBean;

/**
 * 节点 IM 会话：沟通的职位与简历
 */
public class IMChatConvBean {

    private String conv_id;
    private String uid;
    private String company_uid;
    private String name;
    private int needUpdate;
    private int newUpdated;
    private int updated;
    private ChatJDJobBean jobInfo;
    private ResumeBean resume;
    private IMJDConversationBean imConv;

    public String getConv_id() {
        return conv_id;
    }

    public String getUid() {
        return uid;
    }

    public String getCompany_uid() {
        return company_uid;
    }

    public String getName() {
        return name;
    }

    public int getNeedUpdate() {
        return needUpdate;
    }

    public int getNewUpdated() {
        return newUpdated;
    }

    public int getUpdated() {
        return updated;
    }

    public ChatJDJobBean getJobInfo() {
        return jobInfo;
    }

    public ResumeBean getResume() {
        return resume;
    }

    public IMJDConversationBean getImConv() {
        return imConv;
    }

    /**
     * This nested ResumeBean shadows the package's ResumeBean inside this class, so getResume
     * returns this two-field summary, not the full resume type.
     */
    public static class ResumeBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
