/*
 * Stores the site-verification list from a successful request in the activity's listSite,
 * replacing any earlier value. A null result sets it to null.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.SiteVerificationBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel

class SiteVerificationCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<List<SiteVerificationBean>?> {
    override fun onSuccess(siteList: List<SiteVerificationBean>?) {
        activity.listSite = siteList
    }
}
