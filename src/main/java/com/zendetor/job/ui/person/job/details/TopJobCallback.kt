/*
 * Reports the result of pinning a job to the top. Success shows a short toast saying it was
 * pinned. Failure runs the default handler first, then cancels the activity's loading state and
 * writes an error log line.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.LogUtils
import com.blankj.utilcode.util.ToastUtils

class TopJobCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<String?> {
    override fun onSuccess(s: String?) {
        ToastUtils.showShort("置顶成功!")
    }

    override fun onFailure(code: String, msg: String) {
        super.onFailure(code, msg)
        activity.cancelLoading()
        LogUtils.e("157------------------------------------11111111111")
    }
}
