/*
 * Reverses a star: on success it clears hasStar, shows the uncollected icon and toasts. The
 * response body is not read.
 */
package com.zendetor.job.ui.person.job.details

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.zendetor.job.R
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.ResumeDeliveryDeleteBean

//取消收藏
class UnStarJobCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<ResumeDeliveryDeleteBean> {
    override fun onSuccess(data: ResumeDeliveryDeleteBean?) {
        // JobStatusCallback redraws from hasStar when it finds no matching entry, so the flag has
        // to agree with the icon set here.
        activity.hasStar = false
        Glide.with(activity)
            .load(R.drawable.collect)
            .into(activity.binding.titleJobDetail.ivRight3)
        ToastUtils.showShort("已取消收藏")
    }
}
