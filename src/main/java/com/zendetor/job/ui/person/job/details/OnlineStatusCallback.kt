/*
 * Logs the online-status response at verbose level and does nothing else.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.Resource
import com.zendetor.job.utils.LogUtils

class OnlineStatusCallback(activity: JobDetailActivity) :
    Resource.OnHandleCallback<Any> {
    override fun onSuccess(data: Any?) {
        LogUtils.v("isOnLine : $data")
    }
}
