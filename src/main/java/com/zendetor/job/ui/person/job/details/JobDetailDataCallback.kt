/*
 * Stores the loaded job detail, then starts three requests: similar jobs for mId, company
 * verification status for the poster's user id, and site verification. On failure it ends loading
 * before the default handling.
 */
package com.zendetor.job.ui.person.job.details

import android.os.Bundle
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.JobDetailBean

//职位详情，再取相似职位和企业核验状态
class JobDetailDataCallback(
    private val activity: JobDetailActivity,
    savedInstanceState: Bundle?
) : Resource.OnHandleCallback<JobDetailBean> {
    override fun onSuccess(data: JobDetailBean?) {
        activity.mJobDetailBean = data
        activity.mViewModel.getJobDetailInterest(activity.mId)
        // mJobDetailBean is already set when data!! runs, so a null body is stored and then throws
        // here.
        activity.mViewModel.companyVerificationStatus(data!!.getUser_id().toString())
        activity.mViewModel.getSiteVerification()
    }

    override fun onFailure(code: String?, msg: String?) {
        activity.cancelLoading()
        super.onFailure(code, msg)
    }
}
