/*
 * Confirming the paid-chat dialog starts a chat through createByInfo with the activity's mId as
 * info_id. Cancel does nothing.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.utils.OnDialog105Listener

//付费后发起聊天
class ChatPayConfirmListener(private val activity: JobDetailActivity) : OnDialog105Listener {
    override fun onCancel() {
    }

    override fun onConfirm() {
        activity.mViewModel.createByInfo(hashMapOf<String, Any>("info_id" to activity.mId), true)
    }
}
