/*
 * Decides whether a job application can go straight through after the resume's missing-info check.
 * A non-empty errorFields list opens a dialog to complete the resume, which submits through
 * PerfectResumeSubmitCallback. A null or empty list applies to the job with mApplyJobCheckId.
 * Loading is cancelled on success and on failure.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.ResumeMissInfoBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.LogUtils

class ResumeMissInfoCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<ResumeMissInfoBean> {
    override fun onSuccess(bean: ResumeMissInfoBean) {

        activity.cancelLoading()
        // The null check comes first, so a missing list is treated like an empty one and counts as
        // a complete resume.
        if (bean.errorFields != null && bean.errorFields.size > 0) {
            //不完善
            DialogUtils.showPerfectResumeInfoDialog(
                activity.context,
                bean,
                PerfectResumeSubmitCallback(activity)
            )
        } else {
            //完善，直接投递
            activity.mViewModel?.applyJob(activity.mApplyJobCheckId, false)
        }
    }

    override fun onFailure(code: String, msg: String) {
        activity.cancelLoading()
        LogUtils.v("MissInfo : msg:$msg code : $code")
        super.onFailure(code, msg)
    }
}
