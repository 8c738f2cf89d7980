/*
 * Read-only id and url strings for an uploaded image.
 */
package com.zendetor.job.bean;

/**
 * 上传的图片
 */
public class UploadImageBean {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
