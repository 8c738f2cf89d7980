/*
 * On the company detail page, confirming the dialog starts a chat through createByInfo with mJobId
 * as info_id, and cancelling does nothing.
 */
package com.zendetor.job.ui.person.company.details

import com.zendetor.job.utils.OnDialog105Listener

class CompanyChatPayConfirmListener(private val activity: CompanyDetailActivity) : OnDialog105Listener {
    override fun onCancel() {
    }

    override fun onConfirm() {
        activity.mViewModel.createByInfo(hashMapOf<String, Any>("info_id" to activity.mJobId), true)
    }
}
