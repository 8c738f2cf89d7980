/*
 * Shows a save-success toast after a resume change succeeds. Failures fall to the interface's
 * default onFailure, and neither the activity nor the data is used.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.blankj.utilcode.util.ToastUtils

class ChangeResumeCallback(activity: JobDetailActivity) :
    Resource.OnHandleCallback<Any?> {
    override fun onSuccess(data: Any?) {
        ToastUtils.showShort("信息保存成功")
    }
}
