/*
 * Lets a signed-in user send feedback text with an optional contact field. initData registers two
 * FeedBackObserver instances, with indexes 0 and 1, on the view model's user-info and feedback
 * LiveData. loadData then asks for user info, and a successful reply pre-fills the contact field
 * with the phone number. The companion's static handlers take the activity as an explicit
 * argument, so the listener and observer classes can reach its private flow through them.
 */
package com.zendetor.job.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.UserInfoBean
import com.zendetor.job.databinding.ActivityFeedBackBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.click.ClickUtils

class FeedBackActivity : BaseActivity<MainViewModel, ActivityFeedBackBinding>() {
    companion object {
        fun toFeedBackActivity(context: Context) {
            context.startActivity(Intent(context, FeedBackActivity::class.java))
        }

        @JvmStatic fun onPrimaryClick(activity: FeedBackActivity, view: View?) = activity.finish()

        /**
         * Empty content only shows a toast and sends nothing. The contact text is passed on as
         * read, even when it is empty.
         */
        @JvmStatic fun onSecondaryClick(activity: FeedBackActivity, view: View?) {
            val content = activity.getStringByUI(activity.binding.etContent)
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入反馈内容")
                return
            }
            activity.mViewModel.feedback(content, activity.getStringByUI(activity.binding.etContact))
        }

        /**
         * The cast is unchecked because of erasure. A non-Resource argument throws
         * ClassCastException, but a wrong element type only fails once the callback receives the
         * data.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun forwardToCallback(activity: FeedBackActivity, obj: Any?) =
            (obj as Resource<UserInfoBean>).handler(activity.UserInfoCallback())

        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun forwardResultToCallback(activity: FeedBackActivity, obj: Any?) =
            (obj as Resource<Any>).handler(activity.FeedbackCallback())
    }

    /**
     * Only onSuccess is overridden, so this callback only acts on success, where it copies the
     * phone number into the contact field.
     */
    inner class UserInfoCallback : OnCallback<UserInfoBean>() {
        override fun onSuccess(data: UserInfoBean) = binding.etContact.setText(data.phone)
    }

    /**
     * The payload is ignored, since success alone means the submission went through, and the
     * screen closes after the thank-you toast.
     */
    inner class FeedbackCallback : OnCallback<Any>() {
        override fun onSuccess(data: Any?) {
            ToastUtils.showShort("提交成功，感谢您的反馈")
            finish()
        }
    }

    override fun getViewBinding(): ActivityFeedBackBinding = ActivityFeedBackBinding.inflate(layoutInflater)

    /**
     * Both observers use this activity as the lifecycle owner. Results are delivered only while it
     * is started and stop once it is destroyed.
     */
    override fun initData(savedInstanceState: Bundle?) {
        binding.title.tvTitle.text = "意见反馈"
        mViewModel.userInfoLiveData.observe(this, FeedBackObserver(0, this))
        mViewModel.feedbackLiveData.observe(this, FeedBackObserver(1, this))
    }

    /**
     * Index 0 goes to the title's back icon and index 1 to the submit button, which is wrapped by
     * ClickUtils.viewClick.
     */
    override fun setListener() {
        binding.title.ivLeft.setOnClickListener(FeedBackClickListener(this, 0))
        ClickUtils.viewClick(binding.btSubmit, FeedBackClickListener(this, 1))
    }

    override fun loadData() {
        mViewModel.getUserInfo()
    }
}
