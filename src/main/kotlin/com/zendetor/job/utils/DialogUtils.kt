package com.zendetor.job.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zendetor.job.widget.popup.OnAgreeOrDisAgreeListener
import com.zendetor.job.widget.popup.OnPrivacyPolicyListener

object DialogUtils {

    /**
     * 隐私政策弹窗
     */
    fun showPrivacyPolicyDialog(
        context: Context,
        agreementUrl: String,
        privacyUrl: String,
        listener: OnPrivacyPolicyListener
    ) {
        val content = SpannableStringBuilder("欢迎使用本应用！请您仔细阅读")
        appendLink(content, "用户协议") { listener.onSkipPage("用户协议", agreementUrl) }
        content.append("和")
        appendLink(content, "隐私政策") { listener.onSkipPage("隐私政策", privacyUrl) }
        content.append("，了解我们对您个人信息的处理规则。如您同意，请点击“同意”开始接受我们的服务。")
        val dialog = AlertDialog.Builder(context)
            .setTitle("用户协议和隐私政策")
            .setMessage(content)
            .setCancelable(false)
            .setNegativeButton("不同意") { _, _ -> listener.onBtnCancel() }
            .setPositiveButton("同意") { _, _ -> listener.onBtnConfirm() }
            .show()
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun appendLink(content: SpannableStringBuilder, title: String, onClick: () -> Unit) {
        val start = content.length
        content.append("《").append(title).append("》")
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 两个按钮的提示框
     */
    fun showMessage(
        context: Context,
        title: String,
        msg: String,
        confirmText: String,
        cancelText: String,
        listener: OnDialogListener?,
        cancelListener: OnCancelListener?
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(false)
            .setNegativeButton(cancelText) { _, _ -> cancelListener?.onCancel() }
            .setPositiveButton(confirmText) { _, _ -> listener?.onConfirm() }
            .show()
    }

    /**
     * 两个按钮的提示框，取消只关闭
     */
    fun showMessage(
        context: Context,
        title: String,
        msg: String,
        confirmText: String,
        cancelText: String,
        listener: OnDialogListener?
    ) {
        showMessage(context, title, msg, confirmText, cancelText, listener, null)
    }

    /**
     * 一个按钮的提示框
     */
    fun showMessage(
        context: Context,
        title: String,
        msg: String,
        confirmText: String,
        listener: OnDialogListener?
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(confirmText) { _, _ -> listener?.onConfirm() }
            .show()
    }

    /**
     * 未勾选协议时的提示，同意后由调用方勾选
     */
    @JvmStatic
    fun showUnSelectPrivacyDialog(context: Context, listener: OnAgreeOrDisAgreeListener) {
        AlertDialog.Builder(context)
            .setTitle("服务协议及隐私保护")
            .setMessage("请阅读并同意《用户协议》和《隐私政策》")
            .setNegativeButton("不同意", null)
            .setPositiveButton("同意") { _, _ -> listener.onAgreeOrDisAgree() }
            .show()
    }
}
