/*
 * Shows one job posting's detail page and its bottom action bar. initData reads the job id, page
 * type and preview flag from the intent extras, loads the system config, registers observers on
 * the MainViewModel live data, and then loadData requests the page configuration. Each result is
 * passed through Resource.handler to a new callback object bound to this activity. mStyle, taken
 * from the config, picks one of three included layouts, and setStyleTypeView points the shared
 * view fields at that layout's widgets, so it must run before anything that fills or wires those
 * fields. The call, chat and send actions first check login and account type, and the companion
 * holds the launch helpers and static adapters that forward to the activity.
 */
package com.zendetor.job.ui.person.job.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.donkingliang.labels.LabelsView
import com.google.android.flexbox.FlexboxLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.BaseFragment
import com.zendetor.job.base.Resource
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.CompanyVerificationStatusBean
import com.zendetor.job.bean.ConfigBean
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.bean.PageConfigData
import com.zendetor.job.bean.SiteVerificationBean
import com.zendetor.job.bean.event.DismissKeyboardBoolEvent
import com.zendetor.job.common.Common
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.databinding.ItemLabelAuthBinding
import com.zendetor.job.databinding.ItemLabelCompanyBinding
import com.zendetor.job.databinding.ItemLabelServiceBinding
import com.zendetor.job.databinding.LayoutJobDetailBottomBtnBinding
import com.zendetor.job.databinding.LayoutJobDetailBottomIconBinding
import com.zendetor.job.ui.MainActivity
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.company.position.release.CompanyPositionReleaseActivity
import com.zendetor.job.ui.my.company.resume.CompanyReceiveResumeActivity
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity
import com.zendetor.job.ui.person.report.ReportActivity
import com.zendetor.job.utils.CompanyWidthUtils
import com.zendetor.job.utils.DensityUtil
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.utils.ImgUtils
import com.zendetor.job.utils.LogUtils
import com.zendetor.job.utils.MyThemeUtils
import com.zendetor.job.utils.MyUtils
import com.zendetor.job.utils.OnSelectPickedListener
import com.zendetor.job.utils.click.ClickUtils
import com.zendetor.job.widget.ad.AdView

