/*
 * Connects the app's screens to RepositoryImpl. Nearly every public method packs its arguments,
 * either passing them through or building a HashMap under the request's field names, and calls one
 * repository method along with the MutableLiveData that holds that request's Resource result for
 * observers. Apart from those fields, the view model keeps only the repository and a main-looper
 * Handler that drives the SMS countdown through countDown and tick. Several LiveData fields are
 * targets of more than one method, so an observer cannot tell which call a value came from.
 * Private LiveData fields are reached through accessor functions that return the MutableLiveData
 * itself, and onCleared cancels any countdown still pending.
 */
package com.zendetor.job.ui

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zendetor.job.base.BrowseListBean
import com.zendetor.job.base.RepositoryImpl
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.AnnouncementBean
import com.zendetor.job.bean.BannerBean
import com.zendetor.job.bean.CaptchaBean
import com.zendetor.job.bean.CategoryTemplateBean
import com.zendetor.job.bean.ChangePswBean
import com.zendetor.job.bean.CompaniesVipBean
import com.zendetor.job.bean.CheckSubscribeCompanyBean
import com.zendetor.job.bean.CompanyBean
import com.zendetor.job.bean.CompanyListBean
import com.zendetor.job.bean.CompanyVerificationBean
import com.zendetor.job.bean.CompanyVerificationStatusBean
import com.zendetor.job.bean.ConfigBean
import com.zendetor.job.bean.CountDownBean
import com.zendetor.job.bean.CustomerFieldBean
import com.zendetor.job.bean.DictBean
import com.zendetor.job.bean.DictCateBean
import com.zendetor.job.bean.ExistPhoneBean
import com.zendetor.job.bean.FaceAuthBean
import com.zendetor.job.bean.GreetPhraseBean
import com.zendetor.job.bean.HomeSubareaBean
import com.zendetor.job.bean.IMUserIdBean
import com.zendetor.job.bean.IconBean
import com.zendetor.job.bean.ImmediateJobBean
import com.zendetor.job.bean.InfoContactBean
import com.zendetor.job.bean.JobBean
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.bean.JobStatusBean
import com.zendetor.job.bean.PicVerifyBean
import com.zendetor.job.bean.RegisterBean
import com.zendetor.job.bean.ResumeBean
import com.zendetor.job.bean.ShieldCompanyBean
import com.zendetor.job.bean.ResumeFileBean
import com.zendetor.job.bean.InterviewBean
import com.zendetor.job.bean.CompanyRightsBean
import com.zendetor.job.bean.VipMealBean
import com.zendetor.job.bean.BuyCoinBean
import com.zendetor.job.bean.CompanyMoneyBean
import com.zendetor.job.bean.CompanyResumeBean
import com.zendetor.job.bean.GuideBean
import com.zendetor.job.bean.CompanyInfoBean
import com.zendetor.job.bean.ResumeScoreBean
import com.zendetor.job.bean.SearchCompanyBean
import com.zendetor.job.bean.ResumeDeliveryDeleteBean
import com.zendetor.job.bean.ResumeDeliveryBean
import com.zendetor.job.bean.ResumeLabelBean
import com.zendetor.job.bean.ResumeMissInfoBean
import com.zendetor.job.bean.ResumeRemarkBean
import com.zendetor.job.bean.SiteHostBean
import com.zendetor.job.bean.SiteVerificationBean
import com.zendetor.job.bean.SpecialBean
import com.zendetor.job.bean.StatisticsBean
import com.zendetor.job.bean.SubscribeCompanyBean
import com.zendetor.job.bean.SubscribePositionBean
import com.zendetor.job.bean.SwitchBean
import com.zendetor.job.bean.UploadImageBean
import com.zendetor.job.bean.UserInfoBean
import com.zendetor.job.bean.CheckShowBean
import com.zendetor.job.bean.DownloadResumeBean
import com.zendetor.job.bean.IMChatConvBean
import com.zendetor.job.bean.OrderBean
import com.zendetor.job.bean.PositionReleaseBean
import com.zendetor.job.bean.ResumeApplyBean
import com.zendetor.job.bean.ResumeContactBean
import com.zendetor.job.bean.ResumesBean
import com.zendetor.job.bean.VideoInterviewRoomBean
import com.zendetor.job.bean.chat.ChatMsgBean
import com.zendetor.job.bean.chat.ConvExistsBean
import com.zendetor.job.bean.chat.IMJDConversationBean
import com.zendetor.job.widget.popup.InterviewType
import com.zendetor.job.bean.request.ResumeRequest
import com.zendetor.job.bean.request.SubscribeCompanyRequest
import java.io.File
import okhttp3.MultipartBody

/**
 * The class is open, so subclasses can add screen-specific requests. As an AndroidViewModel it
 * outlives configuration changes of its owner, so every LiveData below keeps its last value. A
 * newly attached observer is handed that stored value at once rather than waiting for a fresh
 * request.
 */
