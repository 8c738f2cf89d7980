/*
 * Shows a refresh-success toast when the job refresh request succeeds.
 */
package com.zendetor.job.ui.person.job.details

import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.Resource

//刷新职位
class RefreshJobCallback(activity: JobDetailActivity) :
    Resource.OnHandleCallback<Any> {
    override fun onSuccess(data: Any?) {
        ToastUtils.showShort("刷新成功")
    }
}
