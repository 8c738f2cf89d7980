/*
 * Hands ImgUtils a bitmap captured from the subscribe dialog's picture view. It also queues the
 * dialog task on the dialog's root view.
 */
package com.zendetor.job.ui.person.company.details

import android.graphics.Bitmap
import app.popup.TaskRunnable
import com.blankj.utilcode.util.ImageUtils
import com.zendetor.job.databinding.DialogSubscribeBinding
import com.zendetor.job.utils.ImgUtils

class QrcodeDownloadBitmap(
    private val dialog: SubscribeSuccessDialog,
    private val binding: DialogSubscribeBinding
) : ImgUtils.DownloadImageBitmap {

    override fun downloadImage(): Bitmap {
        // post() only queues the task on the view's message queue, and the picture is captured in
        // this call itself.
        binding.root.post(TaskRunnable(TaskRunnable.ACTION_SUBSCRIBE_SUCCESS_DIALOG, dialog))
        return ImageUtils.view2Bitmap(binding.ivSubscribePic)
    }

    companion object {
        @JvmStatic
        fun dismissDialog(dialog: SubscribeSuccessDialog) {
            dialog.dismiss()
        }
    }
}
