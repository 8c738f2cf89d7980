/*
 * Masks a phone number for display by replacing its middle digits.
 */
package com.zendetor.job.utils;

public class PhoneFormatCheckUtils {

    /**
     * 手机号中间四位显示为*
     */
    public static String hidePhone(String phone) {
        // Null or shorter input is returned as is; otherwise the first 3 characters and everything
        // from the 8th on are kept, with four stars between.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
