package com.zendetor.job.ui.person.company.details

import android.os.Bundle
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel

class CompanyDetailActivity : BaseActivity<MainViewModel, ActivityCompanyDetailBinding>() {
    companion object {
        const val ID = "id"

        fun skipTo(context: BaseActivity<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            context.skipIntentForResult(CompanyDetailActivity::class.java, bundle, requestCode)
        }
    }

    override fun getViewBinding(): ActivityCompanyDetailBinding {
        return ActivityCompanyDetailBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleCompanyDetail.tvTitle.text = "公司详情"
    }

    override fun setListener() {
        binding.titleCompanyDetail.title.ivLeft.setOnClickListener { finish() }
    }

    override fun loadData() {}
}
