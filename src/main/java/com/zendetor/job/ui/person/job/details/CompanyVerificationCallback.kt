/*
 * Shows the company's verification badges on the job detail screen from a verification-status
 * result, and stores the bean on the activity. Each of the three checks (qualification, real-name
 * and on-site) either shows its TextView with icon, colour and label, or hides it. A count of
 * passed checks decides whether the surrounding container stays visible.
 */
package com.zendetor.job.ui.person.job.details

import android.view.View
import android.widget.TextView
import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.CompanyVerificationStatusBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.DensityUtil

//获取公司认证状态
class CompanyVerificationCallback(private val activity: JobDetailActivity) :
    Resource.OnHandleCallback<CompanyVerificationStatusBean?> {
    override fun onSuccess(companyVerificationStatusBean: CompanyVerificationStatusBean?) {
        // A null result changes nothing, so the container keeps whatever visibility it had before.
        if (companyVerificationStatusBean != null) {
            activity.companyVerificationStatusBean = companyVerificationStatusBean
            activity.flVerification.visibility = View.VISIBLE
            // flag counts the passed checks. The container is made visible first and hidden again
            // only if flag ends at 0. For example, all three false gives 0 and GONE, while any
            // single true gives 1 and it stays VISIBLE.
            var flag: Int = 0
            setStatus(
                activity.tvQualificationVerification,
                companyVerificationStatusBean.isCompanyAuth,
                "资质核验"
            )
            if (companyVerificationStatusBean.isCompanyAuth) flag++
            setStatus(
                activity.tvRealNameVerification,
                companyVerificationStatusBean.isRealNameAuth,
                "实名核验"
            )
            if (companyVerificationStatusBean.isRealNameAuth) flag++
            setStatus(
                activity.tvOnSiteVerification,
                companyVerificationStatusBean.isFieldAuth,
                "实地核验"
            )
            if (companyVerificationStatusBean.isFieldAuth) flag++
            if (flag == 0) activity.flVerification.visibility = View.GONE
        }
    }

    /**
     * A passed check gets the verification icon on the left, 4dp of drawable padding and the label
     * text. A failed check is set to GONE, so it takes no layout space.
     */
    private fun setStatus(tv: TextView, status: Boolean, tag: String) {
        if (status) {
            tv.visibility = View.VISIBLE
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verification_detail, 0, 0, 0)
            tv.setTextColor(activity.resources.getColor(R.color.color_749ead))
            tv.compoundDrawablePadding = DensityUtil.dp2px(activity, 4f)
            tv.text = tag
        } else {
            tv.visibility = View.GONE
        }
    }
}
