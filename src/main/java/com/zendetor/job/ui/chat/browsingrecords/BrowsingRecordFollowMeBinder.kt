/*
 * Binds one company row in the browsing-records list. The logo loads through Glide, and the
 * service badge, auth badge, label row and job summary are shown or hidden from the company's
 * fields. Label codes become display text through a dictionary that is read from SystemConst on
 * first use and cached in mCompanyLabelList.
 */
package com.zendetor.job.ui.chat.browsingrecords

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.google.gson.JsonObject
import com.zendetor.job.R
import com.zendetor.job.base.BrowseListBean
import com.zendetor.job.base.SystemConst
import com.zendetor.job.databinding.ItemRecordFollowMeBinding
import com.zendetor.job.utils.MyThemeUtils

/**
 * 关注我的
 * */
class BrowsingRecordFollowMeBinder :
    QuickViewBindingItemBinder<BrowseListBean.ItemsBean?, ItemRecordFollowMeBinding>() {
    private var mCompanyLabelList: JsonObject? = null

    override fun convert(
        holder: QuickViewBindingItemBinder.BinderVBHolder<ItemRecordFollowMeBinding>,
        bean: BrowseListBean.ItemsBean?
    ) {
        // A null item binds nothing, so a recycled view keeps whatever the previous item set on
        // it.
        if (bean != null) {
            val company = bean.company
            holder.viewBinding.ivDeleteIcon.visibility = View.VISIBLE    //删除按钮
            Glide.with(context)
                .load(company.logo?.url ?: "")
                .error(R.drawable.avatat_default_company)
                .into(holder.viewBinding.ivLogo)

            holder.viewBinding.tvCompanyName.text = company.name

            holder.viewBinding.service.root.visibility =
                if (company.is_service == 1) View.VISIBLE else View.GONE

            // The auth badge needs all three conditions: is_service exactly 0 (a null is_service
            // hides it), is_vip true and auth 1. For example, is_service 1 shows the service badge
            // and hides this one.
            holder.viewBinding.auth.root.visibility =
                if (company.is_service != null && company.is_service == 0 && company.is_vip == true && company.auth == 1)
                    View.VISIBLE
                else
                    View.GONE

            // Commas are stripped only to test whether any label text exists, so ",," becomes
            // empty and hides the row.
            val labels = company.labels?.replace(",", "") ?: ""
            if (!labels.isNullOrEmpty()) {
                holder.viewBinding.label.root.visibility = View.GONE
                // Each non-empty code is looked up, and every match overwrites the same single
                // TextView. For labels "3,7" with both codes known, only the text for 7 remains.
                // If no code matches, the row stays hidden from the step above.
                company.labels.split(",").map {
                    if (!it.isEmpty()) {
                        val tags = companyLabelList?.get(it)?.asString ?: ""
                        if (tags.isNotBlank()) {
                            holder.viewBinding.label.root.visibility = View.VISIBLE
                            holder.viewBinding.label.tvLabel.text = tags
                        }
                    }
                }
            } else {
                holder.viewBinding.label.root.visibility = View.GONE
            }

            // 人数
            holder.viewBinding.tvScale.text = company.scale_value

            holder.viewBinding.tvSubarea.text = company.subarea?.name ?: ""

            // The row shows the first posting's title plus the total count, so three postings give
            // "等3个职位".
            if (company.infoList != null && company.infoList.size > 0) {
                holder.viewBinding.llJob.visibility = View.VISIBLE
                MyThemeUtils.setTextViewColor(holder.viewBinding.tvJobTitle)
                holder.viewBinding.tvJobTitle.text = company.infoList.firstOrNull()?.title
                holder.viewBinding.tvJobCount.text = "等" + company.infoList.size + "个职位"
            } else {
                holder.viewBinding.llJob.visibility = View.GONE
            }
        }
    }

    /**
     * 设置ViewBinding
     */
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemRecordFollowMeBinding {
        return ItemRecordFollowMeBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * 获取公司标签
     */
    private val companyLabelList: JsonObject?
        get() {
            // The dictionary is read only while the cache is null, so a null result is read again
            // on the next bind.
            if (mCompanyLabelList == null) {
                mCompanyLabelList = SystemConst.getDict()?.getcOMPANY_LABEL_LIST()
            }
            return mCompanyLabelList
        }
}
