/*
 * Attachment record with an int id, a url, a file name and an extension. Only file_name has a
 * setter, so callers can change the displayed name while the other fields stay as loaded.
 */
package com.zendetor.job.bean;

/**
 * 附件简历
 */
public class ResumeFileBean {

    private int id;
    private String url;
    private String file_name;
    private String ext;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getExt() {
        return ext;
    }

    /**
     * Audit entry holding only a remark; ResumeBean reuses it for its resumeAuditLog list.
     */
    public static class ResumeAuditLogBean {

        private String remark;

        public String getRemark() {
            return remark;
        }
    }
}
