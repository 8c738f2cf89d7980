/*
 * Converts dp to whole pixels using the screen density.
 */
package com.zendetor.job.ui.chat.chatdetails.liteav.trtccalling.ui.audiocall.audiolayout;

import android.content.Context;

public class Utils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds positive values: 10 dp at density 2.75 gives 27.5 + 0.5, which
        // truncates to 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
