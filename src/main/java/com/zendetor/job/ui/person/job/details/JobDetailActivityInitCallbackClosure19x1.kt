package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import util.ToastUtils

class JobDetailActivityInitCallbackClosure19x1(activity: JobDetailActivity) :
    BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<Any?>() {
    override fun onSuccess(data: Any?) {
        ToastUtils.show("信息保存成功")
    }
}
