/*
 * A singleton function object that returns the same not-logged-in prompt text on every call.
 */
package com.zendetor.job.ui.person.job.details

object NotLoginTips : () -> String {
    override fun invoke(): String = "您还没有登录，请登录后再操作"
}
