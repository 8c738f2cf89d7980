/*
 * After a successful star request, sets hasStar, swaps the title icon to the collected drawable
 * and shows a toast.
 */
package com.zendetor.job.ui.person.job.details

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.zendetor.job.R
import com.zendetor.job.base.Resource

//收藏
class StarJobCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<Any> {
    override fun onSuccess(data: Any?) {
        // JobStatusCallback redraws from this flag, so it has to be set along with the icon.
        activity.hasStar = true
        Glide.with(activity)
            .load(R.drawable.collected)
            .into(activity.binding.titleJobDetail.ivRight3)
        ToastUtils.showShort("收藏成功")
    }
}
