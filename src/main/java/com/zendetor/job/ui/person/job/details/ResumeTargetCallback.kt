/*
 * Resumes an action that was waiting for the user's resume, choosing it by the activity's
 * mGetResumeTarget. A closed resume (privacy 100) blocks the action with a dialog that leads to
 * the basic-info editor. Otherwise target 1001 requests the poster's chat user id and 1002 starts
 * the apply check.
 */
package com.zendetor.job.ui.person.job.details

import android.view.View
import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.ResumeBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity
import com.zendetor.job.utils.DialogUtils

class ResumeTargetCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<ResumeBean> {
    companion object {
        @JvmStatic
        fun onChangeResumeStatusClick(activity: JobDetailActivity, view: View?) = BasicPersonInfoActivity.skipTo(activity, 2, 2)
    }

    override fun onSuccess(resumeBean: ResumeBean) {
        if (resumeBean.privacy == 100) {
            activity.cancelLoading()
            DialogUtils.showPicDialog(
                activity.context,
                R.drawable.resume_complete,
                "您的简历为关闭状态，无法投递", "请更改简历状态后投递", "立即修改",
                { BasicPersonInfoActivity.skipTo(activity, 2, 2) }
            )
            // Returning here skips the reset below, so mGetResumeTarget keeps its value after a
            // closed-resume result.
            return
        }

        when (activity.mGetResumeTarget) {
            1001 -> {
                activity.cancelLoading()
                // Empty strings are sent for both ids when no job detail is loaded.
                activity.mViewModel?.getIMUserId(
                    if (activity.mJobDetailBean == null) "" else activity.mJobDetailBean?.getUser_id()
                        .toString(),
                    if (activity.mJobDetailBean == null) "" else activity.mJobDetailBean?.id.toString()
                )
            }

            1002 -> {
                activity.cancelLoading()
                activity.applyJobRefreshResumeCheck(activity.mJobDetailBean?.id ?: 0)
            }
        }
        // Resetting to 0 keeps a later resume result from repeating the action. Any other target
        // value reaches this line with nothing done but the reset.
        activity.mGetResumeTarget = 0
    }
}
