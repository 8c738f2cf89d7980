/*
 * After an image upload succeeds, saves the uploaded image's id into the resume as user_photo_id.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.Resource
import com.zendetor.job.bean.UploadImageBean

//头像上传后保存到简历
class AvatarUploadCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<UploadImageBean> {
    override fun onSuccess(data: UploadImageBean?) {
        // data!! throws if a success arrives with no body.
        activity.mViewModel.changeResume(hashMapOf<String, Any?>("user_photo_id" to data!!.id))
    }
}
