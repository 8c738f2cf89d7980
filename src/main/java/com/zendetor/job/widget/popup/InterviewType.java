/*
 * Enum of two constants, offline and video, passed to OnSelectInterviewTypeListener.
 */
package com.zendetor.job.widget.popup;

public enum InterviewType {
    offline,
    video
}
