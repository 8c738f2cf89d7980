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

import theme.ThemeConfig
import com.lxj.xpopup.util.XPopupUtils

import cn.jzvd.Jzvd

class TaskRunnable<T>(
  @JvmField val where: Int,
  @JvmField val somethingDisconnect: T
): Runnable {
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
    when(where){
      ACTION_INPUT_CONFIRM_POPUP_VIEW->{
        (somethingDisconnect as InputConfirmPopupView)
        if (somethingDisconnect.et_input.measuredWidth > 0) {
          val normalDrawable =
            XPopupUtils.createBitmapDrawable(
              somethingDisconnect.getContext(),
              somethingDisconnect.et_input.measuredWidth, Color.parseColor("#888888")
            )
          val focusDrawable =
            XPopupUtils.createBitmapDrawable(
              somethingDisconnect.getContext(),
              somethingDisconnect.et_input.measuredWidth, ThemeConfig.mainColorRes
            )
          val stateDrawable = StateListDrawable()
          stateDrawable.addState(intArrayOf(android.R.attr.state_focused), focusDrawable)
          stateDrawable.addState(IntArray(0), normalDrawable)
          somethingDisconnect.et_input.setBackgroundDrawable(stateDrawable)
        }
      }
      ACTION_RUN_RUNNABLE->{
        (somethingDisconnect as Runnable?)?.run()
      }
      ACTION_HTTP_UTILS->{
        (somethingDisconnect as OnGetSiteHostListener)
        HttpUtils.getSiteHost(somethingDisconnect)
      }
      ACTION_SUBSCRIBE_SUCCESS_DIALOG->{
        (somethingDisconnect as SubscribeSuccessDialog)
        QrcodeDownloadBitmap.dismissDialog(somethingDisconnect)
      }
      ACTION_WEB_VIEW_ACTIVITY->{
        (somethingDisconnect as WebViewActivity)
        WebViewActivity.runPostedTask(somethingDisconnect)
      }
      ACTION_WELCOME_ACTIVITY->{
        (somethingDisconnect as WelcomeActivity)
        WelcomeActivity.initPushHelper(somethingDisconnect)
      }
      ACTION_JOB_DETAIL_PRIVACY_CALL_POPUP->{
        (somethingDisconnect as JobDetailPrivacyCallPopup)
        PrivacyCallClickAction.codeAction(somethingDisconnect)
      }
      ACTION_LOADING_FOOTER->{
        (somethingDisconnect as OnLoadMoreListener)
        somethingDisconnect.onLoadMore()
      }
      ACTION_VIDEO_PROGRESS->{
        (somethingDisconnect as Jzvd)
        val position = somethingDisconnect.getCurrentPositionWhenPlaying()
        val duration = somethingDisconnect.getDuration()
        val nowProgess: Long = (100L * position / (if (duration == 0L) 1L else duration))
        somethingDisconnect.onProgress(
          nowProgess.toInt(),
          position,
          duration
        )
      }
      else->{
        (somethingDisconnect as JzvdStd)
        somethingDisconnect.bottomContainer.visibility = View.INVISIBLE
        somethingDisconnect.topContainer.visibility = View.INVISIBLE
        somethingDisconnect.startButton.visibility = View.INVISIBLE

        if (somethingDisconnect.screen != Jzvd.SCREEN_TINY) {
          somethingDisconnect.bottomProgressBar.visibility = View.VISIBLE
        }
      }
    }
  }
}
