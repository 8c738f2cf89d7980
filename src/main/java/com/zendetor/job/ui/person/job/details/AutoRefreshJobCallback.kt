/*
 * Shows a success toast when the auto-refresh period is saved. The activity and the response are
 * not kept.
 */
package com.zendetor.job.ui.person.job.details

import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.Resource

//自动刷新周期
class AutoRefreshJobCallback(activity: JobDetailActivity) :
    Resource.OnHandleCallback<Any> {
    override fun onSuccess(data: Any?) {
        ToastUtils.showShort("设置成功")
    }
}
