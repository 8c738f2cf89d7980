/*
 * Relays each submission from the resume-completion dialog to the matching view model call.
 * User-info maps go to changeResume, work and education entries are split into fields for
 * addResumeWorks and addResumeEdu, and a picked avatar file goes to uploadImage.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.bean.EducateExperiencedBean
import com.zendetor.job.bean.WorkExperiencedBean
import java.io.File

//完善简历弹窗的提交
class PerfectResumeSubmitCallback(private val activity: JobDetailActivity) :
    PerfectResumeInfoDialog.PerfectResumeInfoDialogCallBack {
    override fun onSubmitUserInfo(paramMap: HashMap<String, Any?>) {
        activity.mViewModel.changeResume(paramMap)
    }

    override fun onSubmitWorkExperienced(workExperiencedBean: WorkExperiencedBean) {
        // Fields are passed by position: company, position, join, leave and content, in that
        // order.
        activity.mViewModel.addResumeWorks(
            workExperiencedBean.company, workExperiencedBean.position, workExperiencedBean.join,
            workExperiencedBean.leave, workExperiencedBean.content
        )
    }

    override fun onSubmitEducateExperienced(educateExperiencedBean: EducateExperiencedBean) {
        // The degree is sent as its code, not as a display name.
        activity.mViewModel.addResumeEdu(
            educateExperiencedBean.school, educateExperiencedBean.degreeCode, educateExperiencedBean.major,
            educateExperiencedBean.start, educateExperiencedBean.end
        )
    }

    /**
     * Custom fields take the same changeResume path as the standard user-info form.
     */
    override fun onSubmitCustomUserInfo(paramMap: HashMap<String, Any?>) {
        activity.mViewModel.changeResume(paramMap)
    }

    override fun onSelectAvatarUpload(mUserAvatarFile: File) {
        activity.mViewModel.uploadImage(false, mUserAvatarFile)
    }
}
