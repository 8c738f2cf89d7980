package com.zendetor.job.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zendetor.job.base.RepositoryImpl
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.ConfigBean

open class MainViewModel(application: Application) : AndroidViewModel(application) {

    val repository = RepositoryImpl()

    val configLiveData = MutableLiveData<Resource<ConfigBean>>()
    val adminKeFuMobileBeanLiveData = MutableLiveData<Resource<String>>()
    val appPageConfigDataLiveData = MutableLiveData<Resource<String>>()
    val companyListPageConfigDataLiveData = MutableLiveData<Resource<String>>()
    val resumeListPageConfigDataLiveData = MutableLiveData<Resource<String>>()

    fun getConfig() = repository.getConfig(configLiveData)

    /**
     * 专属客服电话
     */
    fun adminKeFuTel() = repository.adminKeFuTel(adminKeFuMobileBeanLiveData)

    fun getJobListPageData() = repository.getPageConfig("job_list", appPageConfigDataLiveData)

    fun getCompanyListPageData() = repository.getPageConfig("company_list", companyListPageConfigDataLiveData)

    fun getResumeListPageData() = repository.getPageConfig("resume_list", resumeListPageConfigDataLiveData)

    /**
     * 每日登录记录
     */
    fun loginLog() = repository.loginLog()
}
