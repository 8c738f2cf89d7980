/*
 * Passes each face-detect result to a FaceVerifyCallback tied to the same activity.
 */
package com.zendetor.job.ui.my.settings.realname

import com.zendetor.job.base.Resource

internal class FaceDetectInfoHandler(private val activity: RealNameAuthByFaceActivity) :
    (Resource<String>) -> Unit {
    override fun invoke(it: Resource<String>) {
        it.handler(FaceVerifyCallback(this.activity))
    }

}
