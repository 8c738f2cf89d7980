/*
 * Opens a chat with the company contact once the IM user id arrives; a null reply only shows a
 * toast.
 */
package com.zendetor.job.ui.person.company.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.IMUserIdBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.chat_jiedian.ChatJieDianActivity
import com.blankj.utilcode.util.ToastUtils

// 获取IM用户ID后打开聊天
class CompanyImUserIdChatCallback(private val activity: CompanyDetailActivity) : Resource.OnHandleCallback<IMUserIdBean> {

    override fun onSuccess(data: IMUserIdBean?) {
        if (data == null) {
            ToastUtils.showShort("获取消息失败")
            return
        }

        // Only the id comes from the reply; contact name, company name and logo url come from the
        // activity's company bean, with an empty url when there is no logo.
        ChatJieDianActivity.skipTo(
            activity,
            data.imUserId,
            "",
            activity.mCompanyBean.contact_name,
            activity.mCompanyBean.name,
            activity.mCompanyBean.logo?.url ?: ""
        )
    }
}
