/*
 * Parses the page config JSON when present, then builds the styled layout, the bottom bar, the
 * style views and the listeners in that order. Only after that does it request the job detail.
 */
package com.zendetor.job.ui.person.job.details

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.PageConfigData

//职位详情页面配置：按样式准备页面，再加载职位
class JobPageConfigCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<String> {
    override fun onSuccess(data: String?) {
        // A null or empty config leaves mJobPageData as it was, and all the setup steps still run.
        if (!TextUtils.isEmpty(data)) {
            activity.mJobPageData = GsonUtils.fromJson(data, PageConfigData::class.java)
        }
        activity.initJobStyleLayout()
        activity.initBottomView()
        activity.setStyleTypeView()
        activity.setViewListener()
        // The detail request comes last, so its result arrives after every view above is set up.
        activity.mViewModel.getJobDetail(activity.mId)
    }
}
