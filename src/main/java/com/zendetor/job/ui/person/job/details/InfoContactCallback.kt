/*
 * Handles the result of fetching a job's contact info. On success it cancels loading and shows
 * either a privacy-number call dialog or a plain dialog with the mobile and landline numbers. On
 * failure code 800410 it builds an XPopup confirm dialog showing the message, whose confirm button
 * starts the apply flow through applyJobRefreshResumeCheck. Other failures go to the default
 * handler.
 */
package com.zendetor.job.ui.person.job.details

import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.InfoContactBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.DensityUtil
import com.zendetor.job.utils.DialogUtils

class InfoContactCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<InfoContactBean> {
    companion object {
        /**
         * Static form of the dialog's confirm action. It passes the loaded job id to
         * applyJobRefreshResumeCheck, or 0 when no job detail is loaded.
         */
        @JvmStatic
        fun onConfirmed(activity: JobDetailActivity) = activity.applyJobRefreshResumeCheck(activity.mJobDetailBean?.id ?: 0)
    }

    override fun onSuccess(infoContactBean: InfoContactBean) {
        activity.cancelLoading()
        // isPrivacyNumber picks the dialog: true shows the dialog built from the whole bean, false
        // passes only contact_mobile and contact_phone.
        if (infoContactBean.isPrivacyNumber) {
            //有安全号码拨打权限
            DialogUtils.showJobDetailPrivacyCallDialog(activity, infoContactBean)
        } else {
            DialogUtils.showJobDetailCallDialog(
                activity,
                infoContactBean.contact_mobile,
                infoContactBean.contact_phone
            )
        }
    }

    override fun onFailure(code: String, msg: String) {
        activity.cancelLoading()
        if (code == "800410") {
            val context = activity.context
            // 弹窗配置，圆角 8dp
            val popupInfo = PopupInfo()
            popupInfo.a = true
            popupInfo.c = null
            popupInfo.d = 15.0f
            popupInfo.e = false
            popupInfo.f = null
            popupInfo.g = true
            popupInfo.h = false
            popupInfo.i = true
            popupInfo.j = false
            popupInfo.k = false
            popupInfo.b = false
            popupInfo.d = DensityUtil.dp2px(activity.context, 8.0f).toFloat()
            val confirmPopupView = ConfirmPopupView(context)
            confirmPopupView.title = "提示"
            confirmPopupView.content = msg
            confirmPopupView.cancelText = "取消"
            confirmPopupView.confirmText = "立即申请"
            confirmPopupView.cancelListener = null
            confirmPopupView.confirmListener = OnConfirmListener {
                activity.applyJobRefreshResumeCheck(activity.mJobDetailBean?.id ?: 0)
            }
            confirmPopupView.isHideCancel = false
            confirmPopupView.popupInfo = popupInfo
            // The dialog is handed to the activity before show(), so the activity has a reference
            // to the popup that is being displayed.
            activity.setConfirmPopupView(confirmPopupView)
            confirmPopupView.show()
        } else {
            super.onFailure(code, msg)
        }
    }
}
