/*
 * Acts as the callback screen for the WeChat SDK. onCreate creates the API handle and lets
 * handleIntent route the launch intent to onReq or onResp. A SendAuth response with ERR_OK posts
 * its code as a WechatRespEvent through LiveEventBus. Any other response, such as a cancel or
 * denial, posts nothing, but the activity closes either way.
 */
package com.telvolio.kcdkfss.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.bean.event.WechatRespEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    /**
     * Requests need no handling here, so the activity stays open for them.
     */
    @Override
    public final void onReq(BaseReq req) {

    }

    @Override
    public final void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            WechatRespEvent wechatRespEvent = new WechatRespEvent();
            wechatRespEvent.setLoginSuccess(code);
            LiveEventBus.get(WechatRespEvent.class).post(wechatRespEvent);
        }
        // finish is called only if the activity is not already finishing.
        if (!isFinishing()) {
            finish();
        }
    }
}
