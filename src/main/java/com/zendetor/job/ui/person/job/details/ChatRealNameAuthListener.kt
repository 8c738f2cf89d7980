/*
 * Choosing to authenticate now opens RealNameAuthActivity through skipTo, passing the job detail
 * activity and the value 1004.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity
import com.zendetor.job.widget.popup.AuthenticationListener

//聊天前需要实名认证
class ChatRealNameAuthListener(private val activity: JobDetailActivity) : AuthenticationListener {
    override fun instantlyAuthentication() {
        RealNameAuthActivity.skipTo(activity, 1004)
    }
}