open class MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * One repository is created per view model and is public, so callers and subclasses can reach
     * repository methods that have no wrapper here. Every wrapper below calls this same instance.
     */
    val repository = RepositoryImpl()

    /**
     * This class never sets this field itself. It only hands it to repository.getConfig, so what
     * it holds and when depend entirely on the repository.
     */
    val configLiveData = MutableLiveData<Resource<ConfigBean>>()
    /**
     * Receives adminKeFuTel's result as a single String rather than a bean.
     */
    val adminKeFuMobileBeanLiveData = MutableLiveData<Resource<String>>()
    /**
     * Filled through getPageConfig with the "job_list" key. The next two fields take
     * "company_list" and "resume_list", one field per key, so the three page configs never
     * overwrite one another.
     */
    val appPageConfigDataLiveData = MutableLiveData<Resource<String>>()
    val companyListPageConfigDataLiveData = MutableLiveData<Resource<String>>()
    val resumeListPageConfigDataLiveData = MutableLiveData<Resource<String>>()

    /**
     * Filled by captcha_visible as a Boolean, apart from the picture captcha and verification
     * ticket results below.
     */
    val captchaVisibleLiveData = MutableLiveData<Resource<Boolean>>()
    val picVerifyLiveData = MutableLiveData<Resource<PicVerifyBean>>()
    /**
     * captchaLiveData and captchaTencentLiveData both carry CaptchaBean but are separate fields. A
     * result from getCaptcha is never seen by observers of captchaTencent, and the reverse holds
     * too.
     */
    val captchaLiveData = MutableLiveData<Resource<CaptchaBean>>()
    val captchaTencentLiveData = MutableLiveData<Resource<CaptchaBean>>()
    /**
     * Filled by sendSmsCode, whose map sends codeType under the key "type". For example,
     * sendSmsCode(phone, captcha, 6, 2) sends phone, captcha, len=6 and type=2.
     */
    val smsCodeLiveData = MutableLiveData<Resource<Any>>()
    val verifySmsCodeLiveData = MutableLiveData<Resource<Any>>()
    /**
     * This is the only field this class sets directly: tick writes a new CountDownBean to it each
     * second with setValue. It is therefore not wrapped in Resource and has no loading or error
     * state.
     */
    val countDownLivaData = MutableLiveData<CountDownBean>()
    val existPhoneLiveData = MutableLiveData<Resource<ExistPhoneBean>>()
    val loginLiveData = MutableLiveData<Resource<UserInfoBean>>()
    /**
     * Private, so only this class hands it to the repository. Screens observe it through
     * childAccountLoginLiveData, which returns this same mutable object.
     */
    private val childAccountLoginData = MutableLiveData<Resource<UserInfoBean>>()
    val wechatLoginLiveData = MutableLiveData<Resource<UserInfoBean>>()
    val bindWechatByTokenLiveData = MutableLiveData<Resource<UserInfoBean>>()
    val registerLiveData = MutableLiveData<Resource<RegisterBean>>()
    val registerCompanyLiveData = MutableLiveData<Resource<RegisterBean>>()
    /**
     * Filled only by getUserInfo. loginLiveData, wechatLoginLiveData, bindWechatByTokenLiveData
     * and switchUserTypeLiveData also carry UserInfoBean, but each is a separate field.
     */
    val userInfoLiveData = MutableLiveData<Resource<UserInfoBean>>()
    val checkNameExistLiveData = MutableLiveData<Resource<Any>>()
    val changeUserNameLiveData = MutableLiveData<Resource<Int>>()
    val changeUserPhoneLiveData = MutableLiveData<Resource<String>>()
    val changePswLiveData = MutableLiveData<Resource<ChangePswBean>>()
    /**
     * Filled by resetPsw. It is kept apart from changePswLiveData even though both carry
     * ChangePswBean and both methods send the same phone, smscode and password keys.
     */
    val restPswLiveData = MutableLiveData<Resource<ChangePswBean>>()
    val resumeLiveData = MutableLiveData<Resource<ResumeBean>>()
    /**
     * Shared by both changeResume overloads and by updateResume, which copies its Map into a new
     * HashMap first. An observer here cannot tell which of the three calls produced a value.
     */
    val changeResumeLiveData = MutableLiveData<Resource<Any>>()
    /**
     * changeResumePhone and updateResumePhone each send a map with only "phone". They go to
     * different repository calls and report to this field and the next one respectively.
     */
    val changeResumePhoneLiveData = MutableLiveData<Resource<Any>>()
    val updateResumePhoneLiveData = MutableLiveData<Resource<Any>>()
    /**
     * Shared by addResumeWorks, addResumeEdu and addResumeExp. Adding a work entry and an
     * education entry both target this one field, so an observer cannot tell which kind of entry a
     * result belongs to.
     */
    val addResumeExpLiveData = MutableLiveData<Resource<Int>>()
    /**
     * Shared in the same way by changeResumeWorks, changeResumeEdu and changeResumeExp.
     */
    val changeResumeExpLiveData = MutableLiveData<Resource<Any>>()
    val customFieldListLiveData = MutableLiveData<Resource<List<CustomerFieldBean>>>()
    val updateCustomFieldLiveData = MutableLiveData<Resource<Any>>()
    val dictBeanLiveData = MutableLiveData<Resource<DictBean>>()
    val categoryTemplateLiveData = MutableLiveData<Resource<List<CategoryTemplateBean>>>()
    /**
     * Target of uploadImage for both images and videos. The isVideo flag passed to the repository
     * is the only thing that tells the two kinds apart.
     */
    val uploadImageLiveData = MutableLiveData<Resource<UploadImageBean>>()
    val myCompanyLiveData = MutableLiveData<Resource<CompanyBean>>()
    val changeCompanyInfoLiveData = MutableLiveData<Resource<Any>>()
    val changeCompanyLicenceLiveData = MutableLiveData<Resource<Any>>()

    /**
     * Filled through getPageConfig with the "job_detail" key, separate from the list page configs
     * above.
     */
    val jobDetailPageConfigDataLiveData = MutableLiveData<Resource<String>>()
    val jobDetailLiveData = MutableLiveData<Resource<JobDetailBean>>()
    val jobDetailInterestLiveData = MutableLiveData<Resource<JobDetailInterestBean>>()
    /**
     * Filled by getJobStatus, which joins its id list with commas before the call. For example,
     * listOf(12, 34, 56) is sent as the single string "12,34,56".
     */
    val jobStatusLiveData = MutableLiveData<Resource<List<JobStatusBean>>>()
    val starJobLiveData = MutableLiveData<Resource<Any>>()
    /**
     * unStarJob reports a ResumeDeliveryDeleteBean here, the same type unblockCompanyLiveData
     * uses. starJob's result above is untyped Any.
     */
    val unStarJobLiveData = MutableLiveData<Resource<ResumeDeliveryDeleteBean>>()
    val infoContactLiveData = MutableLiveData<Resource<InfoContactBean>>()
    val bannerLiveData = MutableLiveData<Resource<BannerBean>>()
    /**
     * The annotation makes Java callers see the getter as getIMUserIdLiveData instead of the
     * default getImUserIdLiveData.
     */
    @get:JvmName("getIMUserIdLiveData")
    val imUserIdLiveData = MutableLiveData<Resource<IMUserIdBean>>()
    /**
     * Private. createByInfo hands it to the repository, and createByInfoLiveData returns it to
     * observers.
     */
    private val createByInfoData = MutableLiveData<Resource<IMJDConversationBean>>()
    private val isOnLineData = MutableLiveData<Resource<Any>>()
    val applyJobRefreshResumeCheckLiveData = MutableLiveData<Resource<Any>>()
    val applyJobIsBanLiveData = MutableLiveData<Resource<ResumeRemarkBean>>()
    val resumeMissInfoLiveData = MutableLiveData<Resource<ResumeMissInfoBean>>()
    val applyJobLiveData = MutableLiveData<Resource<Any>>()
    val companyVerificationStatusLiveData = MutableLiveData<Resource<CompanyVerificationStatusBean>>()
    val siteVerificationLiveData = MutableLiveData<Resource<List<SiteVerificationBean>>>()
    /**
     * Shared by companyAuthenticationCenter and companyAuthenticationCenterResume, so a general
     * check and a resume check land in the same field.
     */
    val companyAuthenticationCenterLiveData = MutableLiveData<Resource<Any>>()
    val refreshJobLiveData = MutableLiveData<Resource<Any>>()
    /**
     * Shared by topJob and preTopJob. Both build the same id, days and top_type map, so an
     * observer cannot tell which of the two calls a result came from.
     */
    val topJobLiveData = MutableLiveData<Resource<String>>()
    val autoRefreshJobLiveData = MutableLiveData<Resource<Any>>()
    val reportLiveData = MutableLiveData<Resource<Any>>()

    /**
     * Filled through getPageConfig with the "home" key.
     */
    val homePageConfigDataLiveData = MutableLiveData<Resource<String>>()
    val switchLiveData = MutableLiveData<Resource<SwitchBean>>()
    val statisticsLiveData = MutableLiveData<Resource<StatisticsBean>>()
    val announcementLiveData = MutableLiveData<Resource<AnnouncementBean>>()
    /**
     * Holds a single AnnouncementBean.Items from getAnnouncementDetail, while announcementLiveData
     * above holds a whole page from getAnnouncement.
     */
    val announcementDetailLiveData = MutableLiveData<Resource<AnnouncementBean.Items>>()
    val specialLiveData = MutableLiveData<Resource<SpecialBean>>()
    val companiesVipLiveData = MutableLiveData<Resource<CompaniesVipBean>>()
    /**
     * homeSubareaLiveData and companySubareaListLiveData both hold List<HomeSubareaBean> but are
     * filled by different repository calls.
     */
    val homeSubareaLiveData = MutableLiveData<Resource<List<HomeSubareaBean>>>()
    val iconLiveData = MutableLiveData<Resource<List<IconBean>>>()
    val immediateJobLiveData = MutableLiveData<Resource<ImmediateJobBean>>()
    val latestJobLiveData = MutableLiveData<Resource<JobBean>>()
    /**
     * Shared by getNearByJob and getJob. Both put JobBean pages here, so a screen that uses both
     * must track which one it called last.
     */
    val jobLiveData = MutableLiveData<Resource<JobBean>>()
    /**
     * Holds ids as List<Int> from getCustomSubarea. setCustomSubarea sends ids back as one String
     * under "ids", so callers convert between the two forms.
     */
    val customSubareaLiveData = MutableLiveData<Resource<List<Int>>>()
    val setCustomSubareaLiveData = MutableLiveData<Resource<Any>>()
    val interestJobLiveData = MutableLiveData<Resource<JobBean>>()
    val dictCateLiveData = MutableLiveData<Resource<List<DictCateBean>>>()
    val siteHostLiveData = MutableLiveData<Resource<SiteHostBean>>()

    /**
     * Bound to the main looper, so every delayed tick runs on the main thread, where
     * LiveData.setValue is allowed. Only tick posts to this handler, which is why countDown and
     * onCleared can clear its whole queue with a null token.
     */
    private val countDownHandler = Handler(Looper.getMainLooper())

    /**
     * Like most methods here, it returns whatever repository.getConfig returns; callers read the
     * outcome from configLiveData.
     */
    fun getConfig() = repository.getConfig(configLiveData)

    /**
     * 专属客服电话
     */
    fun adminKeFuTel() = repository.adminKeFuTel(adminKeFuMobileBeanLiveData)

    /**
     * The string key selects which page config the repository fetches. getCompanyListPageData,
     * getResumeListPageData, getJobDetailPageData, getHomePageData and getCompanyDetailPageData
     * follow the same pattern with their own keys and fields.
     */
    fun getJobListPageData() = repository.getPageConfig("job_list", appPageConfigDataLiveData)

    fun getCompanyListPageData() = repository.getPageConfig("company_list", companyListPageConfigDataLiveData)

    fun getResumeListPageData() = repository.getPageConfig("resume_list", resumeListPageConfigDataLiveData)

    /**
     * 每日登录记录
     */
    fun loginLog() = repository.loginLog()

    /**
     * 是否需要验证码
     */
    fun captcha_visible() = repository.captchaVisible(captchaVisibleLiveData)

    /**
     * 图形验证码
     */
    fun getPicVerify(len: Int) = repository.getPicVerify(len, picVerifyLiveData)

    /**
     * 校验图形验证码，通过后得到发送短信用的验证凭证
     */
    fun getCaptcha(input: String?, code: String?) = repository.getCaptcha(input, code, captchaLiveData)

    /**
     * 智能验证 ticket 换取验证凭证
     */
    fun captchaTencent(params: HashMap<String, Any?>) = repository.captchaTencent(params, captchaTencentLiveData)

    /**
     * 发送短信验证码，codeType 为短信用途
     */
    fun sendSmsCode(phone: String?, captcha: String?, len: Int, codeType: Int) = repository.sendSmsCode(
        hashMapOf<String, Any?>("phone" to phone, "captcha" to captcha, "len" to len, "type" to codeType), smsCodeLiveData
    )

    /**
     * Sends the code under "smscode", the key that register, changePsw, resetPsw, logOff and the
     * other code-bearing calls also use. Its result goes to verifySmsCodeLiveData, apart from
     * smsCodeLiveData.
     */
    fun verifySmsCode(phone: String?, smsCode: String?) =
        repository.verifySmsCode(hashMapOf<String, Any?>("phone" to phone, "smscode" to smsCode), verifySmsCodeLiveData)

    /**
     * 短信倒计时，每秒发出剩余秒数
     */
    fun countDown(seconds: Int) {
        // Drops any chain still pending from an earlier call. Without this, restarting the
        // countdown would leave two chains ticking at once and emitting interleaved values.
        countDownHandler.removeCallbacksAndMessages(null)
        // The first value is set synchronously with setValue, so countDown itself must be called
        // on the main thread or LiveData throws.
        tick(seconds)
    }

    /**
     * Each tick emits and then schedules the next one a second later with one less. countDown(3)
     * emits 3, 2, 1 and then 0 with the finished flag true: four values over about three seconds.
     */
    private fun tick(left: Int) {
        // The second argument is true once left is zero or below. So countDown(0), or a negative
        // start, emits a single finished value and schedules nothing.
        countDownLivaData.value = CountDownBean(left, left <= 0)
        if (left > 0) {
            // The posted lambda captures this view model, which is why onCleared must remove
            // pending callbacks.
            countDownHandler.postDelayed({ tick(left - 1) }, 1000)
        }
    }

    /**
     * 手机号是否已注册，未注册为 404
     */
    fun existPhone(phone: String?) = repository.existPhone(phone, existPhoneLiveData)

    /**
     * 登录：phone + smscode（+ captcha）或 phone + password
     */
    fun login(params: HashMap<String, Any?>) = repository.login(params, loginLiveData)

    /**
     * 子账号登录
     */
    fun childAccountLogin(params: HashMap<String, Any?>, mainAccountId: String?) =
        repository.childAccountLogin(params, mainAccountId, childAccountLoginData)

    /**
     * Returns the private MutableLiveData itself, not a read-only LiveData, so callers holding it
     * can also change its value.
     */
    fun childAccountLoginLiveData() = childAccountLoginData

    /**
     * 微信登录，微信未绑定账号为 404
     */
    fun wechatLogin(unionid: String?, openid: String?) =
        repository.wechatLogin(hashMapOf<String, Any?>("unionid" to unionid, "openid" to openid), wechatLoginLiveData)

    /**
     * 当前账号绑定微信
     */
    fun bindWechatByToken(unionid: String?, openid: String?, headimgurl: String?) = repository.bindWechatByToken(
        hashMapOf<String, Any?>("unionid" to unionid, "openid" to openid, "headimgurl" to headimgurl), bindWechatByTokenLiveData
    )

    /**
     * 注册个人账号
     */
    fun register(username: String?, phone: String?, smsCode: String?, type: Int) = repository.register(
        hashMapOf<String, Any?>("username" to username, "phone" to phone, "smscode" to smsCode, "type" to type), registerLiveData
    )

    /**
     * 注册企业账号
     */
    fun registerCompany(username: String?, companyName: String?, phone: String?, smsCode: String?) =
        repository.registerCompany(
            hashMapOf<String, Any?>("username" to username, "company_name" to companyName, "phone" to phone, "smscode" to smsCode),
            registerCompanyLiveData
        )

    fun getUserInfo() = repository.getUserInfo(userInfoLiveData)

    /**
     * 用户名是否已被使用，可用时 data 为空
     */
    fun checkNameExist(username: String?) = repository.checkNameExist(username, checkNameExistLiveData)

    /**
     * Sends phone, smscode and the new username in one map. The Int result goes to
     * changeUserNameLiveData, apart from the other account fields.
     */
    fun changeUserName(phone: String?, smsCode: String?, username: String?) = repository.changeUserName(
        hashMapOf<String, Any?>("phone" to phone, "smscode" to smsCode, "username" to username), changeUserNameLiveData
    )

    /**
     * 修改或绑定手机号，syncResume 同步修改简历中的手机号
     */
    fun changeUserPhone(phone: String?, syncResume: Boolean, smsCode: String?) = repository.changeUserPhone(
        hashMapOf<String, Any?>("phone" to phone, "sync_resume" to syncResume, "smscode" to smsCode), changeUserPhoneLiveData
    )

    /**
     * changePsw and resetPsw build identical maps with phone, smscode and password. They differ
     * only in the repository call and the target field.
     */
    fun changePsw(phone: String?, smsCode: String?, password: String?) = repository.changePsw(
        hashMapOf<String, Any?>("phone" to phone, "smscode" to smsCode, "password" to password), changePswLiveData
    )

    /**
     * 找回密码
     */
    fun resetPsw(phone: String?, smsCode: String?, password: String?) = repository.resetPsw(
        hashMapOf<String, Any?>("phone" to phone, "smscode" to smsCode, "password" to password), restPswLiveData
    )

    /**
     * Takes no id and fills resumeLiveData. getResumeDetail further down fills
     * resumeDetailLiveData with the same ResumeBean type, so the two never overwrite each other.
     */
    fun getResume() = repository.getResume(resumeLiveData)

    /**
     * There are two overloads, one taking a raw map and one taking a ResumeRequest, and both
     * report to changeResumeLiveData.
     */
    fun changeResume(params: HashMap<String, Any?>) = repository.changeResume(params, changeResumeLiveData)

    fun changeResume(request: ResumeRequest) = repository.changeResume(request, changeResumeLiveData)

    /**
     * 修改账号手机号（简历手机号页面）
     */
    fun changeResumePhone(phone: String?) =
        repository.changeResumePhone(hashMapOf<String, Any?>("phone" to phone), changeResumePhoneLiveData)

    /**
     * 同步修改简历中的手机号
     */
    fun updateResumePhone(phone: String?) =
        repository.updateResumePhone(hashMapOf<String, Any?>("phone" to phone), updateResumePhoneLiveData)

    /**
     * The five arguments become the keys company, job, join_at, leave_at and content. A null
     * argument stays in the map as a null value, because hashMapOf keeps null values instead of
     * dropping the key.
     */
    fun addResumeWorks(company: String?, job: String?, joinAt: String?, leaveAt: String?, content: String?) =
        repository.addResumeWorks(
            hashMapOf<String, Any?>("company" to company, "job" to job, "join_at" to joinAt, "leave_at" to leaveAt, "content" to content),
            addResumeExpLiveData
        )

    /**
     * Uses the same keys as addResumeWorks plus the entry's Int id, and reports to the shared
     * changeResumeExpLiveData.
     */
    fun changeResumeWorks(id: Int, company: String?, job: String?, joinAt: String?, leaveAt: String?, content: String?) =
        repository.changeResumeWorks(
            hashMapOf<String, Any?>(
                "id" to id, "company" to company, "job" to job, "join_at" to joinAt, "leave_at" to leaveAt,
                "content" to content
            ), changeResumeExpLiveData
        )

    /**
     * Sends school, education, major, join_at and leave_at, and reports to the shared
     * addResumeExpLiveData, the same field work entries use.
     */
    fun addResumeEdu(school: String?, education: String?, major: String?, joinAt: String?, leaveAt: String?) =
        repository.addResumeEdu(
            hashMapOf<String, Any?>(
                "school" to school, "education" to education, "major" to major, "join_at" to joinAt,
                "leave_at" to leaveAt
            ), addResumeExpLiveData
        )

    /**
     * Uses the education keys plus id, and reports to the shared changeResumeExpLiveData, the same
     * field changeResumeWorks uses.
     */
    fun changeResumeEdu(id: Int, school: String?, education: String?, major: String?, joinAt: String?, leaveAt: String?) =
        repository.changeResumeEdu(
            hashMapOf<String, Any?>(
                "id" to id, "school" to school, "education" to education, "major" to major, "join_at" to joinAt,
                "leave_at" to leaveAt
            ), changeResumeExpLiveData
        )

    /**
     * 简历自定义项
     */
    fun getCustomerFieldList() = repository.getCustomerFieldList(customFieldListLiveData)

    /**
     * The caller's map is passed through as it is; unlike updateResume, no copy is made here.
     */
    fun updateCustomField(params: HashMap<String, Any?>) = repository.updateCustomField(params, updateCustomFieldLiveData)

    /**
     * 数据字典
     */
    fun getDict() = repository.getDict(dictBeanLiveData)

    /**
     * 职位分类的职位描述模板
     */
    fun getCategoryTemplate(categoryId: String?) = repository.getCategoryTemplate(categoryId, categoryTemplateLiveData)

    /**
     * isVideo selects the upload kind. Both kinds share uploadImageLiveData, so results can only
     * be told apart by the order of the calls.
     */
    fun uploadImage(isVideo: Boolean, file: File) = repository.uploadImage(isVideo, file, uploadImageLiveData)

    fun getMyCompany() = repository.getMyCompany(myCompanyLiveData)

    /**
     * Forwards a free-form map. getMyCompany is the read counterpart that fills myCompanyLiveData.
     */
    fun changeCompanyInfo(params: HashMap<String, Any?>) = repository.changeCompanyInfo(params, changeCompanyInfoLiveData)

    /**
     * 提交营业执照
     */
    fun changeCompanyLicence(ids: String?) =
        repository.changeCompanyLicence(hashMapOf<String, Any?>("ids" to ids), changeCompanyLicenceLiveData)

    /**
     * Filled through getPageConfig with the "job_detail" key.
     */
    fun getJobDetailPageData() = repository.getPageConfig("job_detail", jobDetailPageConfigDataLiveData)

    fun getJobDetail(id: Int) = repository.getJobDetail(id, jobDetailLiveData)

    /**
     * 相似职位（同一职位分类）
     */
    fun getJobDetailInterest(id: Int) = repository.getJobDetailInterest(id, jobDetailInterestLiveData)

    /**
     * 当前求职者对这些职位是否已投递、已收藏
     */
    fun getJobStatus(ids: List<Int>) = repository.getJobStatus(ids.joinToString(","), jobStatusLiveData)

    /**
     * starJob and unStarJob each send only {"id"}. Their results go to separate fields of
     * different types.
     */
    fun starJob(id: Int) = repository.starJob(hashMapOf<String, Any?>("id" to id), starJobLiveData)

    fun unStarJob(id: Int) = repository.unStarJob(hashMapOf<String, Any?>("id" to id), unStarJobLiveData)

    /**
     * 职位联系电话，或隐私号
     */
    fun getInfoContact(id: Int) = repository.getInfoContact(id, infoContactLiveData)

    /**
     * Both ids travel as nullable Strings here, unlike getJobDetail and getJobDetailInterest,
     * which take an Int id.
     */
    fun getIMUserId(userId: String?, jobId: String?) = repository.getIMUserId(userId, jobId, imUserIdLiveData)

    /**
     * 按职位创建节点 IM 会话
     */
    fun createByInfo(params: HashMap<String, Any>, pay: Boolean) = repository.createByInfo(params, pay, createByInfoData)

    /**
     * Returns the private createByInfoData object itself for observing.
     */
    fun createByInfoLiveData() = createByInfoData

    fun isOnLineLiveData() = isOnLineData

    /**
     * 投递前刷新并检查简历，简历关闭时失败
     */
    fun applyJobRefreshResumeCheck() = repository.applyJobRefreshResumeCheck(applyJobRefreshResumeCheckLiveData)

    /**
     * 简历是否被禁止投递，审核未通过为 1100
     */
    fun applyJobIsBan(jobId: Int) = repository.applyJobIsBan(jobId, applyJobIsBanLiveData)

    /**
     * 投递这个职位前简历缺少的信息
     */
    fun getResumeMissInfo(jobId: Int) = repository.getResumeMissInfo(jobId, resumeMissInfoLiveData)

    /**
     * 投递简历
     */
    fun applyJob(jobId: Int, pay: Boolean) =
        repository.applyJob(hashMapOf<String, Any?>("info_id" to jobId, "pay" to pay), applyJobLiveData)

    /**
     * 企业平台核验状态，companyUserId 为企业账号的用户 id
     */
    fun companyVerificationStatus(companyUserId: String?) =
        repository.companyVerificationStatus(companyUserId, companyVerificationStatusLiveData)

    /**
     * 平台核验项的说明
     */
    fun getSiteVerification() = repository.getSiteVerification(siteVerificationLiveData)

    /**
     * 企业操作前的认证检查，type 为操作
     */
    fun companyAuthenticationCenter(type: String? = null) =
        repository.companyAuthenticationCenter(hashMapOf<String, Any?>("type" to type), companyAuthenticationCenterLiveData)

    /**
     * Sends only {"id"} for a job. refreshResume further down sends the same shape to a different
     * call and field.
     */
    fun refreshJob(id: Int) = repository.refreshJob(hashMapOf<String, Any?>("id" to id), refreshJobLiveData)

    /**
     * All three arguments are Strings and go under id, days and top_type. preTopJob builds the
     * identical map and reports to the same topJobLiveData.
     */
    fun topJob(id: String?, days: String?, topType: String?) = repository.topJob(
        hashMapOf<String, Any?>("id" to id, "days" to days, "top_type" to topType), topJobLiveData
    )

    /**
     * 未审核职位的置顶，审核通过后生效
     */
    fun preTopJob(id: String?, days: String?, topType: String?) = repository.preTopJob(
        hashMapOf<String, Any?>("id" to id, "days" to days, "top_type" to topType), topJobLiveData
    )

    /**
     * 自动刷新周期
     */
    fun autoRefreshJob(id: Int, refreshCron: Int) =
        repository.autoRefreshJob(hashMapOf<String, Any?>("id" to id, "refresh_cron" to refreshCron), autoRefreshJobLiveData)

    /**
     * Seven fields go into one map. The job's id goes under info_id, the same key applyJob and
     * createInterview use for a job.
     */
    fun report(
        jobId: Int, companyId: Int, userId: Int, reason: String?, content: String?, name: String?, phone: String?
    ) = repository.report(
        hashMapOf<String, Any?>(
            "info_id" to jobId, "company_id" to companyId, "user_id" to userId, "reason" to reason,
            "content" to content, "name" to name, "phone" to phone
        ), reportLiveData
    )

    /**
     * Filled through getPageConfig with the "home" key.
     */
    fun getHomePageData() = repository.getPageConfig("home", homePageConfigDataLiveData)

    fun getSwitch() = repository.getSwitch(switchLiveData)

    /**
     * 广告位，position 可为多个，逗号分隔
     */
    fun getBanner(position: String?) = repository.getBanner(position, bannerLiveData)

    fun getStatistics() = repository.getStatistics(statisticsLiveData)

    /**
     * page and size are forwarded unchanged. This class does no range checking on them here or on
     * any other paged request.
     */
    fun getAnnouncement(page: Int, size: Int) = repository.getAnnouncement(page, size, announcementLiveData)

    fun getAnnouncementDetail(id: Int) = repository.getAnnouncementDetail(id, announcementDetailLiveData)

    /**
     * type is forwarded as a plain Int with page and size, and no validation happens in this
     * class.
     */
    fun getSpecial(page: Int, size: Int, type: Int) = repository.getSpecial(page, size, type, specialLiveData)

    fun getCompaniesVipList(page: Int, size: Int) = repository.getCompaniesVipList(page, size, companiesVipLiveData)

    /**
     * localSubareaIds is already a String, so any joining must happen in the caller. This differs
     * from getJobStatus, which joins its Int list itself.
     */
    fun getHomeSubarea(userId: String?, localSubareaIds: String?) =
        repository.getHomeSubarea(userId, localSubareaIds, homeSubareaLiveData)

    fun getIcon() = repository.getIcon(iconLiveData)

    fun getImmediateJob(page: Int, size: Int) = repository.getImmediateJob(page, size, immediateJobLiveData)

    fun getLatestJob(page: Int, size: Int) = repository.getLatestJob(page, size, latestJobLiveData)

    /**
     * lat, lng and subareaIds travel as Strings. The result shares jobLiveData with getJob.
     */
    fun getNearByJob(page: Int, size: Int, lat: String?, lng: String?, subareaIds: String?) =
        repository.getNearByJob(page, size, lat, lng, subareaIds, jobLiveData)

    fun getCustomSubarea() = repository.getCustomSubarea(customSubareaLiveData)

    /**
     * Sends one "ids" String. getCustomSubarea returns List<Int>, so callers convert between the
     * two forms.
     */
    fun setCustomSubarea(ids: String?) =
        repository.setCustomSubarea(hashMapOf<String, Any?>("ids" to ids), setCustomSubareaLiveData)

    /**
     * subareaIds and userId are forwarded as nullable Strings, and the result goes to
     * interestJobLiveData rather than the shared jobLiveData.
     */
    fun getInterestJob(page: Int, size: Int, subareaIds: String?, userId: String?) =
        repository.getInterestJob(page, size, subareaIds, userId, interestJobLiveData)

    fun getDictCate() = repository.getDictCate(dictCateLiveData)

    fun getSiteHost() = repository.getSiteHost(siteHostLiveData)

    /**
     * Forwards twenty-two filters positionally to the repository, plus jobLiveData. Most are
     * String?, so swapping two of them still compiles; any change must keep this list and the
     * repository's parameter order aligned.
     */
    fun getJob(
        page: Int, size: Int, siteId: String?, areaId: String?, tradeAreaId: String?, lat: String?, lng: String?,
        distance: Int, subarea: String?, category: String?, salaryLow: String?, salaryHigh: String?,
        salaryFace: String?, welfare: String?, workExp: String?, edu: String?, companyLabel: String?,
        keyword: String?, workType: String?, freshGraduate: Int, salaryModel: String?, subRegion: String?
    ) = repository.getJob(
        page, size, siteId, areaId, tradeAreaId, lat, lng, distance, subarea, category, salaryLow, salaryHigh,
        salaryFace, welfare, workExp, edu, companyLabel, keyword, workType, freshGraduate, salaryModel, subRegion,
        jobLiveData
    )

    /**
     * These company fields are declared after the methods above. Kotlin still initializes every
     * property when the view model is constructed, in declaration order, so they exist before any
     * method runs.
     */
    val companyListLiveData = MutableLiveData<Resource<CompanyListBean>>()
    val companySubareaListLiveData = MutableLiveData<Resource<List<HomeSubareaBean>>>()
    val companyDetailPageConfigDataLiveData = MutableLiveData<Resource<String>>()
    val companyDetailLiveData = MutableLiveData<Resource<CompanyBean>>()
    val companyJobLiveData = MutableLiveData<Resource<JobBean>>()
    /**
     * checkSubscribeCompany and subscribeCompany report to separate fields, so a subscribe result
     * never replaces the check result.
     */
    val checkSubscribeCompanyLiveData = MutableLiveData<Resource<CheckSubscribeCompanyBean>>()
    val subscribeCompanyResultLiveData = MutableLiveData<Resource<Any>>()
    val subscribePositionLiveData = MutableLiveData<Resource<List<SubscribePositionBean>>>()
    val subscribeCompanyLiveData = MutableLiveData<Resource<SubscribeCompanyBean>>()

    /**
     * Forwards positionally like getJob. Six of the eight filters are String?, so swapped
     * arguments compile without error.
     */
    fun getCompanyList(
        page: Int, size: Int, siteId: String?, areaId: String?, subareaCode: String?, welfareCode: String?,
        keyWord: String?, subRegion: String?
    ) = repository.getCompanyList(
        page, size, siteId, areaId, subareaCode, welfareCode, keyWord, subRegion, companyListLiveData
    )

    fun getCompanySubareaList() = repository.getCompanySubareaList(companySubareaListLiveData)

    /**
     * Filled through getPageConfig with the "company_detail" key.
     */
    fun getCompanyDetailPageData() = repository.getPageConfig("company_detail", companyDetailPageConfigDataLiveData)

    fun getCompanyDetail(id: Int) = repository.getCompanyDetail(id, companyDetailLiveData)

    fun getCompanyJob(companyId: Int) = repository.getCompanyJob(companyId, companyJobLiveData)

    fun checkSubscribeCompany(companyId: Int) = repository.checkSubscribeCompany(companyId, checkSubscribeCompanyLiveData)

    /**
     * Takes a typed SubscribeCompanyRequest instead of a map, and reports to
     * subscribeCompanyResultLiveData rather than subscribeCompanyLiveData.
     */
    fun subscribeCompany(request: SubscribeCompanyRequest) =
        repository.subscribeCompany(request, subscribeCompanyResultLiveData)

    fun getSubscribePosition() = repository.getSubscribePosition(subscribePositionLiveData)

    /**
     * Paged list of subscriptions. This is distinct from the single subscribe action above, which
     * writes to another field.
     */
    fun getSubscribeCompany(page: Int, size: Int) = repository.getSubscribeCompany(page, size, subscribeCompanyLiveData)

    val wechatUnBindLiveData = MutableLiveData<Resource<Any>>()
    val changeWechatNumLiveData = MutableLiveData<Resource<String>>()
    val logOffLiveData = MutableLiveData<Resource<Any>>()
    val realNameAuthLiveData = MutableLiveData<Resource<Any>>()
    /**
     * Private. faceAuth hands it to the repository, and faceAuthLiveData returns it.
     */
    private val faceAuthData = MutableLiveData<Resource<FaceAuthBean>>()
    /**
     * Private. getFaceDetectInfo hands it to the repository, and faceDetectInfoLiveData returns
     * it.
     */
    private val faceDetectInfoData = MutableLiveData<Resource<String>>()
    val resumeLabelLiveData = MutableLiveData<Resource<ResumeLabelBean>>()
    val saveResumeLabelLiveData = MutableLiveData<Resource<Any>>()
    val editResumeLabelLiveData = MutableLiveData<Resource<Any>>()
    val deleteResumeLabelLiveData = MutableLiveData<Resource<Any>>()
    val companyVerificationLiveData = MutableLiveData<Resource<CompanyVerificationBean>>()
    /**
     * Greet phrases and auto replies use the same GreetPhraseBean type and the same repository
     * calls, told apart only by the "greet" or "auto_reply" kind string. Each kind still has its
     * own three fields.
     */
    val greetPhraseListLiveData = MutableLiveData<Resource<List<GreetPhraseBean>>>()
    val addGreetPhraseLiveData = MutableLiveData<Resource<Any>>()
    val updateGreetPhraseLiveData = MutableLiveData<Resource<Any>>()
    val autoReplyListLiveData = MutableLiveData<Resource<List<GreetPhraseBean>>>()
    val addAutoReplyLiveData = MutableLiveData<Resource<Any>>()
    val updateAutoReplyLiveData = MutableLiveData<Resource<Any>>()
    val feedbackLiveData = MutableLiveData<Resource<Any>>()

    /**
     * 修改简历的部分字段，如隐私状态
     */
    fun updateResume(params: Map<String, Any?>) = repository.changeResume(HashMap(params), changeResumeLiveData)

    /**
     * Takes no arguments, so the repository decides which account is unbound.
     */
    fun wechatUnBind() = repository.wechatUnBind(wechatUnBindLiveData)

    /**
     * 修改微信号，子账号带 child_user_id
     */
    fun changeWechatNum(params: HashMap<String, Any?>) = repository.changeWechatNum(params, changeWechatNumLiveData)

    /**
     * 注销账号
     */
    fun logOff(reason: String?, phone: String?, smsCode: String?) = repository.logOff(
        hashMapOf<String, Any?>("reason" to reason, "phone" to phone, "smscode" to smsCode), logOffLiveData
    )

    /**
     * 实名认证：姓名、身份证号与短信验证码
     */
    fun realNameAuth(name: String?, idCard: String?, smsCode: String?) = repository.realNameAuth(
        hashMapOf<String, Any?>("name" to name, "id_card" to idCard, "smscode" to smsCode), realNameAuthLiveData
    )

    /**
     * 人脸核身：realName、idNum、redirectUrl
     */
    fun faceAuth(params: MutableMap<String, Any>) = repository.faceAuth(HashMap(params), faceAuthData)

    /**
     * Returns the private faceAuthData object itself.
     */
    fun faceAuthLiveData() = faceAuthData

    /**
     * 人脸核身结果：bizToken、logId，通过时为 "ok"
     */
    fun getFaceDetectInfo(params: MutableMap<String, Any>) = repository.getFaceDetectInfo(HashMap(params), faceDetectInfoData)

    /**
     * Returns the private faceDetectInfoData object itself.
     */
    fun faceDetectInfoLiveData() = faceDetectInfoData

    fun getResumeLabel(page: Int, size: Int) = repository.getResumeLabel(page, size, resumeLabelLiveData)

    /**
     * The color is sent under "icon_color", not "color".
     */
    fun saveResumeLabel(name: String?, color: String?) = repository.saveResumeLabel(
        hashMapOf<String, Any?>("name" to name, "icon_color" to color), saveResumeLabelLiveData
    )

    /**
     * Sends sort together with id, name and icon_color; saveResumeLabel sends no sort.
     */
    fun editResumeLabel(id: Int, name: String?, color: String?, sort: Int) = repository.editResumeLabel(
        hashMapOf<String, Any?>("id" to id, "name" to name, "icon_color" to color, "sort" to sort), editResumeLabelLiveData
    )

    fun deleteResumeLabel(id: Int) =
        repository.deleteResumeLabel(hashMapOf<String, Any?>("id" to id), deleteResumeLabelLiveData)

    /**
     * 企业资质核验申请，companyUserId 为企业账号的用户 id
     */
    fun companyVerification(companyUserId: String?) =
        repository.companyVerification(hashMapOf<String, Any?>("user_id" to companyUserId), companyVerificationLiveData)

    /**
     * The "greet" kind string selects the list. getAutoReplyList below is the same repository call
     * with "auto_reply".
     */
    fun getGreetPhraseList() = repository.getPhraseList("greet", greetPhraseListLiveData)

    /**
     * Builds a map with only "content" and tags the request with the "greet" kind.
     */
    fun addGreetPhrase(content: String?) =
        repository.addPhrase("greet", hashMapOf<String, Any?>("content" to content), addGreetPhraseLiveData)

    /**
     * Copies params into a new map and then puts id, so the caller's map is left unchanged and id
     * overrides any "id" already present. For example, params {"content" to "Hi"} with id "7"
     * sends {"content"="Hi", "id"="7"}.
     */
    fun updateGreetPhrase(id: String?, params: MutableMap<String, Any>) =
        repository.updatePhrase("greet", HashMap<String, Any?>(params).apply { put("id", id) }, updateGreetPhraseLiveData)

    fun getAutoReplyList() = repository.getPhraseList("auto_reply", autoReplyListLiveData)

    /**
     * The same addPhrase call as addGreetPhrase, but with the "auto_reply" kind and its own result
     * field.
     */
    fun addAutoReply(content: String?) =
        repository.addPhrase("auto_reply", hashMapOf<String, Any?>("content" to content), addAutoReplyLiveData)

    /**
     * Unlike updateGreetPhrase, this builds its map only from id and content, so no other fields
     * can be sent.
     */
    fun updateAutoReply(id: String?, content: String?) = repository.updatePhrase(
        "auto_reply", hashMapOf<String, Any?>("id" to id, "content" to content), updateAutoReplyLiveData
    )

    /**
     * 意见反馈
     */
    fun feedback(content: String?, contact: String?) = repository.feedback(
        hashMapOf<String, Any?>("content" to content, "contact" to contact), feedbackLiveData
    )

    val shieldCompanyLiveData = MutableLiveData<Resource<ShieldCompanyBean>>()
    /**
     * Carries ResumeDeliveryDeleteBean, the same type unStarJobLiveData uses, while
     * blockCompanyLiveData below is untyped.
     */
    val unblockCompanyLiveData = MutableLiveData<Resource<ResumeDeliveryDeleteBean>>()
    val blockCompanyLiveData = MutableLiveData<Resource<Any>>()
    val searchCompanyLiveData = MutableLiveData<Resource<SearchCompanyBean>>()
    val staringJobsLiveData = MutableLiveData<Resource<ResumeDeliveryBean>>()
    val deleteResumeExpLiveData = MutableLiveData<Resource<Any>>()

    /**
     * 屏蔽的企业
     */
    fun getShieldCompany() = repository.getShieldCompany(shieldCompanyLiveData)

    /**
     * Both block and unblock send the company id under "company_id". They report to different
     * fields of different types.
     */
    fun unblockCompany(companyId: Int) =
        repository.unblockCompany(hashMapOf<String, Any?>("company_id" to companyId), unblockCompanyLiveData)

    fun blockCompany(companyId: Int) =
        repository.blockCompany(hashMapOf<String, Any?>("company_id" to companyId), blockCompanyLiveData)

    /**
     * 按名称搜索企业，关键字为空时全部
     */
    fun searchCompany(keyword: String?) = repository.searchCompany(keyword, searchCompanyLiveData)

    /**
     * 收藏的职位
     */
    fun getStaringJobs(page: Int, size: Int) = repository.getStaringJobs(page, size, staringJobsLiveData)

    /**
     * 简历经历，type 为 work、edu、project、train
     */
    fun addResumeExp(type: String, params: HashMap<String, Any?>) = repository.addResumeExp(type, params, addResumeExpLiveData)

    /**
     * type is passed as its own argument beside the map, as in addResumeExp and deleteResumeExp.
     */
    fun changeResumeExp(type: String, params: HashMap<String, Any?>) =
        repository.changeResumeExp(type, params, changeResumeExpLiveData)

    /**
     * Builds {"id"} itself and reports to deleteResumeExpLiveData, separate from the add and
     * change fields.
     */
    fun deleteResumeExp(type: String, id: Int) =
        repository.deleteResumeExp(type, hashMapOf<String, Any?>("id" to id), deleteResumeExpLiveData)

    val userFileLiveData = MutableLiveData<Resource<List<ResumeFileBean>>>()
    /**
     * saveFile, updateFileName and deleteUserFile each report a String to their own field.
     */
    val saveFileLiveData = MutableLiveData<Resource<String>>()
    val updateFileNameLiveData = MutableLiveData<Resource<String>>()
    /**
     * The annotation keeps the Java getter name identical to the property name rather than the
     * default get-prefixed form.
     */
    @get:JvmName("geDeleteResumeLiveDataLiveData")
    val geDeleteResumeLiveDataLiveData = MutableLiveData<Resource<String>>()

    /**
     * 附件简历
     */
    fun getUserFile() = repository.getUserFile(userFileLiveData)

    /**
     * Takes a ready MultipartBody, so the caller builds the upload body and this method only
     * forwards it.
     */
    fun saveFile(body: MultipartBody) = repository.saveFile(body, saveFileLiveData)

    fun updateFileName(params: HashMap<String, Any?>) = repository.updateFileName(params, updateFileNameLiveData)

    /**
     * Sends {"id"} and reports to geDeleteResumeLiveDataLiveData.
     */
    fun deleteUserFile(id: String?) =
        repository.deleteUserFile(hashMapOf<String, Any?>("id" to id), geDeleteResumeLiveDataLiveData)

    val deliveryListLiveData = MutableLiveData<Resource<ResumeDeliveryBean>>()
    val receiveInterviewsLiveData = MutableLiveData<Resource<InterviewBean>>()
    val companyRightsLiveData = MutableLiveData<Resource<CompanyRightsBean>>()
    /**
     * Private. authenticationPay hands it to the repository, and authenticationPayLiveData()
     * returns it.
     */
    private val authenticationPayLiveData = MutableLiveData<Resource<Boolean>>()
    val vipMealLiveData = MutableLiveData<Resource<VipMealBean>>()
    /**
     * buyVipLiveData and buyCoinLiveData both carry BuyCoinBean but are separate fields, filled by
     * buyVip and buyECoin respectively.
     */
    val buyVipLiveData = MutableLiveData<Resource<BuyCoinBean>>()
    val moneyRecordsLiveData = MutableLiveData<Resource<CompanyMoneyBean>>()
    private val buyCoinLiveData = MutableLiveData<Resource<BuyCoinBean>>()
    val companyReceiveResumesLiveData = MutableLiveData<Resource<List<CompanyResumeBean>>>()
    val companyViewResumesLiveData = MutableLiveData<Resource<List<CompanyResumeBean>>>()
    /**
     * Holds InterviewBean.Items directly as a list, while receiveInterviewsLiveData above holds
     * the whole InterviewBean.
     */
    val companyInterviewsLiveData = MutableLiveData<Resource<List<InterviewBean.Items>>>()
    val refreshResumeLiveData = MutableLiveData<Resource<Any>>()
    val checkPswShowLiveData = MutableLiveData<Resource<Boolean>>()
    val checkCompleteShowLiveData = MutableLiveData<Resource<Boolean>>()
    val guideListLiveData = MutableLiveData<Resource<List<GuideBean>>>()
    val companyInfoLiveData = MutableLiveData<Resource<CompanyInfoBean>>()
    val resumeScoreLiveData = MutableLiveData<Resource<ResumeScoreBean>>()
    /**
     * switchUserTypeCheck and switchUserType report to separate fields. The check passes type as a
     * plain argument, while the switch sends it in a map under "type".
     */
    val switchUserTypeCheckLiveData = MutableLiveData<Resource<Any>>()
    val switchUserTypeLiveData = MutableLiveData<Resource<UserInfoBean>>()

    fun getDeliveryList(page: Int, size: Int) = repository.getDeliveryList(page, size, deliveryListLiveData)

    fun getReceiveInterviews(page: Int, size: Int) = repository.getReceiveInterviews(page, size, receiveInterviewsLiveData)

    fun getCompanyRights() = repository.getCompanyRights(companyRightsLiveData)

    fun authenticationPayLiveData() = authenticationPayLiveData

    /**
     * The Boolean result goes to the private field that authenticationPayLiveData() returns.
     */
    fun authenticationPay(type: String?) = repository.authenticationPay(hashMapOf<String, Any?>("type" to type), authenticationPayLiveData)

    fun getVipMeal() = repository.getVipMeal(vipMealLiveData)

    /**
     * The meal id is sent under "meal_id".
     */
    fun buyVip(mealId: Int) = repository.buyVip(hashMapOf<String, Any?>("meal_id" to mealId), buyVipLiveData)

    fun getMoneyRecords() = repository.getMoneyRecords(moneyRecordsLiveData)

    fun buyCoinLiveData() = buyCoinLiveData

    /**
     * Passes the caller's map unchanged. The result goes to the private buyCoinLiveData, read
     * through buyCoinLiveData().
     */
    fun buyECoin(params: HashMap<String, Any?>) = repository.buyECoin(params, buyCoinLiveData)

    fun getCompanyReceiveResumes() = repository.getCompanyReceiveResumes(companyReceiveResumesLiveData)

    fun getCompanyViewResumes(type: Int) = repository.getCompanyViewResumes(type, companyViewResumesLiveData)

    fun getCompanyInterviews() = repository.getCompanyInterviews(companyInterviewsLiveData)

    /**
     * Shares the {"id"} shape with refreshJob but targets a resume and reports to
     * refreshResumeLiveData.
     */
    fun refreshResume(id: Int) = repository.refreshResume(hashMapOf<String, Any?>("id" to id), refreshResumeLiveData)

    fun checkPswShow() = repository.checkPswShow(checkPswShowLiveData)

    fun checkCompleteShow() = repository.checkCompleteShow(checkCompleteShowLiveData)

    fun getGuideList() = repository.getGuideList(guideListLiveData)

    fun getCompanyInfo() = repository.getCompanyInfo(companyInfoLiveData)

    fun resumeScore() = repository.resumeScore(resumeScoreLiveData)

    fun switchUserTypeCheck(type: Int) = repository.switchUserTypeCheck(type, switchUserTypeCheckLiveData)

    /**
     * The result is a UserInfoBean in its own field, not in userInfoLiveData or loginLiveData.
     */
    fun switchUserType(type: Int) = repository.switchUserType(hashMapOf<String, Any?>("type" to type), switchUserTypeLiveData)

    val resumesLiveData = MutableLiveData<Resource<ResumesBean>>()
    val resumeDetailLiveData = MutableLiveData<Resource<ResumeBean>>()
    val resumeApplyLiveData = MutableLiveData<Resource<ResumeApplyBean>>()
    /**
     * Private and exposed through convExistsLiveData().
     */
    private val convExistsData = MutableLiveData<Resource<ConvExistsBean>>()
    val followUserLiveData = MutableLiveData<Resource<Any>>()
    val resumeContactLiveData = MutableLiveData<Resource<ResumeContactBean>>()
    val buyRecordLiveData = MutableLiveData<Resource<Any>>()
    val collectResumeLiveData = MutableLiveData<Resource<Any>>()
    val deleteCollectResumeLiveData = MutableLiveData<Resource<Any>>()
    val checkDownloadResumeNumLiveData = MutableLiveData<Resource<CheckShowBean>>()
    val downloadResumeLiveData = MutableLiveData<Resource<DownloadResumeBean>>()
    val createInterviewLiveData = MutableLiveData<Resource<InterviewBean>>()
    val companyJobListLiveData = MutableLiveData<Resource<JobBean>>()
    /**
     * The following four private fields are exposed through createByResumeLiveData(),
     * recordBuyLiveData(), buyCoinOrderLiveData() and the no-argument wxPaySign().
     */
    private val createByResumeData = MutableLiveData<Resource<IMChatConvBean>>()
    private val recordBuyData = MutableLiveData<Resource<String>>()
    private val buyCoinOrderData = MutableLiveData<Resource<OrderBean>>()
    private val wxPaySignData = MutableLiveData<Resource<OrderBean>>()
    val saveResumeLabelsLiveData = MutableLiveData<Resource<Any>>()
    val saveResumeRemarkLiveData = MutableLiveData<Resource<Any>>()
    val inviteCompleteResumeLiveData = MutableLiveData<Resource<Any>>()

    /**
     * 简历列表（企业招聘页）
     */
    fun getResumes(
        page: Int, size: Int, siteId: String?, areaCode: String?, subareaLeft: String?, subareaRight: String?,
        expIds: String?, age: String?, edu: String?, photo: String?, gender: String?, instant: String?,
        workType: String?, keyword: String?
    ) = repository.getResumes(
        page, size, siteId, areaCode, subareaLeft, subareaRight, expIds, age, edu, photo, gender, instant, workType,
        keyword, resumesLiveData
    )

    /**
     * Both Boolean flags are forwarded unchanged. The result goes to resumeDetailLiveData, not
     * resumeLiveData.
     */
    fun getResumeDetail(id: String?, resumeCenter: Boolean, isDeliver: Boolean) =
        repository.getResumeDetail(id, resumeCenter, isDeliver, resumeDetailLiveData)

    /**
     * The apply id is a nullable String forwarded unchanged.
     */
    fun getResumeApply(applyId: String?) = repository.getResumeApply(applyId, resumeApplyLiveData)

    /**
     * Returns the private convExistsData object itself.
     */
    fun convExistsLiveData() = convExistsData

    /**
     * 简历联系电话，force 为确认消耗后再次请求
     */
    @JvmOverloads
    fun getResumeContact(id: String?, force: Boolean = false) = repository.getResumeContact(id, force, resumeContactLiveData)

    /**
     * 按简历付费沟通
     */
    fun buyRecordByUserId(resumeId: String?) =
        repository.buyRecordByUserId(hashMapOf<String, Any?>("resume_id" to resumeId), buyRecordLiveData)

    /**
     * Fixes "type" to "resume" and adds resume_id. It reports to the same
     * companyAuthenticationCenterLiveData as companyAuthenticationCenter, so observers of that
     * field see both kinds of check.
     */
    fun companyAuthenticationCenterResume(resumeId: String?) = repository.companyAuthenticationCenter(
        hashMapOf<String, Any?>("type" to "resume", "resume_id" to resumeId), companyAuthenticationCenterLiveData
    )

    /**
     * collectResume and deleteCollectResume both send only {"resume_id"}, each to its own field.
     */
    fun collectResume(resumeId: String?) =
        repository.collectResume(hashMapOf<String, Any?>("resume_id" to resumeId), collectResumeLiveData)

    fun deleteCollectResume(resumeId: String?) =
        repository.deleteCollectResume(hashMapOf<String, Any?>("resume_id" to resumeId), deleteCollectResumeLiveData)

    /**
     * 下载前的提示，msg 为提示文字
     */
    fun checkDownloadResumeNum(resumeId: String?) =
        repository.checkDownloadResumeNum(resumeId, checkDownloadResumeNumLiveData)

    /**
     * JvmOverloads gives Java callers a two-argument overload with force defaulting to false.
     * force always goes into the map, so a default call still sends "force"=false.
     */
    @JvmOverloads
    fun downloadResume(resumeId: String?, positionId: String?, force: Boolean = false) = repository.downloadResume(
        hashMapOf<String, Any?>("resume_id" to resumeId, "position_id" to positionId, "force" to force), downloadResumeLiveData
    )

    /**
     * 面试邀请
     */
    fun createInterview(
        date: String?, time: String?, address: String?, positionId: Int, resumeId: Int, userId: Int, type: InterviewType
    ) = repository.createInterview(
        hashMapOf<String, Any?>(
            "date" to date, "time" to time, "address" to address, "info_id" to positionId, "resume_id" to resumeId,
            "user_id" to userId, "type" to type.name
        ), createInterviewLiveData
    )

    /**
     * 企业自己的职位
     */
    fun getCompanyJobList(userId: String?) = repository.getCompanyJobList(userId, companyJobListLiveData)

    /**
     * 按简历创建节点 IM 会话
     */
    fun createByResume(params: HashMap<String, Any?>, pay: Boolean) = repository.createByResume(params, pay, createByResumeData)

    /**
     * Returns the private createByResumeData object itself.
     */
    fun createByResumeLiveData() = createByResumeData

    fun recordBuyLiveData() = recordBuyData

    fun buyCoinOrderLiveData() = buyCoinOrderData

    /**
     * Passes the caller's map unchanged. The result goes to buyCoinOrderData, read through
     * buyCoinOrderLiveData().
     */
    fun buyECoinOrder(params: HashMap<String, Any?>) = repository.buyECoinOrder(params, buyCoinOrderData)

    /**
     * This no-argument overload only returns the private field; the overload below, which takes
     * params, starts the request. Because both share the name, a call without arguments never
     * sends anything.
     */
    fun wxPaySign() = wxPaySignData

    /**
     * The result goes to the same wxPaySignData that the overload above returns.
     */
    fun wxPaySign(params: HashMap<String, Any?>) = repository.wxPaySign(params, wxPaySignData)

    /**
     * 简历标签，labels 为逗号分隔的标签 id
     */
    fun saveResumeLabels(resumeId: String?, labels: String?) = repository.saveResumeLabels(
        hashMapOf<String, Any?>("resume_id" to resumeId, "labels" to labels), saveResumeLabelsLiveData
    )

    /**
     * The remark is keyed by apply_id, while saveResumeLabels above keys its labels by resume_id.
     */
    fun saveResumeRemark(applyId: String?, remark: String?) = repository.saveResumeRemark(
        hashMapOf<String, Any?>("apply_id" to applyId, "remark" to remark), saveResumeRemarkLiveData
    )

    /**
     * resumeId is an Int here, while most resume calls in this class take a String id. keys is
     * forwarded as one String.
     */
    fun inviteCompleteResume(resumeId: Int, keys: String?) = repository.inviteCompleteResume(
        hashMapOf<String, Any?>("resume_id" to resumeId, "keys" to keys), inviteCompleteResumeLiveData
    )

    /**
     * getImConvInfo and chatWithJob both produce IMChatConvBean but write to separate fields.
     */
    val imConvInfoLiveData = MutableLiveData<Resource<IMChatConvBean>>()
    /**
     * The annotation makes Java callers see the getter as getIMChatWithJobLiveData instead of the
     * default getImChatWithJobLiveData.
     */
    @get:JvmName("getIMChatWithJobLiveData")
    val imChatWithJobLiveData = MutableLiveData<Resource<IMChatConvBean>>()
    val checkConvLiveData = MutableLiveData<Resource<Any>>()
    val imMessagesLiveData = MutableLiveData<Resource<List<ChatMsgBean>>>()
    val sendImMessageLiveData = MutableLiveData<Resource<ChatMsgBean>>()
    val answerImMessageLiveData = MutableLiveData<Resource<ChatMsgBean>>()
    val imContactLiveData = MutableLiveData<Resource<ResumeContactBean>>()
    val payImLiveData = MutableLiveData<Resource<String>>()
    val deleteConvLiveData = MutableLiveData<Resource<Any>>()
    val convListLiveData = MutableLiveData<Resource<List<IMJDConversationBean>>>()

    fun getImConvInfo(convId: String?, jobId: String?) = repository.getImConvInfo(convId, jobId, imConvInfoLiveData)

    /**
     * 就新职位继续沟通
     */
    fun chatWithJob(uid: String?, companyUid: String?, update: Int) = repository.chatWithJob(
        hashMapOf<String, Any?>("uid" to uid, "company_uid" to companyUid, "update" to update), imChatWithJobLiveData
    )

    /**
     * 能否发起沟通
     */
    fun checkConv(companyUid: String?, type: String?) = repository.checkConv(companyUid, type, checkConvLiveData)

    /**
     * lastId is forwarded unchanged. This class keeps no cursor of its own, so callers must track
     * the last id they loaded.
     */
    fun getImMessages(convId: String?, lastId: Int) = repository.getImMessages(convId, lastId, imMessagesLiveData)

    /**
     * Sends conv_id, type and content in one map. The target field carries a single ChatMsgBean.
     */
    fun sendImMessage(convId: String?, type: Int, content: String?) = repository.sendImMessage(
        hashMapOf<String, Any?>("conv_id" to convId, "type" to type, "content" to content), sendImMessageLiveData
    )

    /**
     * 同意或拒绝交换请求
     */
    fun answerImMessage(msgId: Int, accept: Int) = repository.answerImMessage(
        hashMapOf<String, Any?>("msg_id" to msgId, "accept" to accept), answerImMessageLiveData
    )

    fun getImContact(convId: String?) = repository.getImContact(convId, imContactLiveData)

    /**
     * payIm and deleteConv each send only {"conv_id"}, and report to different fields.
     */
    fun payIm(convId: String?) = repository.payIm(hashMapOf<String, Any?>("conv_id" to convId), payImLiveData)

    fun deleteConv(convId: String?) = repository.deleteConv(hashMapOf<String, Any?>("conv_id" to convId), deleteConvLiveData)

    fun getConvList() = repository.getConvList(convListLiveData)

    val browseListLiveData = MutableLiveData<Resource<BrowseListBean>>()
    val deleteBrowseLiveData = MutableLiveData<Resource<Any>>()
    val videoCallRoomInfoLiveData = MutableLiveData<Resource<VideoInterviewRoomBean>>()
    val noticeCompanyVideoInterviewLiveData = MutableLiveData<Resource<Any>>()

    /**
     * 浏览记录
     */
    fun getBrowseList(page: Int, size: Int) = repository.getBrowseList(page, size, browseListLiveData)

    /**
     * Sends only {"id"} for a browse record and reports to deleteBrowseLiveData.
     */
    fun deleteBrowse(id: Int) = repository.deleteBrowse(hashMapOf<String, Any?>("id" to id), deleteBrowseLiveData)

    /**
     * 视频面试间状态
     */
    fun getApplyVideoCallRoomInfo(infoApplyLogId: Int) =
        repository.getApplyVideoCallRoomInfo(infoApplyLogId, videoCallRoomInfoLiveData)

    /**
     * Sends the company id under "company_id", the same key blockCompany and unblockCompany use.
     */
    fun noticeCompanyVideoInterview(companyId: Int) = repository.noticeCompanyVideoInterview(
        hashMapOf<String, Any?>("company_id" to companyId), noticeCompanyVideoInterviewLiveData
    )

    /**
     * The three job-release fields all carry PositionReleaseBean but are kept separate, so
     * loading, releasing and editing never overwrite one another.
     */
    val companyJobInfoLiveData = MutableLiveData<Resource<PositionReleaseBean>>()
    val releaseJobLiveData = MutableLiveData<Resource<PositionReleaseBean>>()
    val editJobLiveData = MutableLiveData<Resource<PositionReleaseBean>>()

    /**
     * 编辑用的职位信息
     */
    fun getCompanyJobInfo(id: String?) = repository.getCompanyJobInfo(id, companyJobInfoLiveData)

    /**
     * releaseJob and editJob each pass the caller's map unchanged to their own field.
     */
    fun releaseJob(params: HashMap<String, Any?>) = repository.releaseJob(params, releaseJobLiveData)

    fun editJob(params: HashMap<String, Any?>) = repository.editJob(params, editJobLiveData)

    private val fail105LiveData = MutableLiveData<Resource<String>>()

    fun fail105LiveData() = fail105LiveData

    /**
     * Runs when the owner is finished for good. Removing the handler's callbacks stops the
     * countdown chain; otherwise its pending lambda would keep this view model referenced and keep
     * writing countDownLivaData after clearing.
     */
    override fun onCleared() {
        countDownHandler.removeCallbacksAndMessages(null)
    }
}
