package com.zendetor.job.ui.person.job.details

object JobDetailActivityMNotLoginTipsClosure2 : () -> String {
    override fun invoke(): String = "您还没有登录，请登录后再操作"
}
