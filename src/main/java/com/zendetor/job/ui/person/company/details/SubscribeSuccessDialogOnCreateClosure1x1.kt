package com.zendetor.job.ui.person.company.details

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.zendetor.job.databinding.DialogSubscribeBinding
import com.zendetor.job.utils.ImgUtils

class SubscribeSuccessDialogOnCreateClosure1x1(
    private val dialog: SubscribeSuccessDialog,
    private val binding: DialogSubscribeBinding
) : ImgUtils.DownloadImageBitmap {

    override fun downloadImage(): Bitmap {
        return ImageUtils.view2Bitmap(binding.ivSubscribePic)
    }
}
