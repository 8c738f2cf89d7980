/*
 * Shows a waiting screen before a video interview room is entered, with one prompt and button per
 * room status. When launched with a nonzero status, it renders that status at once. Otherwise it
 * polls room info every five seconds on a Timer and re-renders on each successful room-info
 * result. The button either returns RESULT_JOIN_VIDEO_INTERVIEW to the caller, asks the view model
 * to notify the company, or leaves; onDestroy cancels the timer.
 */
package com.zendetor.job.ui.chat.chatdetails.liteav.trtccalling.ui.videocall

import android.os.Bundle
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.VideoInterviewRoomBean
import com.zendetor.job.databinding.ActivityVideoInterviewWaitBinding
import com.zendetor.job.ui.MainViewModel
import java.util.Timer
import java.util.TimerTask
import com.blankj.utilcode.util.ToastUtils

/**
 * 加入面试间的判断
 * */
class VideoInterviewWaitActivity : BaseActivity<MainViewModel, ActivityVideoInterviewWaitBinding>() {
    private var mCompanyId = 0
    /**
     * Becomes true once the notify request succeeds; from then on, the status-11 button shows a
     * toast instead of sending again.
     */
    var mIsNotice = false // 是否提醒过了
    private var mTimer: Timer? = null
    private var mInfoApplyLogId = 0

    override fun getViewBinding(): ActivityVideoInterviewWaitBinding {
        return ActivityVideoInterviewWaitBinding.inflate(layoutInflater)
    }

    /**
     * 从网络请求获取房间信息
     */
    private fun getApplyVideoCallRoomInfo() {
        // The first run is immediate (delay 0) and later runs follow every 5000 ms, all on the
        // Timer's own background thread rather than the main thread.
        mTimer = Timer()
        mTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // Skips the request once the activity is finishing, while the timer itself keeps
                // firing until onDestroy cancels it.
                if (!isFinishing) {
                    mViewModel.getApplyVideoCallRoomInfo(mInfoApplyLogId)
                }
            }
        }, 0, 5000)
    }

    /**
     * LiveData delivers to these observers on the main thread, and only while this activity is at
     * least started.
     */
    private fun initDataCallBack() {
        // 获取房间信息
        mViewModel.videoCallRoomInfoLiveData.observe(this) { resource: Resource<VideoInterviewRoomBean> ->
            resource.handler(object : OnCallback<VideoInterviewRoomBean>() {
                override fun onSuccess(data: VideoInterviewRoomBean) {
                    // Each poll result redraws the text and replaces the button's click listener,
                    // so the screen follows the latest status.
                    setStatusView(data.status)
                }
            })
        }
        // 通知企业
        mViewModel.noticeCompanyVideoInterviewLiveData.observe(this) { o: Resource<Any> ->
            o.handler(object : OnCallback<Any>() {
                override fun onSuccess(data: Any) {
                    mIsNotice = true
                    ToastUtils.showShort("已通知面试官")
                }
            }) //已通知面试官
        }
    }

    fun setStatusView(status: Int) {
        when (status) {
            // Statuses 0 and 12 both allow entry: the button sets RESULT_JOIN_VIDEO_INTERVIEW as
            // the result and finishes.
            0, 12 -> {
                binding.tvPromptTitle.text = "面试间已空闲"
                binding.tvPromptContent.text = "请抓紧时间进入面试间"
                binding.btn.text = "立即进入"
                binding.btn.setOnClickListener {
                    setResult(RESULT_JOIN_VIDEO_INTERVIEW)
                    finish()
                }
            }
            11 -> {
                binding.tvPromptTitle.text = "面试官不在房间"
                binding.tvPromptContent.text = "点击下方按钮提醒企业来面试"
                binding.btn.text = "提醒面试"
                binding.btn.setOnClickListener {
                    if (mIsNotice) {
                        ToastUtils.showShort("面试官已收到提醒，请耐心等待") //面试官已收到提醒，请耐心等待
                    } else {
                        mViewModel.noticeCompanyVideoInterview(mCompanyId)
                    }
                }
            }
            else -> {
                binding.tvPromptTitle.text = "当前有其他求职者正在面试"
                binding.tvPromptContent.text = "您可以选择等待或稍后再来看看"
                binding.btn.text = "稍等再来"
                binding.btn.setOnClickListener { onBackPressed() }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.tvTitle.text = "视频面试"
        // Stays 0 when the "status" extra is missing, because getInt defaults to 0. As a result,
        // the skipTo overload that passes infoApplyLogId always starts polling.
        var status = 0
        intent.extras?.let {
            status = it.getInt("status")
            mInfoApplyLogId = it.getInt("infoApplyLogId", 0)
            mCompanyId = it.getInt("companyId", 0)
        }
        initDataCallBack()

        //如果 status 不为 0，直接显示该状态对应的页面
        if (status != 0) {
            setStatusView(status)
        } else {
            getApplyVideoCallRoomInfo()
        }
    }

    override fun loadData() {}
    /**
     * Cancelling stops the timer from scheduling further polls after the screen is gone.
     */
    override fun onDestroy() {
        if (mTimer != null) {
            mTimer!!.cancel()
        }
        super.onDestroy()
    }

    override fun setListener() {
        binding.title.ivLeft.setOnClickListener { onBackPressed() }
    }

    companion object {
        /**
         * 带回结果打开进入房间的Activity
         */
        var RESULT_JOIN_VIDEO_INTERVIEW = 1001

        /**
         * Opens the screen without a status, so it polls the room for infoApplyLogId and returns
         * its result under requestCode.
         */
        fun skipTo(fragment: BaseActivity<*, *>, infoApplyLogId: Int, companyId: Int, requestCode: Int) {
            val data = Bundle()
            data.putInt("infoApplyLogId", infoApplyLogId)
            data.putInt("companyId", companyId)
            fragment.skipIntentForResult(VideoInterviewWaitActivity::class.java, data, requestCode)
        }

        /**
         * 用于根据不同的状态显示不同的页面
         */
        fun skipTo(fragment: BaseActivity<*, *>, status: Int, companyId: Int) {
            val data = Bundle()
            data.putInt("status", status)
            data.putInt("companyId", companyId)
            fragment.skipIntentForResult(VideoInterviewWaitActivity::class.java, data, 0)
        }
    }
}
