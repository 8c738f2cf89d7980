package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import util.ToastUtils

class JobDetailActivityInitCallbackClosure18x1(activity: JobDetailActivity) :
    BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<Int?>() {
    override fun onSuccess(data: Int?) {
        ToastUtils.show("保存成功")
    }
}