class JobDetailActivity : BaseActivity<MainViewModel, ActivityJobDetailBinding>() {
    /**
     * Holds the intent keys, request and target codes, launch helpers and static adapters. Each
     * adapter takes the activity as its first argument and forwards to its members. Because the
     * companion sits inside the class, those members can be private.
     */
    companion object {
        const val ID = "id"
        private const val TAG = "JobDetailActivity"
        /**
         * REQUEST_JOB is the request code onActivityResult reacts to: when a job page opened with
         * it returns RESULT_OK, this page reloads through loadData.
         */
        const val REQUEST_JOB = 0x1
        const val REQUEST_ACCOUNT = 0x2
        const val REQUEST_RESUME = 0x3

        /**
         * These values are stored in mGetResumeTarget just before getResume is requested. chat
         * stores RESUME_TARGET_CHAT and send stores RESUME_TARGET_APPLY_JOB. The resume request is
         * the same for both, so this field is the only thing that records which action started it.
         */
        const val RESUME_TARGET_CHAT = 0x3E9
        const val RESUME_TARGET_APPLY_JOB = 0x3EA


        /**
         * Starts the page for a result, passing only the job id. The page type and preview flag
         * are left out, and initData reads missing extras as 0 and false, so the normal layout
         * with full actions is shown.
         */
        fun skipTo(context: BaseFragment<*, *>, id: Int, requestCeode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            context.skipIntentForResult(JobDetailActivity::class.java, bundle, requestCeode)
        }

        fun skipTo(context: BaseActivity<*, *>, id: Int, requestCeode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            context.skipIntentForResult(JobDetailActivity::class.java, bundle, requestCeode)
        }


        @JvmStatic
        fun skipTo(context: Context, id: Int) {
            skipTo(context, id, false)
        }

        /**
         * Uses a plain Intent with FLAG_ACTIVITY_NEW_TASK, so any Context can start the page,
         * including one that is not an activity; no result comes back on this path. With preView
         * true, the bottom bar is replaced in every style by the owner buttons that
         * setPreviewLayout builds.
         */
        fun skipTo(context: Context, id: Int, preView: Boolean) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            bundle.putBoolean(PRE_VIEW, preView)
            val intent = Intent(context, JobDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        // 0: 默认，1: 地图找活
        const val PAGE_TYPE = "page_type"
        const val PAGE_TYPE_MAP_JOB = 0x1

        /**
         * Opens the page in map mode by also putting PAGE_TYPE_MAP_JOB under PAGE_TYPE.
         * initJobStyleLayout reads this to lay the body out as a sheet over a transparent root,
         * and setJobInfoLayout reads it to keep cslChat hidden in style 1.
         */
        fun skipToMapJob(context: BaseActivity<*, *>, id: Int, requestCeode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            bundle.putInt(PAGE_TYPE, PAGE_TYPE_MAP_JOB)
            context.skipIntentForResult(JobDetailActivity::class.java, bundle, requestCeode)

        }


        const val PRE_VIEW = "pre_view"

        /**
         * Casts the untyped resource to Resource<T> and runs its handler with the given callback.
         * The generic part of the cast is unchecked. A null argument, or one that is not a
         * Resource, makes the cast throw instead of being skipped.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> Any?.handle(callback: Resource.OnHandleCallback<T>) =
            (this as Resource<T>).handler(callback)

        /**
         * These click adapters lead to the same actions the instance listeners use: call, chat,
         * send, goHome or finish, or a performClick on the matching view so that view's own
         * listener runs. The performClick targets cslJobCompany and tvJobContentAll are lateinit
         * and need setStyleTypeView to have run. openPositionRelease dereferences mJobDetailBean
         * with !!, so it needs the detail to be loaded.
         */
        @JvmStatic fun openCompanyDetail(activity: JobDetailActivity, view: View?) = activity.cslJobCompany.performClick()
        @JvmStatic fun openPositionRelease(activity: JobDetailActivity, view: View?) = CompanyPositionReleaseActivity.skipTo(activity, activity.mJobDetailBean!!.id.toString(), 1)
        @JvmStatic fun onCallClick(activity: JobDetailActivity, view: View?) = activity.call()
        @JvmStatic fun onDialClick(activity: JobDetailActivity, view: View?) = activity.call()
        @JvmStatic fun onDialSecondClick(activity: JobDetailActivity, view: View?) = activity.call()
        @JvmStatic fun onInitCallbackClick41(activity: JobDetailActivity, view: View?) = activity.binding.titleJobDetail.ivRight1.performClick()
        @JvmStatic fun onInitCallbackClick42(activity: JobDetailActivity, view: View?) = activity.binding.titleJobDetail.ivRight2.performClick()
        @JvmStatic fun onInitCallbackClick47(activity: JobDetailActivity, view: View?) = activity.binding.titleJobDetail.ivRight3.performClick()
        @JvmStatic fun onInitCallbackClick49(activity: JobDetailActivity, view: View?) = activity.tvJobContentAll.performClick()
        @JvmStatic fun onChatButtonClick(activity: JobDetailActivity, view: View?) = activity.chat()
        @JvmStatic fun onInitCallbackClick50(activity: JobDetailActivity, view: View?) = activity.chat()
        @JvmStatic fun onInitCallbackClick51(activity: JobDetailActivity, view: View?) = activity.chat()
        @JvmStatic fun onInitCallbackClick55(activity: JobDetailActivity, view: View?) = activity.chat()
        @JvmStatic fun onChatLinkClick(activity: JobDetailActivity, view: View?) = activity.chat()
        @JvmStatic fun onGoHomeClick(activity: JobDetailActivity, view: View?) = activity.goHome()
        @JvmStatic fun openReceiveResume(activity: JobDetailActivity, view: View?) = CompanyReceiveResumeActivity.skipTo(activity, activity.mJobDetailBean?.id.toString(), -1)
        @JvmStatic fun onBackClick(activity: JobDetailActivity, view: View?) = activity.finish()
        @JvmStatic fun finishActivity(activity: JobDetailActivity, view: View?) = activity.finish()
        @JvmStatic fun onApplyClick(activity: JobDetailActivity, view: View?) = activity.send()
        @JvmStatic fun onInitCallbackClick60(activity: JobDetailActivity, view: View?) = activity.send()
        @JvmStatic fun onInitCallbackClick62(activity: JobDetailActivity, view: View?) = activity.send()
        /**
         * Both verification adapters open the dialog with whatever companyVerificationStatusBean
         * and listSite hold at click time. These stay null until their results have been stored.
         */
        @JvmStatic fun onInitCallbackClick64(activity: JobDetailActivity, view: View?) = DialogUtils.showPlatformVerification(activity, activity.companyVerificationStatusBean, activity.listSite)
        @JvmStatic fun onInitCallbackClick65(activity: JobDetailActivity, view: View?) = DialogUtils.showPlatformVerification(activity, activity.companyVerificationStatusBean, activity.listSite)
        @JvmStatic fun onInitCallbackClick67(activity: JobDetailActivity, view: View?) = activity.mJobDetailBean?.let {
            DialogUtils.showPositionDetailPositionSetting(activity.context, it, PositionSettingListener(activity, it))
        }
        /**
         * An item that is not a JobDetailInterestBean.Items gives id 0. A page opened with id 0
         * shows a toast and finishes in its own loadData.
         */
        @JvmStatic fun onInterestItemClick(activity: JobDetailActivity, adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) =
            skipTo(activity, (adapter.getItem(position) as? JobDetailInterestBean.Items)?.id ?: 0, REQUEST_JOB)
        /**
         * Uses the same link mapping as setCustomBtnListener: "phone", "chat", "apply" and "home"
         * lead to call, chat, send and goHome. Any other string does nothing.
         */
        @JvmStatic fun onInitCallbackClick56(link: String, activity: JobDetailActivity, view: View?) = when (link) {
            "phone" -> activity.call(); "chat" -> activity.chat(); "apply" -> activity.send(); "home" -> activity.goHome(); else -> {}
        }
        @JvmStatic fun onLinkDispatchClick(link: String, activity: JobDetailActivity, view: View?) = onInitCallbackClick56(link, activity, view)

        /**
         * Each resource adapter wraps the untyped value in a new callback bound to the activity
         * and hands it to handle. The detail and interest adapters pass null where the observers
         * in initCallback pass savedInstanceState. The pairing follows the callback class, not the
         * adapter's name: onChangeResumeSecondChanged uses UnStarJobCallback and
         * onCreateByInfoChanged uses OnlineStatusCallback.
         */
        @JvmStatic fun onPageConfigChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(JobPageConfigCallback(activity))
        @JvmStatic fun onJobDetailChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(JobDetailDataCallback(activity, null))
        @JvmStatic fun onJobInterestChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(JobInterestCallback(activity, null))
        @JvmStatic fun onInfoContactChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(InfoContactCallback(activity))
        @JvmStatic fun onBannerChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(JobBannerCallback(activity))
        @JvmStatic fun onDataChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(JobStatusCallback(activity))
        @JvmStatic fun onStarJobChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(StarJobCallback(activity))
        @JvmStatic fun onChangeResumeSecondChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(UnStarJobCallback(activity))
        @JvmStatic fun onImUserIdChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(ImUserIdChatCallback(activity))
        @JvmStatic fun onChatByInfoChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(ChatByInfoCallback(activity))
        @JvmStatic fun onResumeChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(ResumeTargetCallback(activity))
        @JvmStatic fun onApplyRefreshChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(ApplyResumeCheckCallback(activity))
        @JvmStatic fun onApplyBanChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(ApplyBanCheckCallback(activity))
        @JvmStatic fun onApplyJobChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(ApplyJobCallback(activity))
        @JvmStatic fun onResumeMissInfoChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(ResumeMissInfoCallback(activity))
        @JvmStatic fun onUploadImageChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(AvatarUploadCallback(activity))
        @JvmStatic fun onAddResumeExpChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(AddResumeExpLogCallback(activity))
        @JvmStatic fun onAddResumeExpSecondChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(AddResumeExpSavedCallback(activity))
        @JvmStatic fun onChangeResumeChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(ChangeResumeCallback(activity))
        @JvmStatic fun onCompanyVerificationChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(CompanyVerificationCallback(activity))
        @JvmStatic fun onSiteVerificationChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(SiteVerificationCallback(activity))
        @JvmStatic fun onAuthCenterChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(AuthenticationCenterCallback(activity))
        @JvmStatic fun onTopJobChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(TopJobCallback(activity))
        @JvmStatic fun onCreateByInfoChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(OnlineStatusCallback(activity))
        @JvmStatic fun onIntegerResourceChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(AutoRefreshJobCallback(activity))
        @JvmStatic fun onRefreshJobChanged(activity: JobDetailActivity, resource: Any?) = resource.handle(RefreshJobCallback(activity))
    }

    /**
     * Is 0 unless the page was opened through skipToMapJob. initJobStyleLayout and
     * setJobInfoLayout compare it with PAGE_TYPE_MAP_JOB to choose the map-mode layout.
     */
    var mPageType: Int = 0
    /**
     * When true, every style's bottom bar, including the server-defined custom bar, is replaced by
     * the owner buttons from setPreviewLayout.
     */
    private var mPreView: Boolean = false

    /**
     * setStyleTypeView assigns the view fields below from the active style's binding. A lateinit
     * field throws if it is read before that call. A nullable field stays null in a style that has
     * no such widget: the recruiter views outside style 1, and llJobAddress in style 3.
     */
    private lateinit var tvJobName: TextView
    private lateinit var llJobEdu: LinearLayout
    private lateinit var llJobWork: LinearLayout
    private lateinit var tvJobEdu: TextView
    private var tvJobTime: TextView? = null
    private var tvJobViews: TextView? = null
    private lateinit var tvJobWork: TextView
    private lateinit var flexboxLayoutJobInfo: FlexboxLayout
    private var ivJobRecruiterAvatar: ImageView? = null

    private lateinit var tagCompany: ItemLabelCompanyBinding
    private lateinit var tagAuth: ItemLabelAuthBinding


    private lateinit var tagService: ItemLabelServiceBinding
    private var llJobAddress: LinearLayout? = null

    private lateinit var tvJobSalary: TextView
    private lateinit var llJobRegion: LinearLayout
    private lateinit var tvJobRegion: TextView
    private var tvJobRecruiterName: TextView? = null
    private var tvJobRecruiterCompany: TextView? = null
    private lateinit var tvJobContent: TextView
    private lateinit var tvJobContentAll: TextView
    private lateinit var ivJobContentAll: ImageView
    private lateinit var tvJobAddress: TextView
    private lateinit var cslJobCompany: ConstraintLayout
    private lateinit var tvJobCompanyName: TextView
    private lateinit var ivJobCompanyLogo: ImageView
    private lateinit var tvJobCompanyInfo: TextView
    lateinit var bodyAd: AdView
    private lateinit var tvJobInterestTitle: TextView
    private lateinit var tvJobAlertTitle: TextView
    private lateinit var tvJobAlert: TextView
    private lateinit var tvJobAlertContactText: TextView
    private var ivJobRecruiterChat: ImageView? = null

    lateinit var bottomyAd: AdView

    lateinit var flVerification: FrameLayout
    private lateinit var ivPassItem: ImageView


    lateinit var tvQualificationVerification: TextView
    lateinit var tvRealNameVerification: TextView
    lateinit var tvOnSiteVerification: TextView
    /**
     * These two fields are public so result callbacks can fill them. The verification dialogs read
     * both fields only when they are opened.
     */
    var companyVerificationStatusBean: CompanyVerificationStatusBean? = null

    var listSite: List<SiteVerificationBean>? = null

    // 折叠的行数
    private val FOLD_LINES = 8

    /**
     * Holds the job id from the intent. 0 means it is missing, and loadData then shows a toast and
     * finishes instead of requesting anything.
     */
    var mId: Int = 0

    var mAuthenticationJobType: String = ""

    /**
     * Stays null until the detail result has been stored. Many actions use mJobDetailBean!!,
     * including report, call, edit and the auto-refresh dialog, so they may only be reached after
     * it is set. The share button checks for null and shows a wait toast instead.
     */
    var mJobDetailBean: JobDetailBean? = null

    /**
     * Holds the server page configuration. isShowCustomBottom reads it to decide whether the
     * action bar comes from the server.
     */
    var mJobPageData: PageConfigData? = null

    /**
     * When hasApply is true, send stops requesting another application. hasStar decides whether
     * the star icon calls unStarJob or starJob; the click itself does not flip it.
     */
    var hasApply = false
    var hasStar = false
    var isJobSetRefresh = false

    private var lvWelfare: LabelsView? = null
    private lateinit var llJobWelfare: LinearLayout
    /**
     * Records whether the description is expanded. Only the tvJobContentAll listener flips it.
     */
    private var isOpen = false


    /**
     * applyJobRefreshResumeCheck stores this value before it issues its request.
     */
    var mApplyJobCheckId = 0

    /**
     * Built once, on first read, and shown in the login prompt whenever a logged-out user starts
     * an action that needs an account.
     */
    private val mNotLoginTips: String by lazy(NotLoginTips)

    override fun getViewBinding(): ActivityJobDetailBinding {
        return ActivityJobDetailBinding.inflate(layoutInflater)
    }

    /**
     * Stores the id first and then requests the check, so the value is already set when the result
     * reaches the observer registered in initCallback. A second call made before that result
     * arrives overwrites the stored id.
     */
    @SuppressLint("CheckResult")
    fun applyJobRefreshResumeCheck(mApplyJobCheckId: Int) {
        this.mApplyJobCheckId = mApplyJobCheckId
        mViewModel?.applyJobRefreshResumeCheck()
    }


    /**
     * Returns true only when the page config exists, is_open is set and action_bar holds at least
     * one button. A null action_bar or a null button list counts as zero buttons. When it returns
     * true, setJobInfoLayout shows the server-defined bar in place of the style's own.
     */
    fun isShowCustomBottom(): Boolean {
        return (mJobPageData != null && mJobPageData!!.is_open && (mJobPageData!!.action_bar?.buttons?.size
            ?: 0) > 0)
    }


    private var mInterestAdapter: BinderAdapter? = null

    var mActionBarStyle = 0


    /**
     * Hides the seven preset bottom containers. It leaves style2, style3 and styleCustom alone;
     * setJobInfoLayout resets those itself before choosing one.
     */
    fun initBottomView() {
        LogUtils.v("mActionBarStyle : $mActionBarStyle")

        binding.bottomJobDetail.run {
            styleSingleBtn.isVisible = false
            styleTwoBtn.isVisible = false
            styleTwoBtnLeftIconRightTv.isVisible = false
            styleThreeBtnLeftIconRightTwoTv.isVisible = false
            styleThreeBtnTwoIconSingleTv.isVisible = false
            styleFourBtnThreeIconSingleTv.isVisible = false
            styleFourBtnLeftTwoIconRightTwoTv.isVisible = false
        }
    }

    var refreshList = arrayListOf<String>()
    lateinit var mConfigBean: ConfigBean


    var mStyle: Int = 0

    /**
     * Requests only the page configuration; showLoading follows the call. With mId 0, a toast is
     * shown and the page finishes. onActivityResult calls this again to reload the same job.
     */
    override fun loadData() {
        if (mId != 0) {
            mViewModel.getJobDetailPageData()
            showLoading()
        } else {
            ToastUtils.showShort("职位ID异常，请重新打开")
            finish()
        }
    }

    /**
     * The order matters. Extras first, so mId is known. Then the config, because mConfigBean is
     * lateinit and mStyle is derived from it. Then the interest adapter, which the RecyclerView
     * and setJobInfoLayout use. Then the observers, and only then the request, so the observers
     * already exist when the request is made.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // A null extras bundle skips this block, and a bundle without one of the keys reads it as
        // 0 or false. Either way mId stays 0, and loadData then aborts.
        intent.extras?.let {
            mId = it.getInt(ID)
            mPageType = it.getInt(PAGE_TYPE)
            mPreView = it.getBoolean(PRE_VIEW)

            LogUtils.v("mPreView----------$mPreView")
        }

        if (binding == null) {
            ToastUtils.showShort("页面出错，请重新打开")
            finish()
            return
        }

        mConfigBean = SystemConst.getConfig()
        mInterestAdapter = BinderAdapter().apply {
            addItemBinder(
                JobDetailInterestBean.Items::class.java,
                JobDetailInterestBinder()
            )
        }

        binding?.rl?.layoutManager = LinearLayoutManager(context)
        binding?.rl?.adapter = mInterestAdapter

        // Falls back to 1 when system_app_layout is null. A value other than 1, 2 or 3 binds the
        // style 1 widgets in setStyleTypeView, but initJobStyleLayout then leaves all three style
        // roots hidden.
        mStyle = mConfigBean.system_app_layout?.info_detail_style ?: 1

        initCallback(savedInstanceState)

        loadData()

    }

    /**
     * Each observer is tied to this activity's lifecycle and creates a new callback for each value
     * it receives. Only the detail and interest callbacks also get savedInstanceState.
     */
    private fun initCallback(savedInstanceState: Bundle?) {
        mViewModel?.jobDetailPageConfigDataLiveData?.observe(this) { jobDetailPageConfigData ->
            jobDetailPageConfigData.handler(JobPageConfigCallback(this))
        }

        mViewModel?.jobDetailLiveData?.observe(this) { jobDetailBeanResource ->
            jobDetailBeanResource.handler(JobDetailDataCallback(this, savedInstanceState))
        }

        mViewModel?.jobDetailInterestLiveData?.observe(this) { jobDetailInterestBeanResource ->
            jobDetailInterestBeanResource.handler(JobInterestCallback(this, savedInstanceState))
        }

        mViewModel?.infoContactLiveData?.observe(this) { infoContactBeanResource ->
            infoContactBeanResource.handler(InfoContactCallback(this))
        }

        mViewModel?.bannerLiveData?.observe(this) { bannerBeanResource ->
            bannerBeanResource.handler(JobBannerCallback(this))
        }

        mViewModel?.jobStatusLiveData?.observe(this) { jobStatusBeanResource ->
            jobStatusBeanResource.handler(JobStatusCallback(this))
        }

        mViewModel?.starJobLiveData?.observe(this) { resource ->
            resource.handler(StarJobCallback(this))
        }

        mViewModel?.unStarJobLiveData?.observe(this) { resumeDeliveryDeleteBeanResource ->
            resumeDeliveryDeleteBeanResource.handler(UnStarJobCallback(this))
        }

        mViewModel?.imUserIdLiveData?.observe(this) { imUserIdResource ->
            imUserIdResource.handler(ImUserIdChatCallback(this))
        }

        mViewModel.createByInfoLiveData().observe(this) { chatByInfo ->
            chatByInfo.handler(ChatByInfoCallback(this))
        }

        // 简历
        mViewModel?.resumeLiveData?.observe(this) { resumeBeanResource ->
            resumeBeanResource.handler(ResumeTargetCallback(this))
        }

        mViewModel?.applyJobRefreshResumeCheckLiveData?.observe(this) { resource ->
            resource.handler(ApplyResumeCheckCallback(this))
        }

        mViewModel?.applyJobIsBanLiveData?.observe(this) { resumeRemarkBeanResource ->
            resumeRemarkBeanResource.handler(ApplyBanCheckCallback(this))
        }

        mViewModel?.applyJobLiveData?.observe(this) { applyJobBeanResource ->
            applyJobBeanResource.handler(ApplyJobCallback(this))
        }

        mViewModel?.resumeMissInfoLiveData?.observe(this) { resumeMissInfoBean ->
            resumeMissInfoBean.handler(ResumeMissInfoCallback(this))
        }

        mViewModel.uploadImageLiveData.observe(this) { resource ->
            resource.handler(AvatarUploadCallback(this))
        }

        // addResumeExpLiveData has two observers, so each value it emits is handed to both
        // AddResumeExpLogCallback and AddResumeExpSavedCallback.
        mViewModel.addResumeExpLiveData.observe(this) { integerResource ->
            integerResource.handler(AddResumeExpLogCallback(this))
        }

        mViewModel.addResumeExpLiveData.observe(this) { integerResource ->
            integerResource.handler(AddResumeExpSavedCallback(this))
        }

        mViewModel.changeResumeLiveData.observe(this) { integerResource ->
            integerResource.handler(ChangeResumeCallback(this))
        }

        mViewModel.companyVerificationStatusLiveData.observe(this) { resource ->
            resource.handler(CompanyVerificationCallback(this))
        }

        mViewModel.siteVerificationLiveData.observe(this) { resource ->
            resource.handler(SiteVerificationCallback(this))
        }

        //公司认证
        mViewModel.companyAuthenticationCenterLiveData.observe(this) { resource ->
            resource.handler(AuthenticationCenterCallback(this))
        }

        //职位刷新
        mViewModel.topJobLiveData.observe(this) { resource ->
            resource.handler(TopJobCallback(this))
        }

        mViewModel.isOnLineLiveData().observe(this) { resource ->
            resource.handler(OnlineStatusCallback(this))
        }
    }

    /**
     * Hides all three style roots first, so that for mStyle 1, 2 or 3 exactly one root ends up
     * visible. Style 3 gives the title and root a grey background and the other two white. In map
     * mode the body is then pushed down 212dp, the root turns transparent, the scroll content gets
     * the popup background and the title bar is hidden. The style 1 contact block and interest
     * title are hidden, its close icon is shown, and btJobChat replaces cslChat.
     */
    fun initJobStyleLayout() {
        binding.style1.root.isVisible = false
        binding.style2.root.isVisible = false
        binding.style3.root.isVisible = false

        when (mStyle) {
            1 -> {
                binding.titleJobDetail.root.setBackgroundColor(context.getColor(R.color.color_FFFFFF))
                binding.root.setBackgroundColor(context.getColor(R.color.color_FFFFFF))
                binding.style1.root.isVisible = true
            }
            2 -> {
                binding.titleJobDetail.root.setBackgroundColor(context.getColor(R.color.color_FFFFFF))
                binding.root.setBackgroundColor(context.getColor(R.color.color_FFFFFF))
                binding.style2.root.isVisible = true
            }
            3 -> {
                binding.titleJobDetail.root.setBackgroundColor(context.getColor(R.color.color_F4F5F8))
                binding.root.setBackgroundColor(context.getColor(R.color.color_F4F5F8))
                binding.style3.root.isVisible = true
            }
        }

        if (mPageType == PAGE_TYPE_MAP_JOB) {
            val params = binding.llBody.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DensityUtil.dp2px(context, 212f)
            binding.llBody.layoutParams = params
            binding.root.setBackgroundColor(context.getColor(R.color.transparent))
            binding.nsContent.setBackgroundResource(R.drawable.shape_popup_bg)
            binding.titleJobDetail.root.isVisible = false
            binding.style1.cslCompanyContact.isVisible = false
            binding.style1.tvJobInterestTitle.isVisible = false
            binding.style1.ivClose.isVisible = true
            binding.bottomJobDetail.btJobChat.isVisible = true
            binding.bottomJobDetail.cslChat.isVisible = false
        }
    }

    /**
     * Points each shared view field at the matching widget of the active style. Any mStyle other
     * than 2 or 3 falls back to style 1. setJobInfoLayout, setViewListener and several companion
     * adapters read these fields, so this must run before any of them.
     */
    fun setStyleTypeView() {
        flexboxLayoutJobInfo = when (mStyle) {
            2 -> binding.style2.flexboxJobInfo
            3 -> binding.style3.flexboxJobInfo
            else -> binding.style1.flexboxJobInfo
        }
        tvJobName = when (mStyle) {
            2 -> binding.style2.tvJobName
            3 -> binding.style3.tvJobName
            else -> binding.style1.tvJobName
        }
        tvJobSalary = when (mStyle) {
            2 -> binding.style2.tvJobSalary
            3 -> binding.style3.tvJobSalary
            else -> binding.style1.tvJobSalary
        }
        llJobRegion = when (mStyle) {
            2 -> binding.style2.llJobRegion
            3 -> binding.style3.llJobRegion
            else -> binding.style1.llJobRegion
        }
        tvJobRegion = when (mStyle) {
            2 -> binding.style2.tvJobRegion
            3 -> binding.style3.tvJobRegion
            else -> binding.style1.tvJobRegion
        }
        llJobWork = when (mStyle) {
            2 -> binding.style2.llJobWork
            3 -> binding.style3.llJobWork
            else -> binding.style1.llJobWork
        }
        tvJobWork = when (mStyle) {
            2 -> binding.style2.tvJobWork
            3 -> binding.style3.tvJobWork
            else -> binding.style1.tvJobWork
        }
        llJobEdu = when (mStyle) {
            2 -> binding.style2.llJobEdu
            3 -> binding.style3.llJobEdu
            else -> binding.style1.llJobEdu
        }
        tvJobEdu = when (mStyle) {
            2 -> binding.style2.tvJobEdu
            3 -> binding.style3.tvJobEdu
            else -> binding.style1.tvJobEdu
        }
        tvJobTime = when (mStyle) {
            2 -> binding.style2.tvJobTime
            3 -> binding.style3.tvJobTime
            else -> binding.style1.tvJobTime
        }
        tvJobViews = when (mStyle) {
            2 -> binding.style2.tvJobViews
            3 -> binding.style3.tvJobViews
            else -> binding.style1.tvJobViews
        }
        // 招聘者信息只在样式 1 中存在
        ivJobRecruiterAvatar = if (mStyle == 1) binding.style1.ivJobRecruiterAvatar else null
        tvJobRecruiterName = if (mStyle == 1) binding.style1.tvJobRecruiterName else null
        tvJobRecruiterCompany = if (mStyle == 1) binding.style1.tvJobRecruiterCompany else null
        ivJobRecruiterChat = if (mStyle == 1) binding.style1.ivJobRecruiterChat else null
        llJobWelfare = when (mStyle) {
            2 -> binding.style2.llJobWelfare
            3 -> binding.style3.llJobWelfare
            else -> binding.style1.llJobWelfare
        }
        lvWelfare = when (mStyle) {
            2 -> binding.style2.lvWelfare
            3 -> binding.style3.lvWelfare
            else -> binding.style1.lvWelfare
        }
        tvJobContent = when (mStyle) {
            2 -> binding.style2.tvJobContent
            3 -> binding.style3.tvJobContent
            else -> binding.style1.tvJobContent
        }
        tvJobContentAll = when (mStyle) {
            2 -> binding.style2.tvJobContentAll
            3 -> binding.style3.tvJobContentAll
            else -> binding.style1.tvJobContentAll
        }
        ivJobContentAll = when (mStyle) {
            2 -> binding.style2.ivJobContentAll
            3 -> binding.style3.ivJobContentAll
            else -> binding.style1.ivJobContentAll
        }
        // llJobAddress has no style 3 counterpart here and stays null there. tvJobAddress, by
        // contrast, is bound in every style.
        llJobAddress = when (mStyle) {
            1 -> binding.style1.llAddress
            2 -> binding.style2.llAddress
            else -> null
        }
        tvJobAddress = when (mStyle) {
            2 -> binding.style2.tvJobAddress
            3 -> binding.style3.tvJobAddress
            else -> binding.style1.tvJobAddress
        }
        cslJobCompany = when (mStyle) {
            2 -> binding.style2.cslJobCompany
            3 -> binding.style3.cslJobCompany
            else -> binding.style1.cslJobCompany
        }
        ivJobCompanyLogo = when (mStyle) {
            2 -> binding.style2.ivJobCompanyLogo
            3 -> binding.style3.ivJobCompanyLogo
            else -> binding.style1.ivJobCompanyLogo
        }
        tvJobCompanyName = when (mStyle) {
            2 -> binding.style2.tvJobCompanyName
            3 -> binding.style3.tvJobCompanyName
            else -> binding.style1.tvJobCompanyName
        }
        tvJobCompanyInfo = when (mStyle) {
            2 -> binding.style2.tvJobCompanyInfo
            3 -> binding.style3.tvJobCompanyInfo
            else -> binding.style1.tvJobCompanyInfo
        }
        tagService = when (mStyle) {
            2 -> binding.style2.service
            3 -> binding.style3.service
            else -> binding.style1.service
        }
        tagAuth = when (mStyle) {
            2 -> binding.style2.auth
            3 -> binding.style3.auth
            else -> binding.style1.auth
        }
        tagCompany = when (mStyle) {
            2 -> binding.style2.company
            3 -> binding.style3.company
            else -> binding.style1.company
        }
        bodyAd = when (mStyle) {
            2 -> binding.style2.ad
            3 -> binding.style3.ad
            else -> binding.style1.ad
        }
        tvJobAlertTitle = when (mStyle) {
            2 -> binding.style2.tvJobAlertTitle
            3 -> binding.style3.tvJobAlertTitle
            else -> binding.style1.tvJobAlertTitle
        }
        tvJobAlert = when (mStyle) {
            2 -> binding.style2.tvJobAlert
            3 -> binding.style3.tvJobAlert
            else -> binding.style1.tvJobAlert
        }
        tvJobAlertContactText = when (mStyle) {
            2 -> binding.style2.tvJobAlertContactText
            3 -> binding.style3.tvJobAlertContactText
            else -> binding.style1.tvJobAlertContactText
        }
        tvJobInterestTitle = when (mStyle) {
            2 -> binding.style2.tvJobInterestTitle
            3 -> binding.style3.tvJobInterestTitle
            else -> binding.style1.tvJobInterestTitle
        }
        // The bottom ad comes from the shared footer binding, so it is the same view whatever the
        // style.
        bottomyAd = binding.footerJobDetail.ad
        flVerification = when (mStyle) {
            2 -> binding.style2.flJobVerification
            3 -> binding.style3.flJobVerification
            else -> binding.style1.flJobVerification
        }
        ivPassItem = when (mStyle) {
            2 -> binding.style2.includePositionDetailVerification.ivPassItem
            3 -> binding.style3.includePositionDetailVerification.ivPassItem
            else -> binding.style1.includePositionDetailVerification.ivPassItem
        }
        tvQualificationVerification = when (mStyle) {
            2 -> binding.style2.includePositionDetailVerification.tvCompanyVerification
            3 -> binding.style3.includePositionDetailVerification.tvCompanyVerification
            else -> binding.style1.includePositionDetailVerification.tvCompanyVerification
        }
        tvRealNameVerification = when (mStyle) {
            2 -> binding.style2.includePositionDetailVerification.tvRealNameVerification
            3 -> binding.style3.includePositionDetailVerification.tvRealNameVerification
            else -> binding.style1.includePositionDetailVerification.tvRealNameVerification
        }
        tvOnSiteVerification = when (mStyle) {
            2 -> binding.style2.includePositionDetailVerification.tvOnSiteVerification
            3 -> binding.style3.includePositionDetailVerification.tvOnSiteVerification
            else -> binding.style1.includePositionDetailVerification.tvOnSiteVerification
        }
    }

    /**
     * Opens MainActivity with an empty string and 0. This page stays open.
     */
    fun goHome() {
        MainActivity.skipTo(this, "", 0)
    }

    var mGetResumeTarget = 0

    /**
     * Starts at 1. showFreshGraduate overwrites it with the matched index before it opens the
     * dialog.
     */
    private var mRefreshCronIndex = 1

    /**
     * Fills the page from mJobDetailBean and the optional interest data. Expiry decides the title
     * icons and the recruiter chat icon. Then the bottom bar is chosen: the custom bar wins,
     * otherwise the style's own bar, replaced by owner buttons in preview. Finally the fields are
     * filled from the bean. setStyleTypeView and initData must have run first, because the style
     * fields and mConfigBean are lateinit.
     */
    @SuppressLint("SetTextI18n")
    fun setJobInfoLayout(
        savedInstanceState: Bundle?,
        interestData: JobDetailInterestBean?
    ) {
        val expired = FormatDateUtils.isExpire(mJobDetailBean?.expired_at)

        if (expired) {
            binding.titleJobDetail.ivRight1.isVisible = false
            binding.titleJobDetail.ivRight2.isVisible = false
            binding.titleJobDetail.ivRight3.isVisible = false
            ivJobRecruiterChat?.visibility = View.INVISIBLE
        } else {
            // The job status is requested only for a logged-in person account on an unexpired job.
            // The list holds just this job's id.
            if (isLogin() && isPersonAccount()) {
                val idList = ArrayList<Int>()
                idList.add(mJobDetailBean!!.id)
                mViewModel?.getJobStatus(idList)
            }

            // The share, report and star icons get their images only on this branch. An expired
            // job hides all three instead.
            Glide.with(context)
                .load(R.drawable.share)
                .into(binding.titleJobDetail.ivRight1)

            Glide.with(context)
                .load(R.drawable.report)
                .into(binding.titleJobDetail.ivRight2)

            Glide.with(context)
                .load(R.drawable.collect)
                .into(binding.titleJobDetail.ivRight3)

            binding.titleJobDetail.ivRight1.isVisible = true
            binding.titleJobDetail.ivRight2.isVisible = true
            binding.titleJobDetail.ivRight3.isVisible = true
            ivJobRecruiterChat?.isVisible = true
        }

        // These three containers are hidden first, so that only the container chosen below ends up
        // visible. initBottomView handles the style 1 container.
        binding.bottomJobDetail.run {
            style2.isVisible = false
            style3.isVisible = false
            styleCustom.isVisible = false
        }

        LogUtils.v("this.isShowCustomBottom()------------" + isShowCustomBottom() + "==============" + mStyle)

        // The server-defined bar takes priority over all three styles. setCustomBottom falls back
        // to setPreviewLayout when mPreView is set.
        if (isShowCustomBottom()) {
            binding.bottomJobDetail.styleCustom.isVisible = true
            setCustomBottom(binding.bottomJobDetail.styleCustom)
        } else {
            when (mStyle) {
                1 -> {
                    // Preview in any style empties styleCustom and fills it with the owner
                    // buttons; setPreviewLayout also makes styleCustom visible.
                    if (mPreView) {
                        binding.bottomJobDetail.styleCustom.removeAllViews()
                        setPreviewLayout(binding.bottomJobDetail.styleCustom)
                    } else {
                        binding.bottomJobDetail.styleThreeBtnTwoIconSingleTv.isVisible = true

                        // An expired job hides the dial entry and disables the main button, giving
                        // it the expired background. cslChat is touched only outside map mode,
                        // because initJobStyleLayout has already hidden it there and swapped in
                        // btJobChat. Otherwise dial and chat are shown and the button is enabled
                        // for applying.
                        if (expired) {
                            binding.bottomJobDetail.cslDial.isVisible = false
                            if (mPageType != PAGE_TYPE_MAP_JOB) {
                                binding.bottomJobDetail.cslChat.isVisible = false
                            }
                            binding.bottomJobDetail.btJobBottom.background =
                                context.getDrawable(R.drawable.shape_button_job_expired_bg)
                            binding.bottomJobDetail.btJobBottom.text = "职位已过期"
                            binding.bottomJobDetail.btJobBottom.isEnabled = false
                        } else {
                            binding.bottomJobDetail.cslDial.isVisible = true
                            if (mPageType != PAGE_TYPE_MAP_JOB) {
                                binding.bottomJobDetail.cslChat.isVisible = true
                            }
                            binding.bottomJobDetail.btJobBottom.background =
                                context.getDrawable(R.drawable.shape_button_job_bg)
                            binding.bottomJobDetail.btJobBottom.text = "申请职位"
                            binding.bottomJobDetail.btJobBottom.isEnabled = true
                        }
                    }
                }
                2 -> {
                    if (mPreView) {
                        binding.bottomJobDetail.styleCustom.removeAllViews()
                        setPreviewLayout(binding.bottomJobDetail.styleCustom)
                    } else {
                        binding.bottomJobDetail.style2.isVisible = true

                        // Styles 2 and 3 follow the same expiry rule with their own chat, dial and
                        // send views, without the map-mode exception. They evaluate the expiry
                        // again through mJobDetailBean!!.
                        if (FormatDateUtils.isExpire(mJobDetailBean!!.expired_at)) {
                            binding.bottomJobDetail.cslChat2.isVisible = false
                            binding.bottomJobDetail.btJobBottomDial2.isVisible = false
                            binding.bottomJobDetail.btJobBottomSend2.background =
                                context.getDrawable(R.drawable.shape_button_job_expired_bg2)
                            binding.bottomJobDetail.btJobBottomSend2.text = "职位已过期"
                            binding.bottomJobDetail.btJobBottomSend2.isEnabled = false
                        } else {
                            binding.bottomJobDetail.cslChat2.isVisible = true
                            binding.bottomJobDetail.btJobBottomDial2.isVisible = true
                            binding.bottomJobDetail.btJobBottomSend2.background =
                                context.getDrawable(R.drawable.shape_button_job_send2)
                            binding.bottomJobDetail.btJobBottomSend2.text = "投简历"
                            binding.bottomJobDetail.btJobBottomSend2.isEnabled = true
                        }
                    }
                }
                3 -> {
                    if (mPreView) {
                        binding.bottomJobDetail.styleCustom.removeAllViews()
                        setPreviewLayout(binding.bottomJobDetail.styleCustom)
                    } else {
                        binding.bottomJobDetail.style3.isVisible = true

                        if (FormatDateUtils.isExpire(mJobDetailBean!!.expired_at)) {
                            binding.bottomJobDetail.cslChat3.isVisible = false
                            binding.bottomJobDetail.btJobBottomDial3.isVisible = false
                            binding.bottomJobDetail.btJobBottomSend3.background =
                                context.getDrawable(R.drawable.shape_button_job_expired_bg3)
                            binding.bottomJobDetail.btJobBottomSend3.text = "职位已过期"
                            binding.bottomJobDetail.btJobBottomSend3.isEnabled = false
                        } else {
                            binding.bottomJobDetail.cslChat3.isVisible = true
                            binding.bottomJobDetail.btJobBottomDial3.isVisible = true
                            binding.bottomJobDetail.btJobBottomSend3.background =
                                context.getDrawable(R.drawable.shape_button_job_send3)
                            binding.bottomJobDetail.btJobBottomSend3.text = "投简历"
                            binding.bottomJobDetail.btJobBottomSend3.isEnabled = true
                        }
                    }
                }
            }
        }

        mJobDetailBean?.run {
            tvJobName.text = title

            tvJobSalary.text = salary_display


            // These four calls append info chips to the style's flexbox in the order region, work
            // years, education, headcount. Work years and education add nothing when their value
            // is empty, while region and headcount always add one chip.
            regionInfo(this)
            workYear(this)
            edu(this)
            findPeoples(this)

            // In style 1, a trading area with a non-empty name is appended after a middle dot,
            // with a trailing space. For example, region name "X" and area "Y" give "X·Y ". The
            // other styles show the region name alone.
            val regionName = if (mStyle == 1) {
                if ((trading_area != null) && !trading_area!!.name.isNullOrEmpty()) {
                    "${SystemConst.getResumeRegionName(region)}" + "·" + "${trading_area?.name}" + " "
                } else {
                    SystemConst.getResumeRegionName(region)
                }
            } else {

                SystemConst.getResumeRegionName(region)
            }

            tvJobRegion.text = regionName


            // An empty value hides the row. The value "不限" gets the prefix "经验", so the row reads
            // "经验不限". Any other value is shown as it is. Education below uses the same rule with
            // the prefix "学历".
            var wyv = work_years_value

            if (!TextUtils.isEmpty(wyv)) {
                llJobWork.isVisible = true

                wyv = if (wyv == "不限") {
                    "经验${wyv}"
                } else {
                    wyv
                }

                tvJobWork.text = wyv
            } else {
                llJobWork.isVisible = false
            }


            var edu = edu_value
            if (!TextUtils.isEmpty(edu)) {
                llJobEdu.isVisible = true

                edu = if (edu == "不限") {
                    "学历${edu}"
                } else {
                    edu
                }

                tvJobEdu.text = edu
            } else {
                llJobEdu.isVisible = false

            }


            // The update time is formatted as a relative time by FormatDateUtils, and the view
            // count goes in as a plain number.
            tvJobTime?.text = "更新于：${FormatDateUtils.getRelativeTime(info_updated_at)}"

            tvJobViews?.text = "浏览：${views}次"

            // One URL, the company logo or "" when there is none, feeds both the round recruiter
            // avatar (style 1 only) and the company logo further down.
            val url = company?.logo?.url ?: ""

            if (ivJobRecruiterAvatar != null) {
                ImgUtils.loadCircle(context, url, ivJobRecruiterAvatar)
            }



            tvJobRecruiterName?.text = contact_name
            // Shows the company's short name when it has one, otherwise the full company_name.
            tvJobRecruiterCompany?.text = company?.short_name ?: company_name


            // A non-null welfare_value shows its labels: SystemConst.getWelfare supplies them as
            // CodeValueBean items, and each is rendered by its value. The !! works because
            // setStyleTypeView binds lvWelfare in every style. A null value hides the row.
            if (welfare_value != null) {
                llJobWelfare.isVisible = true
                lvWelfare!!.setLabels(
                    SystemConst.getWelfare(welfare_value),
                    LabelsView.LabelTextProvider<CodeValueBean> { _, _, data1 ->
                        data1.value
                    })
            } else {
                llJobWelfare.isVisible = false
            }

            tvJobContent.text = content

            // The line count is known only after layout, so this listener waits for the next
            // global layout pass. It compares the count with FOLD_LINES and then removes itself,
            // so it runs once per call. For example, 12 lines are clamped to 8 and the toggle is
            // shown; 5 lines leave the text whole and hide the toggle.
            tvJobContent.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (tvJobContent.lineCount > FOLD_LINES) {
                        tvJobContent.maxLines = FOLD_LINES
                        tvJobContentAll.isVisible = true
                        ivJobContentAll.isVisible = true
                        MyThemeUtils.setTextViewColor(tvJobContentAll)
                        MyThemeUtils.setImageViewColor(ivJobContentAll)
                    } else {
                        tvJobContentAll.isVisible = false
                        ivJobContentAll.isVisible = false
                    }

                    tvJobContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

            val b1 = !SystemConst.isCheckFlag()
            val b2 = (addressInfo?.location?.size ?: 0) > 1

            val b3 = !SystemConst.isCheckFlag() && (addressInfo?.location?.size ?: 0) > 1 && mConfigBean.isMap_switch

            LogUtils.v("-----1111------!SystemConst.isCheckFlag() && (job.addressInfo?.location?.size ?: 0) > 1 && mConfigBean.isMap_switch : $b3")
            LogUtils.v("-----1111------!SystemConst.isCheckFlag() : $b1")
            LogUtils.v("-----1111------(job.addressInfo?.location?.size ?: 0) > 1 : $b2")
            LogUtils.v("-----1111------mConfigBean.isMap_switch : ${mConfigBean.isMap_switch}")
            // 地址的显示与地图开关无关
            if (!SystemConst.isCheckFlag() && (addressInfo?.location?.size ?: 0) > 1 && mConfigBean.isMap_switch) {
            }
            // Falls back from the display address to the raw address, and to "" when both are
            // null.
            tvJobAddress.text = addressInfo?.display_address ?: address ?: ""


            ImgUtils.load(context, url, ivJobCompanyLogo)
            tvJobCompanyName.text = company_name
            // The service tag shows when is_service is 1. The auth tag shows only when is_service
            // is 0 and the company is VIP, so the two never show together. The company tag's
            // visibility is not changed here.
            tagService.cslService.isVisible = company?.is_service == 1
            tagAuth.cslAuth.isVisible =
                company?.is_service == 0 && company.isIs_vip


            // A constant chosen per style, the three tag visibilities just set and the company
            // tag's width are passed to CompanyWidthUtils to cap the name width. The tag
            // visibilities must be set before this call. tagCompany.root.width reads 0 until that
            // view has been laid out.
            val itemWidth = when (mStyle) {
                2 -> 134
                3 -> 128
                else -> 118
            }
            tvJobCompanyName.maxWidth = CompanyWidthUtils.getJobMaxWidth(
                context,
                itemWidth,
                tagService.cslService.isVisible,
                tagAuth.cslAuth.isVisible,
                tagCompany.cslCompany.isVisible,
                tagCompany.root.width
            )

            // The company line comes from getCompanyInfo. The alert title and the contact hint
            // both include mConfigBean.name.
            tvJobCompanyInfo.text = getCompanyInfo()
            tvJobAlertTitle.text = "${mConfigBean.name}提醒："

            setAlert(tvJobAlert)

            val customerName = mConfigBean.name
            tvJobAlertContactText.text = "联系我时，请说是在${customerName}上看到的，谢谢！"

            // Null interest data leaves the section as it is. An empty item list hides the title
            // but does not clear the adapter. A non-empty list fills the adapter and styles the
            // container: in style 3 it is inset 15dp on each side with the rounded background, in
            // the other styles it spans the full width in white. The params are assigned back so
            // the new margins take effect.
            if (interestData != null) {
                if (interestData.items.size == 0) {
                    tvJobInterestTitle.isVisible = false
                } else {
                    mInterestAdapter?.setList(interestData.items)
                    tvJobInterestTitle.isVisible = true

                    val layoutParams = binding.rl.layoutParams as LinearLayout.LayoutParams
                    if (mStyle == 3) {
                        layoutParams.marginStart = DensityUtil.dp2px(context, 15f)
                        layoutParams.marginEnd = DensityUtil.dp2px(context, 15f)
                        binding.rl.setBackgroundResource(R.drawable.shape_job_last)
                    } else {
                        layoutParams.marginStart = 0
                        layoutParams.marginEnd = 0
                        binding.rl.setBackgroundColor(context.getColor(R.color.color_FFFFFF))
                    }
                    binding.rl.layoutParams = layoutParams
                }
            }


        }
    }

    /**
     * Adds an education chip with the same "不限" prefix rule. Styles 2 and 3 put " · " in front of
     * the text, so the chips read as one dotted run: a value V becomes " · V".
     */
    private fun edu(job: JobDetailBean) {
        var edu = job.edu_value

        if (!TextUtils.isEmpty(edu)) {

            edu = if (edu == "不限") {
                "学历${edu}"
            } else {
                edu
            }

            val ss = if (mStyle == 2 || mStyle == 3) {
                " · $edu"
            } else {
                edu
            }
            showJobInfo(ss, R.drawable.job_edu)
        }
    }

    /**
     * The headcount chip reads "招N人" when peoples is above 0, for example 5 gives "招5人". A value
     * of 0 or below is shown as "招1人".
     */
    private fun findPeoples(job: JobDetailBean) {
        val peoples = job.peoples
        val peoplesInfo = if (peoples > 0) {
            "招${peoples}人"
        } else {
            "招1人"
        }
        val ss = if (mStyle == 2 || mStyle == 3) {
            " · $peoplesInfo"
        } else {
            peoplesInfo
        }

        showJobInfo(ss, R.drawable.ic_find_people)
    }

    private fun workYear(job: JobDetailBean) {
        var workYear = job.work_years_value

        if (!TextUtils.isEmpty(workYear)) {

            workYear = if (workYear == "不限") {
                "经验${workYear}"
            } else {
                workYear
            }
            val ss = if (mStyle == 2 || mStyle == 3) {
                " · $workYear"
            } else {
                workYear
            }
            showJobInfo(ss, R.drawable.job_work_exp)
        }
    }

    /**
     * Inflates the chip layout for the active style without a parent. Because of that, the root's
     * XML layout params are not applied and the flexbox uses its own defaults. The icon is set
     * only in style 1, and the safe calls skip a view the layout lacks. The chip is added to that
     * style's flexbox, the same one setStyleTypeView stores in flexboxLayoutJobInfo.
     */
    private fun showJobInfo(s: String, rid: Int) {
        val rootView = when (mStyle) {
            2 -> {
                LayoutInflater.from(this).inflate(R.layout.include_find_many_people_style_2, null)
            }
            3 -> {
                LayoutInflater.from(this).inflate(R.layout.include_find_many_people_style_3, null)
            }
            else -> {
                LayoutInflater.from(this).inflate(R.layout.include_find_many_people, null)
            }
        }

        if (mStyle == 1) {
            rootView.findViewById<ImageView>(R.id.left_imageview)
                ?.setImageResource(rid)
        }

        rootView.findViewById<TextView>(R.id.tv_right_content)?.text = s

        when (mStyle) {
            2 -> {
                binding.style2.flexboxJobInfo.addView(rootView)
            }
            3 -> {
                binding.style3.flexboxJobInfo.addView(rootView)
            }
            else -> {
                binding.style1.flexboxJobInfo.addView(rootView)
            }
        }
    }

    /**
     * Builds the region text with the same rule as the tvJobRegion text in setJobInfoLayout. The
     * chip is added even when the name is empty.
     */
    private fun regionInfo(job: JobDetailBean) {
        val regionName = if (mStyle == 1) {
            if ((job.trading_area != null) && !job.trading_area!!.name.isNullOrEmpty()) {
                "${SystemConst.getResumeRegionName(job.region)}·${job.trading_area?.name} "
            } else {
                SystemConst.getResumeRegionName(job.region)
            }
        } else {

            SystemConst.getResumeRegionName(job.region)
        }

        showJobInfo(regionName, R.drawable.job_region)
    }

    /**
     * Joins the company scale and the subarea name with a middle dot. Scale "S" and subarea "A"
     * give "S·A". When only one is present, it is returned alone. When neither is present, or the
     * bean or company is null, the result is "".
     */
    @SuppressLint("SetTextI18n")
    private fun getCompanyInfo(): String {
        val scale = mJobDetailBean?.company?.scale_value ?: ""

        val subarea = mJobDetailBean?.company?.subarea?.name ?: ""

        return if (TextUtils.isEmpty(scale)) {
            if (!TextUtils.isEmpty(subarea)) subarea else ""
        } else {
            if (!TextUtils.isEmpty(subarea)) "$scale·$subarea" else scale
        }
    }

    /**
     * A company with a non-empty name gets a prompt naming that company account; a null or empty
     * name gets the generic company-account prompt.
     */
    private fun getCompanyNotLoginTips(): String {
        val companyBean = SystemConst.getCompanyBean()
        val name = companyBean?.name
        return if (name != null && name.length > 0) {
            "您当前登录的是\"$name\"企业账号\n请登录个人账号进行操作"
        } else {
            "当前为企业账号，请登录个人账号"
        }
    }

    /**
     * Uses bottom_script when it is non-empty, otherwise a built-in warning text, and appends the
     * report suffix. The span runs from text.length - 6 to the end, which is exactly the six
     * characters "立即举报 >": four characters, a space and ">". If the suffix text changes, the
     * offset must change with it.
     */
    private fun setAlert(tvJobAlert: TextView) {
        val tmpContent = mConfigBean.bottom_script

        val content =
            if (TextUtils.isEmpty(tmpContent)) "本站所有信息均由用户发布，其内容及因之产生的后果，均由发布者承担；凡收取服装费、押金、报名费等各种费用的信息均有欺诈嫌疑，请保持警惕。"
            else tmpContent

        val text = "$content 立即举报 >"
        val spannableString = SpannableStringBuilder().apply {
            this.append(text)
        }
        // 末尾的"立即举报 >"可点击
        spannableString.setSpan(
            object : ClickableSpan() {
                // A logged-in user opens the report page with the job title, job id, company name
                // and company id, which requires mJobDetailBean to be set. A logged-out user gets
                // the login prompt.
                override fun onClick(widget: View) {
                    if (isLogin()) {
                        ReportActivity.skipTo(
                            this@JobDetailActivity,
                            mJobDetailBean!!.title,
                            mJobDetailBean!!.id,
                            mJobDetailBean!!.company_name,
                            mJobDetailBean!!.company_id
                        )
                    } else {
                        showLogin("提示", mNotLoginTips)
                    }
                }

                // Removes the link underline and colours the report suffix orange.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = context.getColor(R.color.color_F39B13)
                }
            },
            text.length - 6,
            text.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The fully
        // transparent highlight colour stops the tapped span from showing a coloured press
        // background.
        tvJobAlert.movementMethod = LinkMovementMethod.getInstance()
        tvJobAlert.highlightColor = MyUtils.parseColor("#00FFFFFF")
        tvJobAlert.text = spannableString
    }

    /**
     * Left empty; the wiring lives in setViewListener, which reads style-bound fields and
     * mInterestAdapter and so must run after setStyleTypeView and initData.
     */
    override fun setListener() {}

    fun setViewListener() {
        binding.run {
            titleJobDetail.ivLeft.setOnClickListener {
                finish()
            }

            style1.ivClose.setOnClickListener {
                finish()
            }

            // Sharing needs a loaded bean. The description is built from the company name, the
            // site name and the title, and the content text from the job description. company.logo
            // is read without a safe call here, so company must be non-null; a null logo gives an
            // empty icon URL.
            ClickUtils.viewClick(titleJobDetail.ivRight1) {
                if (mJobDetailBean != null) {
                    val shareDesc = "${mJobDetailBean!!.company_name}正在${mConfigBean.name}招聘【${mJobDetailBean!!.title}】"
                    val content = """
                岗位职责：
                ${mJobDetailBean!!.content}
                """.trimIndent()
                    val iconUrl = if (mJobDetailBean!!.company.logo == null) "" else mJobDetailBean!!.company.logo.url

                    DialogUtils.showShareDetailPopup(
                        this@JobDetailActivity,
                        "",
                        mJobDetailBean!!.id.toString(),
                        shareDesc,
                        content,
                        iconUrl,
                        false
                    )
                } else {
                    ToastUtils.showShort("请等待职位详情加载完毕")
                }
            }

            // Report needs a login and a loaded bean, because of the !!.
            titleJobDetail.ivRight2.setOnClickListener {
                if (isLogin()) {
                    ReportActivity.skipTo(
                        this@JobDetailActivity,
                        mJobDetailBean!!.title,
                        mJobDetailBean!!.id,
                        mJobDetailBean!!.company_name,
                        mJobDetailBean!!.company_id
                    )
                } else {
                    showLogin("提示", mNotLoginTips)
                }
            }

            // A company account gets the company prompt. A person account calls unStarJob or
            // starJob depending on hasStar; this listener does not change hasStar.
            titleJobDetail.ivRight3.setOnClickListener {
                if (isLogin()) {
                    if (isCompanyAccount()) {
                        showLogin("提示", getCompanyNotLoginTips())
                    } else {
                        if (hasStar) {
                            mViewModel?.unStarJob(mJobDetailBean!!.id)
                        } else {
                            mViewModel?.starJob(mJobDetailBean!!.id)
                        }
                    }
                } else {
                    showLogin("提示", mNotLoginTips)
                }

            }

            // Collapsing restores FOLD_LINES, and expanding sets 99999 lines as an effective
            // no-limit. The label and the arrow icon switch to match, and isOpen flips.
            tvJobContentAll.setOnClickListener {
                if (isOpen) {
                    tvJobContent.maxLines = FOLD_LINES
                    tvJobContentAll.text = "查看全部"

                    Glide.with(this@JobDetailActivity)
                        .load(R.drawable.job_content_down)
                        .into(ivJobContentAll)
                    isOpen = false
                } else {
                    tvJobContent.maxLines = 99999
                    tvJobContentAll.text = "收起"

                    Glide.with(this@JobDetailActivity)
                        .load(R.drawable.job_content_up)
                        .into(ivJobContentAll)
                    isOpen = true
                }
            }

            // Opens the tapped job for a result with REQUEST_JOB, so a RESULT_OK from it reloads
            // this page. Like onInterestItemClick, an item that is not a
            // JobDetailInterestBean.Items opens id 0.
            mInterestAdapter?.setOnItemClickListener { _, _, position ->
                val item = mInterestAdapter?.getItem(position)
                val items = item as? JobDetailInterestBean.Items
                skipTo(this@JobDetailActivity, items?.id ?: 0, REQUEST_JOB)
            }

            ClickUtils.viewClick(cslJobCompany) {
                mJobDetailBean?.let {
                    CompanyDetailActivity.skipTo(
                        this@JobDetailActivity,
                        it.company_id,
                        -1
                    )
                }
            }


            // Every bottom-bar variant funnels into three actions: the dial entries call call, the
            // chat entries (including btJobChat and the style 1 recruiter icon) call chat, and the
            // main buttons call send.
            ClickUtils.viewClick(bottomJobDetail.cslDial) {
                call()
            }

            ClickUtils.viewClick(bottomJobDetail.btJobBottomDial2) {
                call()
            }

            ClickUtils.viewClick(bottomJobDetail.btJobBottomDial3) {
                call()
            }


            ClickUtils.viewClick(bottomJobDetail.btJobChat) {
                chat()
            }

            ClickUtils.viewClick(bottomJobDetail.cslChat) {
                chat()
            }

            ClickUtils.viewClick(bottomJobDetail.cslChat2) {
                chat()
            }

            ClickUtils.viewClick(bottomJobDetail.cslChat3) {
                chat()
            }

            ClickUtils.viewClick(ivJobRecruiterChat) {
                chat()
            }


            ClickUtils.viewClick(bottomJobDetail.btJobBottom) {
                send()
            }

            ClickUtils.viewClick(bottomJobDetail.btJobBottomSend2) {
                send()
            }

            ClickUtils.viewClick(bottomJobDetail.btJobBottomSend3) {
                send()
            }

            // The verification entry is wired in all three styles, whatever the active style is;
            // each opens the same dialog.
            ClickUtils.viewClick(style1.includePositionDetailVerification.rlPlatformVerificationRoot) {
                DialogUtils.showPlatformVerification(
                    this@JobDetailActivity, companyVerificationStatusBean, listSite
                )
            }

            ClickUtils.viewClick(style2.includePositionDetailVerification.rlPlatformVerificationRoot) {
                DialogUtils.showPlatformVerification(
                    this@JobDetailActivity, companyVerificationStatusBean, listSite
                )
            }

            ClickUtils.viewClick(style3.includePositionDetailVerification.rlPlatformVerificationRoot) {
                DialogUtils.showPlatformVerification(
                    this@JobDetailActivity, companyVerificationStatusBean, listSite
                )
            }
        }


    }

    /**
     * Scans the custom bar's children for the tag list that setCustomBottom stores, which holds
     * the link, the text and the background colour. For an "apply" CardView, the first child
     * Button shows "已投递" on grey when hasApply is true, and otherwise gets its stored text and
     * colour back. Icon buttons carry no tag and are skipped.
     */
    fun setCustomBottomApplyJob(hasApply: Boolean) {
        binding.bottomJobDetail.run {
            // 获取子布局数量
            val childCount = styleCustom.childCount

            for (i in 0..childCount) {
                val childView = styleCustom.getChildAt(i)

                val data = childView?.getTag(R.id.btn)
                if (data != null && data is ArrayList<*>) {
                    val list = data
                    if ("apply" == list[0] && childView is CardView) {
                        val childAt = childView.getChildAt(0)
                        if (childAt is Button) {
                            if (hasApply) {
                                childAt.text = "已投递"
                                childAt.setBackgroundColor(MyUtils.parseColor("#B3B3B3"))
                            } else {
                                childAt.text = list[1] as? String
                                childAt.setBackgroundColor(MyUtils.parseColor(list[2] as? String))
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Clears the container first, so a repeated call rebuilds the bar instead of appending to it.
     * Buttons whose type is neither "icon-button" nor "text-button" are skipped.
     */
    private fun setCustomBottom(layout: LinearLayout) {
        layout.removeAllViews()

        if (mPreView) {
            setPreviewLayout(layout)
        } else {
            val buttonList = mJobPageData?.action_bar?.buttons
            if (buttonList != null) {

                for (button in buttonList) {
                    if ("icon-button" == button.type) {
                        val buttonVB = LayoutJobDetailBottomIconBinding.inflate(layoutInflater, layout, false)

                        // An icon URL that does not start with "http" gets "https:" in front,
                        // which turns a path starting with "//" into an https URL. The button
                        // object itself is changed, so a later rebuild sees the prefixed value and
                        // does not add it again.
                        if (!button.icon.startsWith("http")) {
                            button.icon = "https:" + button.icon
                        }

                        ImgUtils.load(context, button.icon, buttonVB.icon, R.drawable.shape_default_img)

                        // A blank button text is replaced by the placeholder "按钮".
                        buttonVB.title
                            .text = if (TextUtils.isEmpty(button.text))
                            "按钮"
                        else
                            button.text

                        // Icon buttons keep the layout's text colour when text_color is empty.
                        // Text buttons always pass text_color and background_color to
                        // MyUtils.parseColor.
                        if (!TextUtils.isEmpty(button.text_color)) {
                            buttonVB.title
                                .setTextColor(
                                    MyUtils.parseColor(
                                        button.text_color
                                    )
                                )
                        }

                        setCustomBtnListener(buttonVB.root, button.link)

                        layout.addView(buttonVB.root)
                    } else if ("text-button" == button.type) {
                        val buttonVB = LayoutJobDetailBottomBtnBinding.inflate(layoutInflater, layout, false)

                        buttonVB.btn.text = if (TextUtils.isEmpty(button.text))
                            "按钮"
                        else
                            button.text

                        LogUtils.v("btn.text_color : ${button.text_color}")
                        buttonVB.btn.setTextColor(
                            MyUtils.parseColor(
                                button.text_color
                            )
                        )
                        buttonVB.btn.setBackgroundColor(
                            MyUtils.parseColor(
                                button.background_color
                            )
                        )

                        // The corner radius comes in dp and is converted to pixels for the
                        // CardView.
                        buttonVB.cv.radius = DensityUtil.dp2px(context, button.radius).toFloat()

                        setCustomBtnListener(buttonVB.btn, button.link)

                        // 记录按钮原始状态，供 setCustomBottomApplyJob 恢复
                        val dataList = arrayListOf<String>()
                        // The order is fixed: index 0 is the link, 1 the text as shown (after the
                        // placeholder rule) and 2 the background colour. setCustomBottomApplyJob
                        // reads these entries by position.
                        dataList.add(button.link)
                        dataList.add(buttonVB.btn.text.toString())
                        dataList.add(button.background_color)
                        buttonVB.root.setTag(R.id.btn, dataList)


                        layout.addView(buttonVB.root)
                    }

                }
            }
        }
    }

    /**
     * Builds the owner bar: a received-resumes icon, then position settings, then edit, added in
     * that order. The auto-refresh and refresh result observers are registered here rather than in
     * initCallback, so those results are observed only once a preview bar has been built.
     */
    private fun setPreviewLayout(layout: LinearLayout) {
        binding.bottomJobDetail.styleCustom.isVisible = true

        mViewModel.autoRefreshJobLiveData.observe(this) { resource ->
            resource.handler(AutoRefreshJobCallback(this))
        }

        mViewModel.refreshJobLiveData.observe(this) { resource ->
            resource.handler(RefreshJobCallback(this))
        }

        val buttonVB0 = LayoutJobDetailBottomIconBinding.inflate(layoutInflater, layout, false)
        buttonVB0.icon.setImageResource(R.drawable.receive_resume)
        buttonVB0.title.text = "应聘简历"
        buttonVB0.root.setOnClickListener {
            CompanyReceiveResumeActivity.skipTo(this, mJobDetailBean?.id.toString(), -1)
        }

        val buttonVB1 = LayoutJobDetailBottomBtnBinding.inflate(layoutInflater, layout, false)
        buttonVB1.btn.text = "职位设置"
        buttonVB1.btn.setBackgroundColor(getResources().getColor(R.color.color_AAB0B7))
        // The settings dialog opens only once the bean is loaded. The listener gets both the
        // activity and the bean.
        buttonVB1.btn.setOnClickListener {
            mJobDetailBean?.let { it ->
                DialogUtils.showPositionDetailPositionSetting(
                    context,
                    it,
                    PositionSettingListener(this, it)
                )
            }
        }

        val buttonVB2 = LayoutJobDetailBottomBtnBinding.inflate(layoutInflater, layout, false)
        buttonVB2.btn.text = "编辑职位"
        buttonVB2.btn.setOnClickListener {
            CompanyPositionReleaseActivity.skipTo(this, mJobDetailBean!!.id.toString(), 1)
        }


        layout.addView(buttonVB0.root)
        layout.addView(buttonVB1.root)
        layout.addView(buttonVB2.root)
    }


    /**
     * Maps the server link value to an action: "phone" to call, "chat" to chat, "apply" to send
     * and "home" to goHome. Any other value makes the button do nothing.
     */
    private fun setCustomBtnListener(btn: View, link: String) {
        btn.setOnClickListener {
            when (link) {
                "phone" -> {
                    call()
                }
                "chat" -> {
                    chat()
                }
                "apply" -> {
                    send()
                }
                "home" -> {
                    goHome()
                }
                else -> {}

            }
        }
    }

    private fun viewClickDispatch(btn: View, link: String) {
        btn.setOnClickListener {
            when (link) {
                "phone" -> {
                    call()
                }
                "chat" -> {
                    chat()
                }
                "apply" -> {
                    send()
                }
                "home" -> {
                    goHome()
                }
                else -> {}

            }
        }
    }

    /**
     * Needs a logged-in person account. When isNodetechIM is set, it requests createByInfo with
     * the job id under "info_id"; the map is empty if the bean is not loaded. Otherwise it marks
     * the chat target and requests the resume. showLoading runs before either request.
     */
    fun chat() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", getCompanyNotLoginTips())
            } else {
                showLoading()
                if (SystemConst.getConfig().isNodetechIM) {
                    val map = HashMap<String, Any>()
                    mJobDetailBean?.let {
                        map.put("info_id", it.id)
                    }
                    mViewModel.createByInfo(map, false)
                } else {
                    mGetResumeTarget = RESUME_TARGET_CHAT
                    mViewModel?.getResume()
                }
            }
        } else {
            showLogin("提示", mNotLoginTips)
        }
    }

    /**
     * Needs a logged-in person account and a loaded bean, because of the !!. Loading is shown and
     * the contact for this job id is requested.
     */
    fun call() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", getCompanyNotLoginTips())
            } else {
                showLoading()
                mViewModel?.getInfoContact(mJobDetailBean!!.id)
            }
        } else {
            showLogin("提示", mNotLoginTips)
        }
    }

    /**
     * Does nothing, not even a toast, once hasApply is true. Otherwise it marks the apply target
     * and requests the resume, the same request chat uses.
     */
    private fun send() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", getCompanyNotLoginTips())
            } else {
                if (!hasApply) {
                    showLoading()
                    mGetResumeTarget = RESUME_TARGET_APPLY_JOB
                    mViewModel?.getResume()
                }
            }
        } else {
            showLogin("提示", mNotLoginTips)
        }
    }

    /**
     * Pairs each AUTO_REFRESH_TIME entry, as a string code, with the label at the same index in
     * AUTO_REFRESH_TIME_CONTENT. The loop runs over the label indices, so the time array needs at
     * least as many entries. The current refresh_cron is preselected, and the picked index i is
     * mapped back to AUTO_REFRESH_TIME[i] for autoRefreshJob.
     */
    fun showFreshGraduate() {
        //设置自动刷新周期
        val datas = arrayListOf<CodeValueBean>()
        for (i in Common.AUTO_REFRESH_TIME_CONTENT.indices) {
            datas.add(CodeValueBean(Common.AUTO_REFRESH_TIME[i].toString(), Common.AUTO_REFRESH_TIME_CONTENT[i]))
        }


        mRefreshCronIndex = getSelectIndex(mJobDetailBean!!.refresh_cron.toString(), datas)
        LogUtils.v("mRefreshCronIndex ======$mRefreshCronIndex")
        DialogUtils.showCustomSingleSelectPopup(
            this@JobDetailActivity,
            "选择自动刷新周期",
            datas,
            mRefreshCronIndex,
            object : OnSelectPickedListener {
                override fun onSelectPicked(i: Int) {
                    mViewModel.autoRefreshJob(mJobDetailBean!!.id, Common.AUTO_REFRESH_TIME[i])
                }
            }
        )
    }

    /**
     * Does a linear scan over every item; the last matching code wins, and 0 is returned when
     * nothing matches. For example, codes "0", "6" and "12" with code "12" give 2, while code "5"
     * gives 0.
     */
    fun getSelectIndex(
        code: String,
        codeValueBeans: List<CodeValueBean>
    ): Int {
        var selectIndex = 0
        val size = codeValueBeans.size
        for (i in 0 until size) {
            if (codeValueBeans[i].code == code) {
                selectIndex = i
            }
        }

        return selectIndex

    }

    /**
     * Only a REQUEST_JOB result with RESULT_OK triggers a reload, through loadData with the same
     * mId. Other codes and results are ignored after the base call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_JOB -> {
                if (resultCode == Activity.RESULT_OK) {
                    loadData()
                }

            }
        }

    }

    /**
     * Posts a DismissKeyboardBoolEvent(true) on LiveEventBus each time the page resumes.
     */
    override fun onResume() {
        super.onResume()
        LiveEventBus.get(DismissKeyboardBoolEvent::class.java).post(DismissKeyboardBoolEvent(true))
    }

    /**
     * Changes the mask's visibility only when it differs from the target; showLoadingMaskView
     * follows the same check.
     */
    override fun hideLoadingMaskView() {
        if (binding.llActivityJobDetailLoading != null
            && binding.llActivityJobDetailLoading.visibility != View.GONE
        ) {
            binding.llActivityJobDetailLoading.visibility = View.GONE
        }
    }

    override fun showLoadingMaskView() {
        if (binding.llActivityJobDetailLoading != null
            && binding.llActivityJobDetailLoading.visibility != View.VISIBLE
        ) {
            binding.llActivityJobDetailLoading.visibility = View.VISIBLE
        }
    }


    private fun createRectangleDrawable(color: Int, cornerRadius: Float): GradientDrawable {
        return try {
            val baseGradientDrawable = GradientDrawable()
            baseGradientDrawable.shape = GradientDrawable.RECTANGLE
            baseGradientDrawable.setColor(color) // 设置颜色
            baseGradientDrawable.cornerRadius = cornerRadius
            baseGradientDrawable
        } catch (e: Exception) {
            GradientDrawable()
        }
    }
}
