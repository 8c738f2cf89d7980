/*
 * Acts on the face-verify result. Only the exact string "ok" counts as success. It then posts a
 * RealNameAuthSuccessEvent on the event bus, shows a toast and closes the face-auth screen.
 */
package com.zendetor.job.ui.my.settings.realname

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.RealNameAuthSuccessEvent
import com.zendetor.job.databinding.ActivityRealNameAuthByFaceBinding
import com.zendetor.job.ui.MainViewModel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

class FaceVerifyCallback(private val activity: RealNameAuthByFaceActivity) :
    Resource.OnHandleCallback<String> {
    override fun onSuccess(data: String?) {
        LogUtils.e("-------data--$data")
        // A null reply, or any other text such as "OK" or "fail", does nothing.
        if (data == null || data != "ok") {
            return
        }
        // The key is the event class's toString(), the same expression RealNameAuthSelectActivity
        // observes, so that screen also closes.
        LiveEventBus.get<RealNameAuthSuccessEvent>(RealNameAuthSuccessEvent::class.java.toString())
            .post(RealNameAuthSuccessEvent())
        ToastUtils.showShort("认证成功")
        activity.finish()
    }

    override fun onFailure(err: String?, msg: String?) {
        super.onFailure(err, msg)
        LogUtils.e("msg:${msg}")
    }

}
