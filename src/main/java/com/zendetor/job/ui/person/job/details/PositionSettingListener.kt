/*
 * Handles the job settings menu. Refresh and top each store an action type on the activity and
 * request the company authentication check with it. Auto refresh opens showFreshGraduate.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.widget.popup.OnPositionSettingListener

//职位设置：刷新、置顶先过企业认证，自动刷新选周期
class PositionSettingListener(
    private val activity: JobDetailActivity,
    private val bean: JobDetailBean
) : OnPositionSettingListener {
    override fun onRefresh() {
        // The type is kept on the activity, not just sent, so it can still be read after this
        // request returns.
        activity.mAuthenticationJobType = "refreshInfo"
        activity.mViewModel.companyAuthenticationCenter(activity.mAuthenticationJobType)
    }

    override fun onTop() {
        activity.mAuthenticationJobType = "topInfoInAll"
        activity.mViewModel.companyAuthenticationCenter(activity.mAuthenticationJobType)
    }

    override fun onAutoRefresh() {
        activity.showFreshGraduate()
    }
}
