/*
 * Adds crash-log upload to the shared main view model: uploadCrashLog hands the request body to
 * the repository together with crashLiveData, the same LiveData instance that observers read.
 */
package com.zendetor.job.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zendetor.job.base.Resource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.RequestBody

class MainActivityViewModel(application: Application) : MainViewModel(application) {
    private val _crashEvent = MutableSharedFlow<Any>()  // SharedFlow
    val crashEvent = _crashEvent.asSharedFlow() // 包装为对外暴露的只可读flow

    private val _crashLiveData = MutableLiveData<Resource<Boolean>>()
    /**
     * Exposes the mutable instance itself rather than a read-only LiveData view, so outside code
     * can also set its value.
     */
    val crashLiveData = _crashLiveData

    fun uploadCrashLog(requestBody: RequestBody) {
        repository.appErrorLogUpload(crashLiveData, requestBody)
    }
}
