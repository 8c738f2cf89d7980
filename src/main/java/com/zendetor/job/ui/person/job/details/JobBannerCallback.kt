/*
 * Only logs the received banner at verbose level, and the activity argument is not kept.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.Resource
import com.zendetor.job.bean.BannerBean
import com.zendetor.job.utils.LogUtils

class JobBannerCallback(activity: JobDetailActivity) :
    Resource.OnHandleCallback<BannerBean> {
    override fun onSuccess(data: BannerBean?) {
        LogUtils.v("banner : $data")
    }
}
