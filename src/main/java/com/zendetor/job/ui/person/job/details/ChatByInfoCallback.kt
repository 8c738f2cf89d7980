/*
 * Opens a chat with the job's poster once the conversation lookup succeeds, passing the
 * conversation id, the job id, the name and the avatar to ChatJieDianActivity. Each failure path
 * first cancels loading. Code 202400 shows a picture dialog whose button opens the resume editor,
 * code 5001 opens a real-name authentication dialog, and other codes use the default handling. A
 * separate 105 path shows a payment confirmation dialog.
 */
package com.zendetor.job.ui.person.job.details

import android.view.View
import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.chat.IMJDConversationBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.chat_jiedian.ChatJieDianActivity
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity
import com.zendetor.job.utils.DialogUtils

class ChatByInfoCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<IMJDConversationBean> {
    companion object {
        /**
         * Static entry, callable from Java, that opens MyResumeActivity with argument 3, the same
         * target the 202400 dialog button uses.
         */
        @JvmStatic
        fun onCompleteResumeClick(activity: JobDetailActivity, view: View?) = MyResumeActivity.skipTo(activity, 3)
    }

    override fun onSuccess(imjdConversationBean: IMJDConversationBean?) {
        activity.cancelLoading()
        // The job id is turned into a string with toString(), which gives "null" when no job
        // detail is loaded.
        ChatJieDianActivity.skipTo(
            activity,
            imjdConversationBean!!.conv_id.toString(),
            activity.mJobDetailBean?.id.toString(),
            imjdConversationBean.name,
            "",
            imjdConversationBean.avatar
        )
    }

    override fun onFailure(code: String?, msg: String?) {
        activity.cancelLoading()
        if (code == "202400") {
            DialogUtils.showPicDialog(
                activity.context,
                R.drawable.resume_complete,
                "提示",
                msg,
                "立即完善",
                { MyResumeActivity.skipTo(activity, 3) }
            )
        } else if (code == "5001") {
            DialogUtils.showRealNameAuthenticationDialog(
                activity.context,
                ChatRealNameAuthListener(activity)
            )
        } else {
            super.onFailure(code, msg)
        }
    }


    /**
     * The base handler runs first. The dialog then shows msg, or an empty string if msg is null,
     * and its confirmation goes to ChatPayConfirmListener.
     */
    override fun onFailure105(code: String?, msg: String?) {
        super.onFailure105(code, msg)
        DialogUtils.responseFailureCode105Dialog(
            activity.context,
            msg ?: "",
            ChatPayConfirmListener(activity)
        )

    }

}
