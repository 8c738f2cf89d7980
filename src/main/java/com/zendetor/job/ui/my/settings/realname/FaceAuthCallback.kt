/*
 * Handles the reply to a face-auth request. On success it keeps the session token and log id on
 * the activity, then opens the returned URL in a web view. When the user comes back, the
 * activity's onResume uses those two values to ask for the result.
 */
package com.zendetor.job.ui.my.settings.realname

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.FaceAuthBean
import com.zendetor.job.databinding.ActivityRealNameAuthByFaceBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.tools.web.WebViewActivity
import com.blankj.utilcode.util.LogUtils

class FaceAuthCallback(private val activity: RealNameAuthByFaceActivity) :
    Resource.OnHandleCallback<FaceAuthBean> {
    override fun onSuccess(data: FaceAuthBean?) {
        // A null reply opens nothing and leaves both fields as they were.
        if (data != null) {
            LogUtils.e("=====data:${data.bizToken}")
            activity.bizToken = data.bizToken
            activity.logId = data.logId

            WebViewActivity.skipTo(
                activity.context,
                data.url,
                "",
                true
            )
        }
    }

    /**
     * The base failure handling runs before the message is logged.
     */
    override fun onFailure(err: String?, msg: String?) {
        super.onFailure(err, msg)
        LogUtils.e("=====msg:${msg}")
    }
}
