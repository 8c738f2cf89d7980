/*
 * Builds the app's prompts, pickers and share sheets, mostly as AlertDialogs, plus a few
 * XPopup-based popups and a wheel OptionPicker. Each show method is self-contained: it assembles
 * the content, wires button or row clicks to the caller's listener interface, and shows the dialog
 * at once, so callers react only through those callbacks. The showMessage overloads narrow down to
 * the two-button and one-button builders, and cancel callbacks go through notifyCancel. Sharing
 * ends in shareToWechat or the clipboard. The resume-label flow chains two repository calls
 * through LiveData observed on the activity before it calls back.
 */
package com.zendetor.job.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.zendetor.job.ui.person.company.details.SubscribeSuccessDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.CenterListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendetor.job.base.RepositoryImpl
import com.zendetor.job.base.Resource
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.CompanyVerificationStatusBean
import com.zendetor.job.bean.InfoContactBean
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.bean.ResumeBean
import com.zendetor.job.bean.ResumeLabelBean
import com.zendetor.job.bean.ResumeMissInfoBean
import com.zendetor.job.bean.SiteVerificationBean
import com.zendetor.job.ui.person.job.details.PerfectResumeInfoDialog
import com.zendetor.job.ui.person.job.details.verification.PlatformVerificationDialog
import com.zendetor.job.utils.wechat.WeChatUtils
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker
import com.zendetor.job.widget.popup.AuthenticationListener
import com.zendetor.job.widget.popup.InterviewType
import com.zendetor.job.widget.popup.JobDetailPrivacyCallPopup
import com.zendetor.job.widget.popup.OnInterviewInviteListener
import com.zendetor.job.widget.popup.OnResumeLabelsListener
import com.zendetor.job.widget.popup.OnSelectInterviewTypeListener
import com.zendetor.job.widget.popup.OnAgreeOrDisAgreeListener
import com.zendetor.job.widget.popup.OnPositionSettingListener
import com.zendetor.job.widget.popup.OnPrivacyPolicyListener
import com.zendetor.job.widget.popup.OnTopCompanyPopupListener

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
        // Links are placed between plain fragments so that each clickable span covers only its
        // bracketed title. The append order matters because appendLink takes its start offset from
        // the builder's current length.
        val content = SpannableStringBuilder("欢迎使用本应用！请您仔细阅读")
        appendLink(content, "用户协议") { listener.onSkipPage("用户协议", agreementUrl) }
        content.append("和")
        appendLink(content, "隐私政策") { listener.onSkipPage("隐私政策", privacyUrl) }
        content.append("，了解我们对您个人信息的处理规则。如您同意，请点击“同意”开始接受我们的服务。")
        // Not cancelable, so back press and outside taps cannot dismiss it. The user has to
        // choose, and the listener gets exactly one of onBtnCancel or onBtnConfirm.
        val dialog = AlertDialog.Builder(context)
            .setTitle("用户协议和隐私政策")
            .setMessage(content)
            .setCancelable(false)
            .setNegativeButton("不同意") { _, _ -> listener.onBtnCancel() }
            .setPositiveButton("同意") { _, _ -> listener.onBtnConfirm() }
            .show()
        // Spans receive clicks only after LinkMovementMethod is set on the message view. That view
        // exists only once show() has run, and the ?. skips the call if it is not found.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Appends 《title》 and makes the whole bracketed range clickable. For example, the opening text
     * is 14 characters long, so appending 用户协议 spans offsets 14 to 20, brackets included.
     */
    private fun appendLink(content: SpannableStringBuilder, title: String, onClick: () -> Unit) {
        val start = content.length
        content.append("《").append(title).append("》")
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as 和, outside the link.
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
        // The cancel button calls notifyCancel only when a cancel listener is given. Either button
        // dismisses the dialog.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(false)
            .setNegativeButton(cancelText) { _, _ -> cancelListener?.let { notifyCancel(it) } }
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
        // Passing null makes the cancel button simply close the dialog.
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
        // This dialog is cancelable and 不同意 has no handler, so declining or backing out closes it
        // without notifying the listener.
        AlertDialog.Builder(context)
            .setTitle("服务协议及隐私保护")
            .setMessage("请阅读并同意《用户协议》和《隐私政策》")
            .setNegativeButton("不同意", null)
            .setPositiveButton("同意") { _, _ -> listener.onAgreeOrDisAgree() }
            .show()
    }

    /**
     * 一个“确定”按钮的提示框
     */
    fun showMessage(context: Context, title: String, msg: String?, listener: OnDialogListener?) {
        // A null message is shown as empty text.
        showMessage(context, title, msg ?: "", "确定", listener)
    }

    /**
     * 简历隐私状态选择
     */
    fun showPrivacySelectPopView(
        context: Context,
        anchor: TextView,
        keys: List<String>,
        selectIndex: Int,
        listener: OnSelectListener
    ) {
        // The checked row is the key that matches the anchor's current text, with selectIndex used
        // when that text is not among the keys. For example, keys [A, B, C] with anchor text B
        // checks row 1.
        val popupView = CenterListPopupView(context)
            .setStringData("", keys.toTypedArray())
            .setCheckedPosition(keys.indexOf(anchor.text.toString()).takeIf { it >= 0 } ?: selectIndex)
            .setOnSelectListener { position, text ->
                anchor.text = text
                // The anchor text is updated before the listener runs, so the listener already
                // reads the new choice from it.
                listener.onSelect(position, text)
            }
        popupView.popupInfo = PopupInfo()
        popupView.show()
    }

    @JvmStatic
    fun notifyCancel(listener: OnCancelListener) {
        listener.onCancel()
    }

    @JvmStatic
    fun notifySelectPicked(listener: OnSelectPickedListener, position: Int, item: Any?) {
        listener.onSelectPicked(position)
    }

    /**
     * 分享：微信好友、朋友圈、复制链接
     */
    fun showShareDetailPopup(
        activity: Activity,
        url: String?,
        id: String,
        title: String?,
        content: String?,
        iconUrl: String?,
        isCompany: Boolean
    ) {
        // A non-empty url is shared unchanged. Otherwise the link is built from the site URL: a
        // job with id 42 becomes site URL + /seekwap/job/42, and a company uses /seekwap/company/
        // instead.
        val link = if (!url.isNullOrEmpty()) url
        else SystemConst.getSiteUrl() + (if (isCompany) "/seekwap/company/" else "/seekwap/job/") + id
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(arrayOf("微信好友", "朋友圈", "复制链接")) { _, which ->
                when (which) {
                    // Row order sets the mapping: 0 shares to a chat session, 1 to the timeline,
                    // and any other row copies the link.
                    0 -> shareToWechat(activity, link, title, content, SendMessageToWX.Req.WXSceneSession)
                    1 -> shareToWechat(activity, link, title, content, SendMessageToWX.Req.WXSceneTimeline)
                    else -> {
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The clip label is the title, which may be null; the copied text is the
                        // resolved link.
                        clipboard.setPrimaryClip(ClipData.newPlainText(title, link))
                        ToastUtils.showShort("复制成功")
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun shareToWechat(activity: Activity, link: String, title: String?, content: String?, scene: Int) {
        // A new API object is created for each share, using the app ID from WeChatUtils, and the
        // true argument turns on the SDK's signature check.
        val api = WXAPIFactory.createWXAPI(activity, WeChatUtils.APP_ID, true)
        // If the client is not installed, the method shows a toast and returns, so sendReq runs
        // only when the client is present.
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("您还未安装微信客户端")
            return
        }
        // Sends a webpage card whose target is the link, with title and content as the card's
        // title and description.
        val message = WXMediaMessage(WXWebpageObject(link))
        message.title = title
        message.description = content
        val req = SendMessageToWX.Req()
        // Appending the current time in milliseconds gives each request its own transaction
        // string.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        req.scene = scene
        api.sendReq(req)
    }

    /**
     * 拨打电话：手机、座机
     */
    fun showJobDetailCallDialog(activity: Activity, mobile: String?, phone: String?) {
        // Null and empty numbers are dropped, so the list holds zero, one or two rows.
        // numbers[which] indexes this filtered array, so the number dialed matches the row tapped.
        val numbers = listOfNotNull(mobile, phone).filter { it.isNotEmpty() }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle("拨打电话")
            .setItems(numbers) { _, which -> CallPhoneUtils.callDict(activity, numbers[which]) }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 安全号码拨打
     */
    fun showJobDetailPrivacyCallDialog(activity: Activity, infoContactBean: InfoContactBean) {
        val popupView = JobDetailPrivacyCallPopup(activity, infoContactBean)
        popupView.popupInfo = PopupInfo()
        popupView.show()
    }

    /**
     * 平台核验说明
     */
    fun showPlatformVerification(
        activity: Activity,
        statusBean: CompanyVerificationStatusBean?,
        siteList: List<SiteVerificationBean?>?
    ) {
        val dialog = PlatformVerificationDialog(activity, statusBean, siteList)
        dialog.popupInfo = PopupInfo()
        dialog.show()
    }

    /**
     * 职位设置：刷新、置顶、自动刷新
     */
    fun showPositionDetailPositionSetting(context: Context, bean: JobDetailBean, listener: OnPositionSettingListener) {
        // Rows map by index: 0 is refresh, 1 is top, and any other row triggers auto refresh.
        AlertDialog.Builder(context)
            .setTitle(bean.title)
            .setItems(arrayOf("刷新职位", "置顶职位", "自动刷新")) { _, which ->
                when (which) {
                    0 -> listener.onRefresh()
                    1 -> listener.onTop()
                    else -> listener.onAutoRefresh()
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 单选
     */
    fun showCustomSingleSelectPopup(
        activity: Activity,
        title: String,
        list: List<CodeValueBean>,
        selectIndex: Int,
        listener: OnSelectPickedListener
    ) {
        // selectIndex becomes the wheel's starting position, and picks are passed on through
        // notifySelectPicked.
        val picker = OptionPicker(activity)
        picker.setTitle(title)
        picker.setData(list)
        picker.setDefaultPosition(selectIndex)
        picker.setOnOptionPickedListener { position, item -> notifySelectPicked(listener, position, item) }
        picker.show()
    }

    /**
     * 带图片的提示框
     */
    fun showPicDialog(
        context: Context,
        drawable: Int,
        title: String?,
        msg: String?,
        btnText: String?,
        listener: View.OnClickListener
    ) {
        // A null or empty message becomes null, so no blank message text is shown.
        val dialog = AlertDialog.Builder(context)
            .setIcon(drawable)
            .setTitle(title)
            .setMessage(if (msg.isNullOrEmpty()) null else msg)
            .setPositiveButton(btnText, null)
            .show()
        // The positive button gets its own click listener after show(), which replaces
        // AlertDialog's built-in dismiss-on-click. It therefore dismisses explicitly before
        // passing the clicked view to the caller.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { v ->
            dialog.dismiss()
            listener.onClick(v)
        }
    }

    /**
     * 未开通会员且不能在线购买时，提示联系客服开通
     */
    fun showBuyVipPromptDialog(activity: Activity) {
        // Uses the two-button overload with no cancel listener. kefu_mobile is read from the
        // config when the user confirms, not when the dialog is built.
        showMessage(activity, "提示", "您还不是会员，开通会员请联系客服", "联系客服", "取消", OnDialogListener {
            CallPhoneUtils.callDict(activity, SystemConst.getConfig().kefu_mobile)
        })
    }

    /**
     * 订阅企业成功，展示公众号二维码
     */
    fun showSubscribeSuccessDialog(activity: FragmentActivity) {
        SubscribeSuccessDialog(activity).show()
    }

    /**
     * 未实名认证
     */
    fun showRealNameAuthenticationDialog(context: Context, listener: AuthenticationListener) {
        AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage("您还未完成实名认证，请先进行实名认证")
            .setNegativeButton("取消", null)
            .setPositiveButton("立即认证") { _, _ -> listener.instantlyAuthentication() }
            .show()
    }

    /**
     * 105：余额不足 / 需要开通会员
     */
    fun responseFailureCode105Dialog(context: Context, msg: String?, listener: OnDialog105Listener) {
        // The message may be null. Because the dialog is not cancelable, exactly one of onCancel
        // or onConfirm is called.
        AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage(msg)
            .setCancelable(false)
            .setNegativeButton("取消") { _, _ -> listener.onCancel() }
            .setPositiveButton("确定") { _, _ -> listener.onConfirm() }
            .show()
    }

    /**
     * 投递前完善简历
     */
    fun showPerfectResumeInfoDialog(
        context: Context,
        bean: ResumeMissInfoBean,
        callBack: PerfectResumeInfoDialog.PerfectResumeInfoDialogCallBack
    ) {
        val popupInfo = PopupInfo()
        popupInfo.b = false
        val dialog = PerfectResumeInfoDialog(context, bean, callBack)
        dialog.popupInfo = popupInfo
        dialog.show()
    }

    /**
     * 职位置顶：选择天数
     */
    fun showTopCompanyPopup(
        activity: Activity,
        id: String,
        title: String?,
        isVip: Boolean,
        listener: OnTopCompanyPopupListener
    ) {
        // Each day count is shown as 置顶N天 and passed to the listener unchanged, as a string.
        val days = arrayOf("1", "3", "7", "15", "30")
        // Holds the chosen row index and starts at 0, the 1-day row. The radio callback updates it
        // and the positive button reads it, so choosing the third row sends "7".
        var checked = 0
        AlertDialog.Builder(activity)
            .setTitle("置顶职位：$title")
            .setSingleChoiceItems(days.map { "置顶${it}天" }.toTypedArray(), checked) { _, which -> checked = which }
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> listener.onCompanyTop(TOP_TYPE_ALL, days[checked]) }
            .show()
    }

    /**
     * 选择面试方式
     */
    fun showSelectInterviewTypePopup(activity: Activity, listener: OnSelectInterviewTypeListener) {
        // Row 0 maps to offline, and any other row maps to video.
        AlertDialog.Builder(activity)
            .setTitle("选择面试方式")
            .setItems(arrayOf("现场面试", "视频面试")) { _, which ->
                listener.onSelectInterviewType(if (which == 0) InterviewType.offline else InterviewType.video)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 面试邀请
     */
    fun showInterviewInvitePopup(
        activity: Activity,
        name: String?,
        positionName: String?,
        address: String?,
        smsCount: Int,
        type: InterviewType,
        listener: OnInterviewInviteListener
    ) {
        // The fields are built in code. The address field, prefilled with address, is added to the
        // layout only for offline interviews, but its text is read on send in both cases.
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        val etDate = EditText(activity).apply { hint = "面试日期" }
        val etTime = EditText(activity).apply { hint = "面试时间" }
        val etAddress = EditText(activity).apply { hint = "面试地点"; setText(address) }
        layout.addView(etDate)
        layout.addView(etTime)
        if (type == InterviewType.offline) layout.addView(etAddress)
        // The message shows name and position, with null parts as empty text, followed by the
        // remaining SMS count.
        AlertDialog.Builder(activity)
            .setTitle(if (type == InterviewType.offline) "邀请面试" else "邀请视频面试")
            .setMessage("${name ?: ""} · ${positionName ?: ""}\n剩余短信：$smsCount")
            .setView(layout)
            .setNegativeButton("取消", null)
            .setPositiveButton("发送邀请") { _, _ ->
                listener.onInterviewInvite(etTime.text.toString(), etDate.text.toString(), etAddress.text.toString())
            }
            .show()
    }

    /**
     * 给简历打标签：企业的简历标签多选，保存后通知
     */
    fun showResumeLabelsPopup(activity: Activity, resumeBean: ResumeBean, listener: OnResumeLabelsListener) {
        // The cast throws if the activity is not a LifecycleOwner. Binding the observers to it
        // stops their delivery once the activity is destroyed.
        val owner = activity as LifecycleOwner
        val labelsLiveData = MutableLiveData<Resource<ResumeLabelBean>>()
        labelsLiveData.observe(owner) { resource ->
            resource.handler(Resource.OnHandleCallback { data ->
                val items = data.items ?: emptyList()
                // Pre-checks each row whose id appears in the resume's labelValue; a null
                // labelValue leaves every row unchecked. The same array is then updated as the
                // user toggles rows.
                val checked = BooleanArray(items.size) { i -> resumeBean.labelValue?.any { it.id == items[i].id } == true }
                AlertDialog.Builder(activity)
                    .setTitle("简历标签")
                    .setMultiChoiceItems(items.map { it.name }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
                    .setNeutralButton("标签设置") { _, _ -> listener.onSkipLabelPage() }
                    .setNegativeButton("取消", null)
                    .setPositiveButton("保存") { _, _ ->
                        val ids = items.filterIndexed { i, _ -> checked[i] }.joinToString(",") { it.id.toString() }
                        // Each save gets its own LiveData and observer, and onSaveResumeLabels is
                        // called from that observer's resource callback.
                        val saveLiveData = MutableLiveData<Resource<Any>>()
                        saveLiveData.observe(owner) { saved -> saved.handler(Resource.OnHandleCallback { listener.onSaveResumeLabels() }) }
                        // labels is the checked ids joined by commas, so checked ids 3 and 8 give
                        // "3,8", and nothing checked gives an empty string.
                        RepositoryImpl().saveResumeLabels(
                            hashMapOf<String, Any?>("resume_id" to resumeBean.id.toString(), "labels" to ids), saveLiveData
                        )
                    }
                    .show()
            })
        }
        // The request is issued only after the observer above is attached, so its result reaches
        // the dialog-building code.
        RepositoryImpl().getResumeLabel(1, 100, labelsLiveData)
    }

    private const val TOP_TYPE_ALL = "1"
}
