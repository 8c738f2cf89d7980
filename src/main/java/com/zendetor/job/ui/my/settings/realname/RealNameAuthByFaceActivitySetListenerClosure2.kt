package com.zendetor.job.ui.my.settings.realname

import com.zendetor.job.base.Resource
import com.zendetor.job.bean.FaceAuthBean

internal class RealNameAuthByFaceActivitySetListenerClosure2(private val activity: RealNameAuthByFaceActivity) :
    (Resource<FaceAuthBean>) -> Unit {
    override fun invoke(it: Resource<FaceAuthBean>) {
        it.handler(RealNameAuthByFaceActivitySetListenerClosure2x1(this.activity))
        val faceDetectHandler = RealNameAuthByFaceActivitySetListenerClosure2x2(this.activity)
        val liveData = this.activity.mViewModel.faceDetectInfoLiveData()
        liveData.removeObservers(this.activity)
        liveData.observe(this.activity) { faceDetectHandler.invoke(it) }
    }

}
