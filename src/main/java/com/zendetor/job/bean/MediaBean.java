/*
 * Immutable wrapper around one file path, set once in the constructor and returned unchanged.
 */
package com.zendetor.job.bean;

/**
 * 相册选中的文件
 */
public class MediaBean {

    private final String availablePath;

    public MediaBean(String availablePath) {
        this.availablePath = availablePath;
    }

    public String getAvailablePath() {
        return availablePath;
    }
}
