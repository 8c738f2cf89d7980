/*
 * Passes each face-auth result to FaceAuthCallback, then binds a fresh FaceDetectInfoHandler to
 * the face-detect-info LiveData.
 */
package com.zendetor.job.ui.my.settings.realname

import com.zendetor.job.base.Resource
import com.zendetor.job.bean.FaceAuthBean

internal class FaceAuthHandler(private val activity: RealNameAuthByFaceActivity) :
    (Resource<FaceAuthBean>) -> Unit {
    override fun invoke(it: Resource<FaceAuthBean>) {
        it.handler(FaceAuthCallback(this.activity))
        val faceDetectHandler = FaceDetectInfoHandler(this.activity)
        val liveData = this.activity.mViewModel.faceDetectInfoLiveData()
        // This clears every observer the activity had on this LiveData, so repeated results never
        // stack duplicate handlers.
        liveData.removeObservers(this.activity)
        liveData.observe(this.activity) { faceDetectHandler.invoke(it) }
    }

}
