package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import util.AppLogger
import util.ToastUtils

class JobDetailActivityInitCallbackClosure23x1(private val activity: JobDetailActivity) :
    BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<String?>() {
    override fun onSuccess(s: String?) {
        ToastUtils.show("置顶成功!")
    }

    override fun onFailure(code: String, msg: String) {
        super.onFailure(code, msg)
        activity.cancelLoading()
        AppLogger.e("157------------------------------------11111111111")
    }
}
