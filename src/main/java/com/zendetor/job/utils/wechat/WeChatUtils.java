/*
 * Wraps the WeChat Open SDK through one shared IWXAPI held in a static field. init creates and
 * registers it. login and wxPay create it on first use from the application context when init has
 * not run, then stop with a toast if the WeChat client is missing. login sends an authorization
 * request, and wxPay sends a payment request built from its arguments. Exchanging the returned
 * code for user info is delegated to RepositoryImpl.
 */
package com.zendetor.job.utils.wechat;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendetor.job.base.RepositoryImpl;

public class WeChatUtils {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI sApi;

    public static void init(Context context) {
        // Each call replaces the shared instance; later requests use whichever one was registered
        // last.
        sApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        sApi.registerApp(APP_ID);
    }

    /**
     * 微信授权登录
     */
    public static void login() {
        if (sApi == null) {
            init(Utils.getApp());
        }
        if (!sApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Scope and state are fixed values sent with every authorization request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        sApi.sendReq(req);
    }

    /**
     * 授权 code 换取微信用户信息
     */
    public static void getWechatUserByCode(String code, OnGetWechatUserInfoListener listener) {
        // A new RepositoryImpl is created on each call, and the listener is passed straight to it.
        new RepositoryImpl().getWechatUserByCode(code, listener);
    }

    /**
     * 微信支付
     */
    public static void wxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        if (sApi == null) {
            init(Utils.getApp());
        }
        if (!sApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // packageValue is a fixed string; every other field comes straight from the arguments.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        sApi.sendReq(req);
    }
}
