package com.zendetor.job.ui.my.settings.realname

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.RealNameAuthSuccessEvent
import com.zendetor.job.databinding.ActivityRealNameAuthByFaceBinding
import com.zendetor.job.ui.MainViewModel
import w0.e_2
import w0.t_2

class FaceVerifyCallback(private val activity: RealNameAuthByFaceActivity) :
    BaseActivity<MainViewModel, ActivityRealNameAuthByFaceBinding>.OnCallback<String>() {
    override fun onSuccess(data: String?) {
        e_2.e("-------data--$data")
        if (data == null || data != "ok") {
            return
        }
        LiveEventBus.get(RealNameAuthSuccessEvent::class.java.toString())
            .post(RealNameAuthSuccessEvent())
        t_2.d("认证成功")
        activity.finish()
    }

    override fun onFailure(err: String?, msg: String?) {
        super.onFailure(err, msg)
        e_2.e("msg:${msg}")
    }

}
