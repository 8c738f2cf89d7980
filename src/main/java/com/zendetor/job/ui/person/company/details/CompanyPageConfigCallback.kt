/*
 * Parses the page-configuration JSON for the company detail screen, adopts its style only when the
 * config is open, then starts the screen's data setup with the saved state.
 */
package com.zendetor.job.ui.person.company.details

import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.PageConfigData
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.LogUtils

class CompanyPageConfigCallback(
    private val activity: CompanyDetailActivity,
    private val savedInstanceState: Bundle?
) : Resource.OnHandleCallback<String> {

    override fun onSuccess(data: String?) {
        val gson = GsonUtils.getGson()
        LogUtils.v("442   data : $data")
        // A null or empty reply skips parsing, so mCompanyDetailStyle keeps its prior value.
        if (!TextUtils.isEmpty(data)) {
            activity.mCompanyPageData = gson.fromJson(data, PageConfigData::class.java)
            LogUtils.v("data : $data")
            val pageData = activity.mCompanyPageData
            if (pageData != null && pageData.is_open) {
                activity.mCompanyDetailStyle = pageData.style
            }
        }
        LogUtils.v("mStyle  : " + activity.mCompanyDetailStyle)
        // initDatas runs after the style is settled, whether or not the JSON was parsed.
        activity.initDatas(savedInstanceState)
    }
}
