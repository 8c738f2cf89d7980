/*
 * Opens BuyVipActivity from VipRightsActivity when the handled result is true; a false result
 * leaves the user on the current screen.
 */
package com.zendetor.job.ui.my.company.vip

import com.zendetor.job.base.Resource
import com.zendetor.job.ui.my.vip.BuyVipActivity

class AuthenticationPayCallback(
    private val activity: VipRightsActivity
) : Resource.OnHandleCallback<Boolean> {

    override fun onSuccess(data: Boolean) {
        if (data) {
            activity.skipIntent(BuyVipActivity::class.java)
        }
    }
}
