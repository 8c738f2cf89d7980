/*
 * Wraps the Umeng common SDK setup: preInit registers the app key and channel, and init repeats
 * them with the phone device type and a push secret passed in by the caller.
 */
package com.zendetor.job.push;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟初始化
 */
public class PushHelper {

    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String CHANNEL = "Umeng";

    /**
     * 预初始化，未同意隐私政策前也可调用
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }

    public static void init(Context context, String pushSecret) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
    }
}
