/*
 * Reports a finished subscribe or unsubscribe on the company detail screen, then sets RESULT_OK
 * and reloads the page.
 */
package com.zendetor.job.ui.person.company.details

import android.app.Activity
import android.text.TextUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.base.SystemConst
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.DialogUtils
import com.blankj.utilcode.util.ToastUtils

// 订阅或取消订阅完成
class SubscribeCompanyCallback(private val activity: CompanyDetailActivity) : Resource.OnHandleCallback<Any> {

    override fun onSuccess(data: Any?) {

        activity.mCheckSubscribeCompanyBean?.let {
            // The bean still holds the state from before the request, so true means this call
            // unsubscribed; a new subscription shows the QR dialog only when a wechat QR code is
            // configured.
            if (it.isSubscribe) {
                ToastUtils.showShort("已取消订阅")
            } else if (!TextUtils.isEmpty(SystemConst.getConfig().wechat_qrcode)) {
                DialogUtils.showSubscribeSuccessDialog(activity)
            } else {
                ToastUtils.showShort("订阅成功")
            }
        }
        activity.setResult(Activity.RESULT_OK)
        activity.loadData()
    }
}
