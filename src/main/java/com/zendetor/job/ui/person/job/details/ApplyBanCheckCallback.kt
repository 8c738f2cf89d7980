/*
 * After the ban check succeeds, requests the missing resume info for the same mApplyJobCheckId.
 * The response body is not read.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.Resource
import com.zendetor.job.bean.ResumeRemarkBean

//允许投递，检查简历是否完善
class ApplyBanCheckCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<ResumeRemarkBean> {
    override fun onSuccess(data: ResumeRemarkBean?) {
        activity.mViewModel.getResumeMissInfo(activity.mApplyJobCheckId)
    }
}
