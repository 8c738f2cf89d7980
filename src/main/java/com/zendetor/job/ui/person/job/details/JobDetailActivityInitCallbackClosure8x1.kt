package com.zendetor.job.ui.person.job.details

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.zendetor.job.R
import com.zendetor.job.base.Resource

//取消收藏
class JobDetailActivityInitCallbackClosure8x1(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<Any> {
    override fun onSuccess(data: Any?) {
        activity.hasStar = false
        Glide.with(activity)
            .load(R.drawable.collect)
            .into(activity.binding.titleJobDetail.ivRight3)
        ToastUtils.showShort("已取消收藏")
    }
}
