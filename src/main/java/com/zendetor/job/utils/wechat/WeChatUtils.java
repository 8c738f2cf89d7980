package com.zendetor.job.utils.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatUtils {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI sApi;

    public static void init(Context context) {
        sApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        sApi.registerApp(APP_ID);
    }
}
