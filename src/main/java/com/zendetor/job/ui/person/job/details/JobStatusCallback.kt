/*
 * Finds the status entry whose id matches the loaded job and copies its applied and starred flags.
 * It then redraws the star icon and the apply buttons from those flags.
 */
package com.zendetor.job.ui.person.job.details

import com.bumptech.glide.Glide
import com.zendetor.job.R
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.JobStatusBean

//已投递、已收藏
class JobStatusCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<List<JobStatusBean>> {
    override fun onSuccess(data: List<JobStatusBean>?) {
        // A null list, or one holding only other job ids, leaves both flags unchanged. The icon
        // and buttons below are still redrawn from the earlier values.
        data?.firstOrNull { it.id == activity.mJobDetailBean?.id }?.let {
            activity.hasApply = it.isHas_apply
            activity.hasStar = it.isHas_star
        }
        Glide.with(activity)
            .load(if (activity.hasStar) R.drawable.collected else R.drawable.collect)
            .into(activity.binding.titleJobDetail.ivRight3)
        // Buttons only ever switch to the applied label here, so a false hasApply leaves their
        // text untouched. setCustomBottomApplyJob receives the flag in both cases.
        if (activity.hasApply) {
            activity.binding.bottomJobDetail.btJobBottom.text = "已投递"
            activity.binding.bottomJobDetail.btJobBottomSend2.text = "已投递"
            activity.binding.bottomJobDetail.btJobBottomSend3.text = "已投递"
        }
        activity.setCustomBottomApplyJob(activity.hasApply)
    }
}
