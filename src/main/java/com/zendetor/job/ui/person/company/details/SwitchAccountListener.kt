/*
 * Dialog listener that, on confirm, posts an InnerJumpBean with route "/mine" to LiveEventBus for
 * other screens to act on, then closes the company detail screen.
 */
package com.zendetor.job.ui.person.company.details

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zendetor.job.bean.InnerJumpBean
import com.zendetor.job.utils.OnDialogListener

class SwitchAccountListener(private val activity: CompanyDetailActivity) : OnDialogListener {

    override fun onConfirm() {
        LiveEventBus.get(InnerJumpBean::class.java).post(InnerJumpBean("/mine", ""))
        activity.finish()
    }
}
