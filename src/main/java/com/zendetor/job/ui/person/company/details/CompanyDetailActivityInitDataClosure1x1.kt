package com.zendetor.job.ui.person.company.details

import params.ParamsUtils
import android.os.Bundle
import android.text.TextUtils
import gson.GsonProvider
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.PageConfigData
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.LogUtils

class CompanyDetailActivityInitDataClosure1x1(
    private val activity: CompanyDetailActivity,
    private val savedInstanceState: Bundle?
) : BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<String>() {

    override fun onSuccess(data: String?) {
        val gson = GsonProvider.get()
        LogUtils.v("442   data : $data")
        if (!TextUtils.isEmpty(data)) {
            activity.mCompanyPageData = gson.fromJson(data, PageConfigData::class.java)
            LogUtils.v("data : $data")
            val pageData = activity.mCompanyPageData
            if (pageData != null && pageData.is_open) {
                activity.mCompanyDetailStyle = pageData.style
            }
        }
        ParamsUtils.logValue(activity.mCompanyDetailStyle, "mStyle  : ")
        activity.initDatas(savedInstanceState)
    }
}
