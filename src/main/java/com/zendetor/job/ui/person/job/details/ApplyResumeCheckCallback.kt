/*
 * When the resume check passes, this runs the ban check for the same mApplyJobCheckId. The
 * response is ignored.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.Resource

//投递前刷新简历检查通过，再看是否禁止投递
class ApplyResumeCheckCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<Any> {
    override fun onSuccess(data: Any?) {
        activity.mViewModel.applyJobIsBan(activity.mApplyJobCheckId)
    }
}
