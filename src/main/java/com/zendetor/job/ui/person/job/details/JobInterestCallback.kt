/*
 * Ends loading and lays out the job info with the similar-jobs result. On failure the layout still
 * runs, with null in place of that result, so the page is built either way. The saved state is
 * passed through to setJobInfoLayout.
 */
package com.zendetor.job.ui.person.job.details

import android.os.Bundle
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.JobDetailInterestBean

//相似职位，与职位一起显示
class JobInterestCallback(
    private val activity: JobDetailActivity,
    private val savedInstanceState: Bundle?
) : Resource.OnHandleCallback<JobDetailInterestBean> {
    override fun onSuccess(data: JobDetailInterestBean?) {
        activity.cancelLoading()
        activity.setJobInfoLayout(savedInstanceState, data)
    }

    override fun onFailure(code: String?, msg: String?) {
        activity.cancelLoading()
        activity.setJobInfoLayout(savedInstanceState, null)
    }
}
