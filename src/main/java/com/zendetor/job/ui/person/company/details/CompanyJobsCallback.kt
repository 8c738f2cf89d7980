/*
 * Fills the job tab of the company detail screen with its open positions.
 */
package com.zendetor.job.ui.person.company.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.JobBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel

// 公司在招职位
class CompanyJobsCallback(private val activity: CompanyDetailActivity) : Resource.OnHandleCallback<JobBean> {

    override fun onSuccess(data: JobBean?) {
        if (data == null) {
            return
        }
        // The count shows on tab 1 and the bottom button; for five items style 3 reads "在招职位 · 5"
        // and any other style "在招职位(5)".
        activity.setTabText(1, "在招职位 · ${data.items.size}")
        activity.btCompanyBottom.text = if (activity.mCompanyDetailStyle == 3) {
            "在招职位 · ${data.items.size}"
        } else {
            "在招职位(${data.items.size})"
        }
        activity.mJobList = data.items
        activity.mJobAdapter?.setList(activity.mJobList)
    }
}
