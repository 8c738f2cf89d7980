/*
 * Handles a successful work-experience submission by writing the returned integer to the verbose
 * log, with no change to the screen.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.LogUtils

//提交工作经历的回调
class AddResumeExpLogCallback(activity: JobDetailActivity) :
    Resource.OnHandleCallback<Int?> {
    override fun onSuccess(data: Int?) {
        LogUtils.v("提交工作经历onSuccess    data: $data")
    }
}
