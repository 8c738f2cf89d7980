/*
 * Mutable single tips flag, which stays false until setTips changes it.
 */
package com.zendetor.job.bean;

public class UploadAttachmentResumeTipsBean {

    private boolean tips;

    public boolean isTips() {
        return tips;
    }

    public void setTips(boolean tips) {
        this.tips = tips;
    }
}
