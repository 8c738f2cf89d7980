/*
 * When the recruiter's IM user id arrives, opens the chat screen with that id and the current
 * job's id, contact name and company logo url. A static helper shows the platform verification
 * dialog from the activity's verification status and site list.
 */
package com.zendetor.job.ui.person.job.details

import android.view.View
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.IMUserIdBean
import com.zendetor.job.ui.chat_jiedian.ChatJieDianActivity
import com.zendetor.job.utils.DialogUtils

//招聘者的 IM 账号，进入聊天
class ImUserIdChatCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<IMUserIdBean> {
    companion object {
        @JvmStatic
        fun onPlatformVerificationClick(activity: JobDetailActivity, view: View?) =
            DialogUtils.showPlatformVerification(activity, activity.companyVerificationStatusBean, activity.listSite)
    }

    override fun onSuccess(data: IMUserIdBean?) {
        // data!! throws on an empty body. With no detail loaded, id.toString() yields the text
        // "null", while the contact name and logo are passed as null. The fourth argument is
        // always an empty string.
        ChatJieDianActivity.skipTo(
            activity,
            data!!.imUserId,
            activity.mJobDetailBean?.id.toString(),
            activity.mJobDetailBean?.contact_name,
            "",
            activity.mJobDetailBean?.company?.logo?.url
        )
    }
}
