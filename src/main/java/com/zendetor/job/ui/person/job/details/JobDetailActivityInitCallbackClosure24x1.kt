package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.Resource
import com.zendetor.job.utils.LogUtils

class JobDetailActivityInitCallbackClosure24x1(activity: JobDetailActivity) :
    Resource.OnHandleCallback<Any> {
    override fun onSuccess(data: Any?) {
        LogUtils.v("isOnLine : $data")
    }
}
