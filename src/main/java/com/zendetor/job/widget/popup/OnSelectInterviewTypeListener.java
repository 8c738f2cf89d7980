/*
 * Callback receiving the chosen InterviewType, either offline or video.
 */
package com.zendetor.job.widget.popup;

public interface OnSelectInterviewTypeListener {
    void onSelectInterviewType(InterviewType type);
}
