/*
 * Reacts to a successful save of a resume experience entry by showing a short toast saying it was
 * saved; the returned integer is not used.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.blankj.utilcode.util.ToastUtils

class AddResumeExpSavedCallback(activity: JobDetailActivity) :
    Resource.OnHandleCallback<Int?> {
    override fun onSuccess(data: Int?) {
        ToastUtils.showShort("保存成功")
    }
}
