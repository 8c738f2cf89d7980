/*
 * Dials the contact mobile held on the popup's contact bean through CallPhoneUtils, then dismisses
 * the popup.
 */
package com.zendetor.job.widget.popup;

import com.zendetor.job.utils.CallPhoneUtils;

public final class PrivacyCallClickAction {

    public static void codeAction(JobDetailPrivacyCallPopup popup) {
        CallPhoneUtils.callDict(popup.getContext(), popup.infoContactBean.getContact_mobile());
        popup.dismiss();
    }
}
