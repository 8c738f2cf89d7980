/*
 * Read-only int status of a video interview room; it reads 0 when absent.
 */
package com.zendetor.job.bean;

/**
 * 视频面试间状态
 */
public class VideoInterviewRoomBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
