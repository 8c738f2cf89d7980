/*
 * Dialog listener that opens the login screen from the company detail activity on confirm.
 */
package com.zendetor.job.ui.person.company.details

import com.zendetor.job.ui.login.LoginActivity
import com.zendetor.job.utils.OnDialogListener

class GoLoginListener(private val activity: CompanyDetailActivity) : OnDialogListener {

    override fun onConfirm() {
        LoginActivity.skipTo(activity, "", 1)
    }
}
