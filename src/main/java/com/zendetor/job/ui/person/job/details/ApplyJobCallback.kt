/*
 * A successful apply shows a toast, then reloads the status for mApplyJobCheckId so the apply
 * state can refresh. The companion forwards clicks to JobDetailActivity.onApplyClick.
 */
package com.zendetor.job.ui.person.job.details

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.Resource

//投递成功，刷新投递状态
class ApplyJobCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<Any> {
    companion object {
        @JvmStatic
        fun onApplyClick(activity: JobDetailActivity, view: View?) = JobDetailActivity.onApplyClick(activity, view)
    }

    override fun onSuccess(data: Any?) {
        ToastUtils.showShort("投递成功")
        // The status call takes a list, so the single id is wrapped in a one-element list.
        activity.mViewModel.getJobStatus(arrayListOf(activity.mApplyJobCheckId))
    }
}
