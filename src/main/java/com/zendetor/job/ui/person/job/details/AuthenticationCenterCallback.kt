/*
 * Continues a pending job action after an authentication request succeeds, using the activity's
 * mAuthenticationJobType as a one-shot selector. For "refreshInfo" it asks the view model to
 * refresh the job. For "topInfoInAll" it opens the pin-to-top popup and sends the user's choice to
 * topJob or preTopJob. On failure it cancels loading and then either offers a call to customer
 * service, shows the message with a retry of the same action, or falls back to the default
 * handling.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.base.SystemConst
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.CallPhoneUtils
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.LogUtils
import com.zendetor.job.utils.OnDialogListener
import com.zendetor.job.widget.popup.OnTopCompanyPopupListener

class AuthenticationCenterCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<Any?> {
    override fun onSuccess(data: Any?) {
        post()
    }

    private fun post() {
        // The type is cleared to an empty string before acting, so a later success does nothing
        // unless the type is set again. This branch reads mJobDetailBean with !!, so it expects
        // the job detail to be loaded.
        if (activity.mAuthenticationJobType == "refreshInfo") {
            activity.mAuthenticationJobType = ""
            activity.mViewModel.refreshJob(activity.mJobDetailBean!!.getId())
        } else if (activity.mAuthenticationJobType == "topInfoInAll") {
            activity.mAuthenticationJobType = ""
            if (activity.mJobDetailBean != null) {
                DialogUtils.showTopCompanyPopup(
                    activity,
                    activity.mJobDetailBean?.id.toString(),
                    activity.mJobDetailBean!!.getTitle(),
                    SystemConst.getCompanyBean().isIs_vip,
                    object : OnTopCompanyPopupListener {
                        override fun onCompanyTop(topType: String, days: String) {
                            // A validated job (is_validated == 1) is pinned directly with the
                            // chosen days and topType. Any other value, including a null bean,
                            // goes to preTopJob.
                            if (activity.mJobDetailBean?.getIs_validated() == 1) {
                                LogUtils.e("--------------------141--------")
                                activity.mViewModel.topJob(
                                    activity.mJobDetailBean?.id.toString(),
                                    days, topType
                                )
                            } else {
                                activity.mViewModel.preTopJob(
                                    activity.mJobDetailBean?.id.toString(),
                                    days, topType
                                )
                            }
                        }
                    })
            }
        }
    }

    override fun onFailure(code: String, msg: String) {
        LogUtils.e("178------------------------------------------------111111111111")
        activity.cancelLoading()
        // Code 400 shows the server message with a confirm button that dials the customer-service
        // number from SystemConst.
        if (code == "400") {
            DialogUtils.showMessage(
                activity.context,
                "提示", msg, "联系客服", "取消",
                object : OnDialogListener {
                    override fun onConfirm() {
                        CallPhoneUtils.callDict(activity.context, SystemConst.getKefuPhone())
                    }
                }
            )
        } else if (code == "800302") {
            // Confirming re-runs post(), which still sees the unchanged mAuthenticationJobType,
            // because only post() clears it. The retry repeats the same refresh or pin flow.
            DialogUtils.showMessage(
                activity.context,
                "提示", msg, object : OnDialogListener {
                    override fun onConfirm() {
                        post()
                    }
                })
        } else {
            super.onFailure(code, msg)
        }
    }
}
