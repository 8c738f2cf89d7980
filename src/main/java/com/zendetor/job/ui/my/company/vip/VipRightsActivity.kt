/*
 * Shows the company VIP rights screen, filling a list of CodeValueBean rows rendered by
 * VipRightsBinder. On start it registers the list adapter and an observer on the company-rights
 * data, then asks the view model for that data. The observer passes each result to a
 * CompanyRightsCallback made with this activity. The buy button asks the view model for payment,
 * and that result goes to an AuthenticationPayCallback observed in setListener.
 */
package com.zendetor.job.ui.my.company.vip

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.BaseFragment
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.CompanyRightsBean
import com.zendetor.job.databinding.ActivityVipRightsBinding
import com.zendetor.job.ui.MainViewModel
import java.util.ArrayList

class VipRightsActivity : BaseActivity<MainViewModel, ActivityVipRightsBinding>() {

    /**
     * Set up in initData, so it must not be read before that runs.
     */
    internal lateinit var mBinderAdapter: BinderAdapter
    /**
     * Internal, so classes in the same module that hold this activity, such as its callbacks, can
     * read or fill it.
     */
    internal val mCodeValueBeans = ArrayList<CodeValueBean>()

    companion object {
        @JvmStatic
        fun skipTo(fragment: BaseFragment<*, *>, code: Int) {
            // Passes the request code on to the fragment's skipIntentForResult.
            fragment.skipIntentForResult(VipRightsActivity::class.java, code)
        }
    }

    override fun getViewBinding(): ActivityVipRightsBinding {
        return ActivityVipRightsBinding.inflate(layoutInflater)
    }

    override fun initData(saveInstanceState: Bundle?) {
        mBinderAdapter = BinderAdapter()
        mBinderAdapter.addItemBinder(
            CodeValueBean::class.java, VipRightsBinder()
        )
        binding.rl.layoutManager = LinearLayoutManager(context)
        binding.rl.adapter = mBinderAdapter
        // Turns off the list's own nested scrolling, so scrolling is left to the layout around it.
        binding.rl.isNestedScrollingEnabled = false
        // The observer is attached before loadData sends the request.
        val liveData = mViewModel.companyRightsLiveData
        liveData.observe(this) {
            onCompanyRightsChanged(it)
        }

        loadData()
    }

    private fun onCompanyRightsChanged(it: Resource<CompanyRightsBean>) {
        it.handler(CompanyRightsCallback(this))
    }

    override fun loadData() {
        mViewModel.getCompanyRights()
    }

    override fun setListener() {
        binding.ivVipRightsBack.setOnClickListener(::onBackClick)
        binding.btVipRights.setOnClickListener(::onVipButtonClick)
        val liveData = mViewModel.authenticationPayLiveData()
        liveData.observe(this) {
            onAuthPayChanged(it)
        }
    }

    private fun onAuthPayChanged(it: Resource<Boolean>) {
        it.handler(AuthenticationPayCallback(this))
    }


    private fun onBackClick(view: View) {
        finish()
    }

    private fun onVipButtonClick(view: View) {
        // The "meal" result comes back through authenticationPayLiveData, which setListener
        // observes.
        mViewModel?.authenticationPay("meal")
    }



}
