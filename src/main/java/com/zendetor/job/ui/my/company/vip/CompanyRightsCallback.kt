/*
 * Turns a company's rights summary into label-value rows for VipRightsActivity's list: package
 * name, expiry time, E-coin balance, resume points, SMS count and job-fair tickets, in that order.
 */
package com.zendetor.job.ui.my.company.vip

import com.zendetor.job.base.Resource
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.CompanyRightsBean

class CompanyRightsCallback(
    private val activity: VipRightsActivity
) : Resource.OnHandleCallback<CompanyRightsBean> {

    override fun onSuccess(data: CompanyRightsBean) {
        // Clearing first means each delivery replaces the six rows instead of appending another
        // set.
        activity.mCodeValueBeans.clear()
        activity.mCodeValueBeans.add(CodeValueBean("会员套餐", data.meal_name))
        activity.mCodeValueBeans.add(CodeValueBean("到期时间", data.vip_expired_at))
        activity.mCodeValueBeans.add(CodeValueBean("E币余额", data.e_money.toString()))
        activity.mCodeValueBeans.add(CodeValueBean("简历点数", data.view_resumes.toString()))
        activity.mCodeValueBeans.add(CodeValueBean("短信条数", data.sms_count.toString()))
        activity.mCodeValueBeans.add(CodeValueBean("招聘会门票", data.fair_ticket.toString()))
        activity.mBinderAdapter.setList(activity.mCodeValueBeans)
    }
}
