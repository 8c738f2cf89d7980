/*
 * Callback receiving a top type and a day count, both as Strings.
 */
package com.zendetor.job.widget.popup;

public interface OnTopCompanyPopupListener {
    void onCompanyTop(String topType, String days);
}
