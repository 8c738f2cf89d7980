/*
 * Shows a company's profile and its job list, with actions to subscribe, chat, share a link or
 * poster, and view the logo. The company id comes from the ID extra and is 0 when the extra is
 * absent. loadData requests the details and jobs, plus the subscription state for logged-in
 * personal accounts. Each reply returns through a LiveData observer set up in initLoadCallback,
 * which either stores it in a field or hands it to a callback class. Later actions read those
 * fields, so any use of mCompanyBean must first check hasCompany, because the field stays
 * uninitialised until the details succeed.
 */
package com.zendetor.job.ui.person.company.details

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.BaseFragment
import com.zendetor.job.base.Resource
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CheckSubscribeCompanyBean
import com.zendetor.job.bean.CompanyBean
import com.zendetor.job.bean.JobBean
import com.zendetor.job.bean.PageConfigData
import com.zendetor.job.bean.request.SubscribeCompanyRequest
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.person.job.details.JobDetailActivity
import com.zendetor.job.ui.person.job.list.JobBinder2
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.ImgUtils
import com.zendetor.job.utils.MyThemeUtils
import com.zendetor.job.utils.click.ClickUtils

class CompanyDetailActivity : BaseActivity<MainViewModel, ActivityCompanyDetailBinding>() {
    companion object {
        const val ID = "id"
        const val PRE_VIEW = "pre_view"
        /**
         * Request code used when a job row opens the job detail screen, so that its result comes
         * back to this activity.
         */
        const val REQUEST_JOB = 3

        /**
         * The first two overloads start the screen for a result with only the id. The third starts
         * it without a result and also sets PRE_VIEW.
         */
        fun skipTo(context: BaseActivity<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            context.skipIntentForResult(CompanyDetailActivity::class.java, bundle, requestCode)
        }

        fun skipTo(context: BaseFragment<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            context.skipIntentForResult(CompanyDetailActivity::class.java, bundle, requestCode)
        }

        fun skipTo(context: Context, id: Int, preView: Boolean) {
            val intent = Intent(context, CompanyDetailActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(PRE_VIEW, preView)
            context.startActivity(intent)
        }

        @JvmStatic fun onBackClick(activity: CompanyDetailActivity, view: View?) = activity.finish()

        /**
         * The poster is the company header view rendered to a bitmap by the lambda, and it is
         * passed on under the name companyPoster.
         */
        @JvmStatic fun onPosterClick(activity: CompanyDetailActivity, view: View?) =
            ImgUtils.downloadImage(activity, "companyPoster") { ImageUtils.view2Bitmap(activity.binding.llCompanyHeader) }

        /**
         * The copied text is the site URL plus /seekwap/company/ plus the id, so id 42 gives the
         * site URL followed by /seekwap/company/42.
         */
        @JvmStatic fun onShareUrlClick(activity: CompanyDetailActivity, view: View?) {
            ClipboardUtils.copyText(SystemConst.getSiteUrl() + "/seekwap/company/" + activity.mId)
            ToastUtils.showShort("复制成功")
        }

        /**
         * isOpen starts false, so the first tap expands the text. 99999 lines means the text is
         * effectively unbounded, and collapsing caps it at 5 lines.
         */
        @JvmStatic fun onContentMoreClick(activity: CompanyDetailActivity, view: View?) {
            activity.isOpen = !activity.isOpen
            activity.binding.tvCompanyContent.maxLines = if (activity.isOpen) 99999 else 5
            activity.binding.tvCompanyContentMore.text = if (activity.isOpen) "收起" else "查看全部"
        }

        @JvmStatic fun onChatClick(activity: CompanyDetailActivity, view: View?) = activity.chat()

        @JvmStatic fun onJobTabClick(activity: CompanyDetailActivity, view: View?) = activity.selectTab(1)

        /**
         * Does nothing until the details have loaded. The title joins the company name with the
         * configured app name, and a missing logo is sent as an empty URL.
         */
        @JvmStatic fun onShareClick(activity: CompanyDetailActivity, view: View?) {
            if (!activity.hasCompany()) return
            val company = activity.mCompanyBean
            DialogUtils.showShareDetailPopup(
                activity, "", activity.mId.toString(), "${company.name}正在${SystemConst.getConfig().name}招聘",
                company.intro, company.logo?.url ?: "", true
            )
        }

        @JvmStatic fun onSubscribeClick(activity: CompanyDetailActivity, view: View?) = activity.subscribe()

        /**
         * Before the details load, the image is loaded from an empty URL. Tapping the image closes
         * the dialog.
         */
        @JvmStatic fun onLogoClick(activity: CompanyDetailActivity, view: View?) {
            val dialog = Dialog(activity)
            val imageView = ImageView(activity)
            ImgUtils.load(activity, if (activity.hasCompany()) activity.mCompanyBean.logo?.url else "", imageView)
            dialog.setContentView(imageView)
            imageView.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }

        @JvmStatic fun onBottomSheetClick(activity: CompanyDetailActivity, view: View?) = activity.selectTab(0)

        @JvmStatic fun onJobCountClick(activity: CompanyDetailActivity, view: View?) = activity.selectTab(1)

        /**
         * Hands the page-config result to CompanyPageConfigCallback together with the saved state
         * kept in initData. That state is stored before the config request is made.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun onPageConfigResult(activity: CompanyDetailActivity, resource: Any?) =
            (resource as Resource<String>).handler(CompanyPageConfigCallback(activity, activity.mSavedState))
    }

    var mCompanyPageData: PageConfigData? = null
    /**
     * Only the value 3 makes initDatas open the job tab, so the default 1 opens the intro tab.
     */
    var mCompanyDetailStyle = 1
    lateinit var mCompanyBean: CompanyBean
    var mJobId = ""
    /**
     * Stays empty until jobs arrive, and chat then sends an empty job id.
     */
    var mJobList: List<JobBean.Items> = ArrayList()
    var mJobAdapter: BinderAdapter? = null
    /**
     * Null means the subscription state is unknown or was never fetched, which subscribe treats as
     * not subscribed.
     */
    var mCheckSubscribeCompanyBean: CheckSubscribeCompanyBean? = null
    lateinit var btCompanyBottom: TextView
    lateinit var cslTitle: View
    lateinit var ivTitleLeft: ImageView
    lateinit var ivTitleRight1: ImageView
    lateinit var ivTitleRight2: ImageView
    var mId = 0
    var isOpen = false
    var mSavedState: Bundle? = null

    override fun getViewBinding(): ActivityCompanyDetailBinding {
        return ActivityCompanyDetailBinding.inflate(layoutInflater)
    }

    /**
     * The title views are cached into lateinit fields here, and setListener reads them. Running
     * setListener before this method would throw UninitializedPropertyAccessException.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mId = intent.getIntExtra(ID, 0)
        mSavedState = savedInstanceState
        btCompanyBottom = binding.btCompanyBottom
        cslTitle = binding.cslCompanyTitle
        ivTitleLeft = binding.ivCompanyTitleLeft
        ivTitleRight1 = binding.ivCompanyTitleRight1
        ivTitleRight2 = binding.ivCompanyTitleRight2

        // The adapter must exist before setListener, which dereferences it with !! to attach the
        // row-click handler.
        mJobAdapter = BinderAdapter()
        mJobAdapter!!.addItemBinder(JobBean.Items::class.java, JobBinder2())
        binding.rvCompanyJob.layoutManager = LinearLayoutManager(this)
        binding.rvCompanyJob.adapter = mJobAdapter

        initLoadCallback()
        mViewModel.companyDetailPageConfigDataLiveData.observe(this, DetailEventObserver(0, this))
        mViewModel.getCompanyDetailPageData()
    }

    private fun initLoadCallback() {
        // Null data returns before the assignment, so mCompanyBean stays uninitialised and
        // hasCompany stays false.
        mViewModel.companyDetailLiveData.observe(this) {
            it.handler(object : OnCallback<CompanyBean>() {
                override fun onSuccess(data: CompanyBean?) {
                    mCompanyBean = data ?: return
                    showCompany()
                }
            })
        }
        mViewModel.companyJobLiveData.observe(this) { it.handler(CompanyJobsCallback(this)) }
        // The label reads subscribed only when isSubscribe is true. Null data stores null and
        // shows the unsubscribed label.
        mViewModel.checkSubscribeCompanyLiveData.observe(this) {
            it.handler(object : OnCallback<CheckSubscribeCompanyBean>() {
                override fun onSuccess(data: CheckSubscribeCompanyBean?) {
                    mCheckSubscribeCompanyBean = data
                    binding.tvCompanySubscribe.text = if (data?.isSubscribe == true) "已订阅" else "订阅"
                }
            })
        }
        mViewModel.subscribeCompanyResultLiveData.observe(this) { it.handler(SubscribeCompanyCallback(this)) }
        mViewModel.imUserIdLiveData.observe(this) { it.handler(CompanyImUserIdChatCallback(this)) }
        mViewModel.createByInfoLiveData().observe(this) { it.handler(CompanyChatByInfoCallback(this)) }
    }

    fun initDatas(savedInstanceState: Bundle?) {
        // Chooses the tab from mCompanyDetailStyle: 3 opens the job tab (1), and any other value
        // opens the intro tab (0).
        selectTab(if (mCompanyDetailStyle == 3) 1 else 0)
    }

    private fun showCompany() {
        val company = mCompanyBean
        ImgUtils.load(this, company.logo?.url, binding.ivCompanyLogo, R.drawable.avatat_default_company)
        binding.tvCompanyName.text = company.name
        // Empty or null parts are dropped before joining. For example, scale "A" with subarea "B"
        // gives "A·B", and a missing subarea gives just "A".
        binding.tvCompanyInfo.text = listOf(company.scale_value, company.subarea?.name)
            .filter { !TextUtils.isEmpty(it) }.joinToString("·")
        binding.tvCompanyContent.text = company.intro
        binding.tvCompanyAddress.text = company.address
    }

    /**
     * Checks the lateinit field through its property reference, so nothing reads it before the
     * details have arrived.
     */
    fun hasCompany() = ::mCompanyBean.isInitialized

    /**
     * Index 0 targets the intro tab, and any other value targets the job tab.
     */
    fun setTabText(index: Int, text: String) {
        (if (index == 0) binding.tvTabIntro else binding.tvTabJob).text = text
    }

    /**
     * Index 0 shows the intro and 1 shows the job list. Any other value hides both, but still
     * themes the job tab and greys the intro tab.
     */
    fun selectTab(index: Int) {
        binding.llCompanyIntro.visibility = if (index == 0) View.VISIBLE else View.GONE
        binding.rvCompanyJob.visibility = if (index == 1) View.VISIBLE else View.GONE
        MyThemeUtils.setTextViewColor(if (index == 0) binding.tvTabIntro else binding.tvTabJob)
        (if (index == 0) binding.tvTabJob else binding.tvTabIntro).setTextColor(getColor(R.color.color_333333))
    }

    /**
     * Clicks go to CompanyDetailClickListener indexes 0 to 8, plus
     * CompanyDetailDelegateClickListener indexes 0 and 1. The scroll listener gets 150dp converted
     * to pixels.
     */
    override fun setListener() {
        ivTitleLeft.setOnClickListener(CompanyDetailClickListener(this, 0))
        ivTitleRight1.setOnClickListener(CompanyDetailClickListener(this, 1))
        binding.tvCompanyShareUrl.setOnClickListener(CompanyDetailClickListener(this, 2))
        binding.tvCompanyContentMore.setOnClickListener(CompanyDetailClickListener(this, 3))
        binding.tvCompanyChat.setOnClickListener(CompanyDetailClickListener(this, 4))
        binding.tvTabJob.setOnClickListener(CompanyDetailClickListener(this, 5))
        ivTitleRight2.setOnClickListener(CompanyDetailClickListener(this, 6))
        binding.tvCompanySubscribe.setOnClickListener(CompanyDetailClickListener(this, 7))
        binding.ivCompanyLogo.setOnClickListener(CompanyDetailClickListener(this, 8))
        binding.tvTabIntro.setOnClickListener(CompanyDetailDelegateClickListener(this, 0))
        btCompanyBottom.setOnClickListener(CompanyDetailDelegateClickListener(this, 1))
        binding.nsvCompany.setOnScrollChangeListener(TitleFadeScrollListener(SizeUtils.dp2px(150f), this))
        ClickUtils.adapterItemClick(mJobAdapter!!) {
            val item = it.adapter.getItem(it.position) as JobBean.Items
            JobDetailActivity.skipTo(this, item.id, REQUEST_JOB)
        }
    }

    override fun loadData() {
        mViewModel.getCompanyDetail(mId)
        mViewModel.getCompanyJob(mId)
        // Guests and company accounts skip this request, which leaves mCheckSubscribeCompanyBean
        // null.
        if (isLogin() && isPersonAccount()) {
            mViewModel.checkSubscribeCompany(mId)
        }
    }

    /**
     * Returns true only for a logged-in account that is not a company account. Each failing case
     * shows a dialog offering to log in or switch accounts, and returns false.
     */
    private fun checkPersonAccount(): Boolean {
        if (!isLogin()) {
            DialogUtils.showMessage(this, "提示", "请先登录个人账号", "去登录", "取消", GoLoginListener(this))
            return false
        }
        if (isCompanyAccount()) {
            DialogUtils.showMessage(
                this, "提示", "当前为企业账号，请登录个人账号", "去切换", "取消", SwitchAccountListener(this)
            )
            return false
        }
        return true
    }

    fun subscribe() {
        if (checkPersonAccount()) {
            val request = SubscribeCompanyRequest()
            request.setCompany_id(mId)
            // Asks for the opposite of the known state, so an unknown (null) state requests a
            // subscription and subscribed true requests false.
            request.setSubscribe(mCheckSubscribeCompanyBean?.isSubscribe != true)
            mViewModel.subscribeCompany(request)
        }
    }

    fun chat() {
        if (checkPersonAccount()) {
            // Uses the id of the first loaded job, or an empty string when the list is still
            // empty.
            mJobId = mJobList.firstOrNull()?.id?.toString() ?: ""
            showLoading()
            // The configured IM flag picks the request. One branch creates a conversation from the
            // job id. The other asks for the IM user id, sending an empty company user id if the
            // details have not loaded.
            if (SystemConst.getConfig().isNodetechIM) {
                mViewModel.createByInfo(hashMapOf<String, Any>("info_id" to mJobId), false)
            } else {
                mViewModel.getIMUserId(if (hasCompany()) mCompanyBean.user_id else "", mJobId)
            }
        }
    }
}
