/*
 * Defers one of several UI actions so it can be posted and run later. The action code picks the
 * branch, and target is cast to the type that branch needs. A target of the wrong type therefore
 * fails with ClassCastException only when run() executes, not when the task is built. Any code
 * outside 0 to 8 treats the target as a JzvdStd player and hides its controls.
 */
package app.popup

import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.view.View

import cn.jzvd.JzvdStd

import com.lxj.xpopup.impl.InputConfirmPopupView
import com.zendetor.job.ui.person.company.details.SubscribeSuccessDialog
import com.zendetor.job.ui.person.company.details.QrcodeDownloadBitmap
import com.zendetor.job.ui.tools.web.WebViewActivity
import com.zendetor.job.ui.welcome.WelcomeActivity
import com.zendetor.job.utils.http.HttpUtils
import com.zendetor.job.utils.http.OnGetSiteHostListener
import com.zendetor.job.widget.popup.JobDetailPrivacyCallPopup
import com.zendetor.job.widget.popup.PrivacyCallClickAction

import com.chad.library.adapter.base.listener.OnLoadMoreListener

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils

import cn.jzvd.Jzvd

class TaskRunnable<T>(
  @JvmField val action: Int,
  @JvmField val target: T
): Runnable {
  /**
   * Values 0 to 8 each select one branch of run(). Any other value falls to the JzvdStd branch.
   */
  companion object{
    const val ACTION_INPUT_CONFIRM_POPUP_VIEW = 0
    const val ACTION_RUN_RUNNABLE = 1
    const val ACTION_HTTP_UTILS = 2
    const val ACTION_SUBSCRIBE_SUCCESS_DIALOG = 3
    const val ACTION_WEB_VIEW_ACTIVITY = 4
    const val ACTION_WELCOME_ACTIVITY = 5
    const val ACTION_JOB_DETAIL_PRIVACY_CALL_POPUP = 6
    const val ACTION_LOADING_FOOTER = 7
    const val ACTION_VIDEO_PROGRESS = 8
  }
  override fun run() {
    when(action){
      ACTION_INPUT_CONFIRM_POPUP_VIEW->{
        (target as InputConfirmPopupView)
        // Skipped until the input has been measured, since both underline drawables are sized to
        // its width. StateListDrawable uses the first matching state, so the focused entry must
        // come before the empty catch-all set.
        if (target.et_input.measuredWidth > 0) {
          val normalDrawable =
            XPopupUtils.createBitmapDrawable(
              target.getContext(),
              target.et_input.measuredWidth, Color.parseColor("#888888")
            )
          val focusDrawable =
            XPopupUtils.createBitmapDrawable(
              target.getContext(),
              target.et_input.measuredWidth, XPopup.getPrimaryColor()
            )
          val stateDrawable = StateListDrawable()
          stateDrawable.addState(intArrayOf(android.R.attr.state_focused), focusDrawable)
          stateDrawable.addState(IntArray(0), normalDrawable)
          target.et_input.setBackgroundDrawable(stateDrawable)
        }
      }
      // A null target makes this branch do nothing.
      ACTION_RUN_RUNNABLE->{
        (target as Runnable?)?.run()
      }
      ACTION_HTTP_UTILS->{
        (target as OnGetSiteHostListener)
        HttpUtils.getSiteHost(target)
      }
      ACTION_SUBSCRIBE_SUCCESS_DIALOG->{
        (target as SubscribeSuccessDialog)
        QrcodeDownloadBitmap.dismissDialog(target)
      }
      ACTION_WEB_VIEW_ACTIVITY->{
        (target as WebViewActivity)
        WebViewActivity.runPostedTask(target)
      }
      ACTION_WELCOME_ACTIVITY->{
        (target as WelcomeActivity)
        WelcomeActivity.initPushHelper(target)
      }
      ACTION_JOB_DETAIL_PRIVACY_CALL_POPUP->{
        (target as JobDetailPrivacyCallPopup)
        PrivacyCallClickAction.codeAction(target)
      }
      ACTION_LOADING_FOOTER->{
        (target as OnLoadMoreListener)
        target.onLoadMore()
      }
      ACTION_VIDEO_PROGRESS->{
        (target as Jzvd)
        val position = target.getCurrentPositionWhenPlaying()
        val duration = target.getDuration()
        // Whole-number percent played, with a duration of 0 replaced by 1 so the division cannot
        // fail, e.g. position 4500 of 18000 gives 25.
        val nowProgess: Long = (100L * position / (if (duration == 0L) 1L else duration))
        target.onProgress(
          nowProgess.toInt(),
          position,
          duration
        )
      }
      else->{
        (target as JzvdStd)
        target.bottomContainer.visibility = View.INVISIBLE
        target.topContainer.visibility = View.INVISIBLE
        target.startButton.visibility = View.INVISIBLE

        // The bottom progress bar is made visible in every screen mode except tiny.
        if (target.screen != Jzvd.SCREEN_TINY) {
          target.bottomProgressBar.visibility = View.VISIBLE
        }
      }
    }
  }
}
