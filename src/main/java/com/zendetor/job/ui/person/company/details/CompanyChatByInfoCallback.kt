/*
 * Turns the reply to a chat request from the company detail screen into navigation: success opens
 * the conversation, code 5001 asks for real-name authentication, and the 105 failure shows a
 * dialog confirmed through CompanyChatPayConfirmListener.
 */
package com.zendetor.job.ui.person.company.details

import com.zendetor.job.base.Resource
import com.zendetor.job.bean.chat.IMJDConversationBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.chat_jiedian.ChatJieDianActivity
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.widget.popup.AuthenticationListener

// 聊一聊
class CompanyChatByInfoCallback(private val activity: CompanyDetailActivity) : Resource.OnHandleCallback<IMJDConversationBean> {

    override fun onSuccess(data: IMJDConversationBean?) {
        // Loading is cancelled before navigating; data is asserted non-null, so a null reply
        // throws here.
        activity.cancelLoading()
        ChatJieDianActivity.skipTo(
            activity,
            "${data!!.conv_id}",
            activity.mJobId,
            data.name,
            "",
            data.avatar
        )
    }

    override fun onFailure(errCode: String?, errMsg: String?) {
        if (errCode == "5001") {
            DialogUtils.showRealNameAuthenticationDialog(activity.context,
                object : AuthenticationListener {
                    override fun instantlyAuthentication() {
                        // 1004 is the request code handed to the authentication screen.
                        RealNameAuthActivity.skipTo(activity, 1004)
                    }
                })
        } else {
            super.onFailure(errCode, errMsg)
        }
    }

    override fun onFailure105(errCode: String?, errMsg: String?) {
        super.onFailure105(errCode, errMsg)
        // The base 105 handling runs first, and a null message becomes an empty string.
        DialogUtils.responseFailureCode105Dialog(activity.context, errMsg ?: "", CompanyChatPayConfirmListener(activity))
    }
}
