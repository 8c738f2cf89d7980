/*
 * Centered popup that shows the configured wechat QR code after subscribing; a long press
 * downloads the code, and the button closes the popup.
 */
package com.zendetor.job.ui.person.company.details

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.databinding.DialogSubscribeBinding
import com.zendetor.job.utils.ImgUtils

class SubscribeSuccessDialog(private val fragmentActivity: FragmentActivity) : CenterPopupView(fragmentActivity) {

    // 返回自定义弹窗的布局
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_subscribe
    }

    override fun onCreate() {
        // Binds the dialog_subscribe layout that getImplLayoutId supplies.
        val binding = DialogSubscribeBinding.bind(popupContentView)
        ImgUtils.load(context, SystemConst.getConfig().wechat_qrcode, binding.ivSubscribePic)
        binding.ivSubscribePic.setOnLongClickListener { onQrcodeLongClick(binding) }
        binding.tvKnow.setOnClickListener { onCloseClick() }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onQrcodeLongClick(binding: DialogSubscribeBinding): Boolean {
        // The download goes to QrcodeDownloadBitmap with this popup and binding, and the popup
        // closes at once; returning true consumes the long press.
        ImgUtils.downloadImage(fragmentActivity, "wechatQrcode", QrcodeDownloadBitmap(this, binding))
        dismiss()
        return true
    }
}
