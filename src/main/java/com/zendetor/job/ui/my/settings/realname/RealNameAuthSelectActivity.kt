/*
 * Lets the user choose personal or company real-name checking. It opens RealNameAuthActivity with
 * type 1 or type 2. It also closes itself when the event bus reports a successful check, so the
 * user does not land back on it.
 */
package com.zendetor.job.ui.my.settings.realname

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.RealNameAuthSuccessEvent
import com.zendetor.job.databinding.ActivityRealNameAuthSelectBinding
import com.zendetor.job.ui.MainViewModel

class RealNameAuthSelectActivity : BaseActivity<MainViewModel, ActivityRealNameAuthSelectBinding>() {


    companion object {
        /**
         * Starts this screen from any Context.
         */
        fun ship(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    RealNameAuthSelectActivity::class.java
                )
            )
        }

        /**
         * The Fragment overload builds the Intent from the fragment's context but starts it
         * through the fragment.
         */
        fun ship(context: Fragment) {
            context.startActivity(
                Intent(
                    context.context,
                    RealNameAuthSelectActivity::class.java
                )
            )
        }
    }

    override fun getViewBinding(): ActivityRealNameAuthSelectBinding {
        return ActivityRealNameAuthSelectBinding.inflate(layoutInflater)
    }

    override fun initData(saveInstanceState: Bundle?) {

    }

    override fun loadData() {

    }

    override fun setListener() {
        binding.rl1.setOnClickListener(::onPersonalClick)

        binding.rl2.setOnClickListener(::onCompanyClick)

        // Listens on the same key FaceVerifyCallback posts to. The payload is ignored, so any post
        // on that key closes this screen while it is alive.
        LiveEventBus.get<Any>(RealNameAuthSuccessEvent::class.java.toString())
            .observe(this, ::onAuthSuccessEvent)
    }

    private fun onPersonalClick(view: View) {
        // Type 1 is sent for the first row and type 2 for the second.
        RealNameAuthActivity.ship(this, 1)
    }

    private fun onCompanyClick(view: View) {
        RealNameAuthActivity.ship(this, 2)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAuthSuccessEvent(event: Any?) {
        finish()
    }


}
