/*
 * Callback receiving an interview's time, date and address, all as Strings.
 */
package com.zendetor.job.widget.popup;

public interface OnInterviewInviteListener {
    void onInterviewInvite(String time, String date, String address);
}
