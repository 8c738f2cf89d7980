/*
 * Sends HTTP requests to one server through a Retrofit client and reports each outcome by posting
 * a Resource into a MutableLiveData that the caller supplies. Each public wrapper builds a fresh
 * Call from the nested Api interface and hands it to the private enqueue helper. That helper maps
 * the HTTP response and the server's code/msg/data envelope to success, failure or error. An
 * OkHttp interceptor stamps the current token and site id onto every outgoing request, and Gson
 * both serializes request maps and objects and parses the BaseResponse envelope. The WeChat user
 * lookup is the one path that skips the envelope and reports through a listener instead.
 */
package com.zendetor.job.base

import androidx.lifecycle.MutableLiveData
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
import com.zendetor.job.bean.WechatUserInfoBean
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
import com.zendetor.job.bean.chat.IMJDConversationBean
import com.zendetor.job.bean.request.ResumeRequest
import com.zendetor.job.bean.request.SubscribeCompanyRequest
import com.zendetor.job.utils.wechat.OnGetWechatUserInfoListener
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 接口请求，结果写入 LiveData。服务器地址取系统属性 app.server
 */
class RepositoryImpl {

    /**
     * Built once per instance, so each RepositoryImpl owns its own OkHttpClient with its own
     * connection pool. The base URL is read when the instance is created, so changing the property
     * later does not affect an existing instance. Retrofit rejects a base URL whose path does not
     * end in '/'. The !! never throws because getProperty with a default does not return null. The
     * interceptor runs for each request and reads SystemConst at send time, so a token saved after
     * login is picked up without rebuilding the client. header() replaces any earlier value of the
     * same name.
     */
    private val api: Api = Retrofit.Builder()
        .baseUrl(System.getProperty("app.server", "http://localhost:8080/")!!)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder().header("token", SystemConst.getToken())
                    .header("site-id", SystemConst.getSiteId().toString()).build()
            )
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)

    /**
     * Like every wrapper below, this creates a new Call on each invocation, because a Retrofit
     * Call can run only once. Calling it twice sends two requests, and both results are posted
     * into the same LiveData in whatever order they complete, not in the order they were sent.
     */
    fun getConfig(liveData: MutableLiveData<Resource<ConfigBean>>) = enqueue(api.getConfig(), liveData)

    /**
     * data is parsed as a String. Gson turns a JSON number or boolean into its text, but an object
     * or array in data fails conversion and reaches the LiveData as Resource.error.
     */
    fun adminKeFuTel(liveData: MutableLiveData<Resource<String>>) = enqueue(api.adminKeFuTel(), liveData)

    /**
     * alias is non-null, so it is always sent as the alias query parameter; Retrofit
     * percent-encodes it.
     */
    fun getPageConfig(alias: String, liveData: MutableLiveData<Resource<String>>) =
        enqueue(api.getPageConfig(alias), liveData)

    /**
     * Passes no LiveData, so the request is still sent but its outcome, including network errors,
     * is dropped by the null-safe postValue calls in enqueue.
     */
    fun loginLog() = enqueue(api.loginLog(), null)

    fun appErrorLogUpload(liveData: MutableLiveData<Resource<Boolean>>, body: RequestBody) =
        enqueue(api.appErrorLogUpload(body), liveData)

    /**
     * If the envelope has no data, the success Resource carries null rather than false, so
     * observers have to handle null separately.
     */
    fun captchaVisible(liveData: MutableLiveData<Resource<Boolean>>) = enqueue(api.captchaVisible(), liveData)

    /**
     * An Int cannot be null, so len is always present in the query string.
     */
    fun getPicVerify(len: Int, liveData: MutableLiveData<Resource<PicVerifyBean>>) =
        enqueue(api.getPicVerify(len), liveData)

    fun getCaptcha(input: String?, code: String?, liveData: MutableLiveData<Resource<CaptchaBean>>) =
        enqueue(api.getCaptcha(input, code), liveData)

    /**
     * Gson turns params into the JSON request body. Entries whose value is null are omitted from
     * the JSON, because the Gson instance is created without serializeNulls.
     */
    fun captchaTencent(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<CaptchaBean>>) =
        enqueue(api.captchaTencent(params), liveData)

    /**
     * Map keys become JSON field names verbatim, so the caller must use the server's names;
     * nothing in this class checks or renames them.
     */
    fun sendSmsCode(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.sendSmsCode(params), liveData)

    /**
     * With data typed Any, Gson produces maps, lists, strings, booleans or Doubles. For example, a
     * data value of 5 arrives as 5.0.
     */
    fun verifySmsCode(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.verifySmsCode(params), liveData)

    /**
     * A null phone drops the phone parameter; otherwise it is percent-encoded into the query
     * string.
     */
    fun existPhone(phone: String?, liveData: MutableLiveData<Resource<ExistPhoneBean>>) =
        enqueue(api.existPhone(phone), liveData)

    /**
     * Nothing from the response is stored by this class. Later requests carry whatever token
     * SystemConst returns at the moment they are sent.
     */
    fun login(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<UserInfoBean>>) =
        enqueue(api.login(params), liveData)

    /**
     * The argument order differs from the Api method: mainAccountId goes to the main_id query
     * parameter and params become the JSON body.
     */
    fun childAccountLogin(
        params: HashMap<String, Any?>, mainAccountId: String?, liveData: MutableLiveData<Resource<UserInfoBean>>
    ) = enqueue(api.childAccountLogin(mainAccountId, params), liveData)

    fun wechatLogin(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<UserInfoBean>>) =
        enqueue(api.wechatLogin(params), liveData)

    fun bindWechatByToken(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<UserInfoBean>>) =
        enqueue(api.bindWechatByToken(params), liveData)

    fun register(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<RegisterBean>>) =
        enqueue(api.register(params), liveData)

    fun registerCompany(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<RegisterBean>>) =
        enqueue(api.registerCompany(params), liveData)

    /**
     * Takes no arguments, so the user is identified only by the token header the interceptor adds.
     */
    fun getUserInfo(liveData: MutableLiveData<Resource<UserInfoBean>>) = enqueue(api.getUserInfo(), liveData)

    fun checkNameExist(username: String?, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.checkNameExist(username), liveData)

    /**
     * data is parsed as an Int. A non-numeric data value makes Gson fail, and the LiveData then
     * receives Resource.error rather than a failure Resource.
     */
    fun changeUserName(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Int>>) =
        enqueue(api.changeUserName(params), liveData)

    fun changeUserPhone(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<String>>) =
        enqueue(api.changeUserPhone(params), liveData)

    fun changePsw(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<ChangePswBean>>) =
        enqueue(api.changePsw(params), liveData)

    fun resetPsw(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<ChangePswBean>>) =
        enqueue(api.resetPsw(params), liveData)

    fun getResume(liveData: MutableLiveData<Resource<ResumeBean>>) = enqueue(api.getResume(), liveData)

    /**
     * Both changeResume overloads post to the same api/resume path. This one sends a loose map;
     * the next serializes a ResumeRequest object instead.
     */
    fun changeResume(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.changeResume(params), liveData)

    /**
     * Gson serializes ResumeRequest reflectively, and its null fields are omitted just like null
     * map values.
     */
    fun changeResume(request: ResumeRequest, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.changeResume(request), liveData)

    fun changeResumePhone(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.changeResumePhone(params), liveData)

    fun updateResumePhone(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.updateResumePhone(params), liveData)

    /**
     * The add endpoints here return Int data while the matching edit endpoints return Any, so only
     * additions yield a typed number.
     */
    fun addResumeWorks(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Int>>) =
        enqueue(api.addResumeWorks(params), liveData)

    fun changeResumeWorks(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.changeResumeWorks(params), liveData)

    fun addResumeEdu(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Int>>) =
        enqueue(api.addResumeEdu(params), liveData)

    fun changeResumeEdu(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.changeResumeEdu(params), liveData)

    /**
     * A null or missing data gives a success Resource holding a null list, not an empty one.
     */
    fun getCustomerFieldList(liveData: MutableLiveData<Resource<List<CustomerFieldBean>>>) =
        enqueue(api.getCustomerFieldList(), liveData)

    fun updateCustomField(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.updateCustomField(params), liveData)

    fun getDict(liveData: MutableLiveData<Resource<DictBean>>) = enqueue(api.getDict(), liveData)

    /**
     * A null categoryId omits category_id from the query string.
     */
    fun getCategoryTemplate(categoryId: String?, liveData: MutableLiveData<Resource<List<CategoryTemplateBean>>>) =
        enqueue(api.getCategoryTemplate(categoryId), liveData)

    /**
     * file.name and isVideo go into the query string, and the raw bytes form the body with a
     * generic octet-stream type. asRequestBody reads the file only when OkHttp writes the request.
     * If the file is missing or unreadable at that point, the error surfaces through onFailure as
     * Resource.error.
     */
    fun uploadImage(isVideo: Boolean, file: File, liveData: MutableLiveData<Resource<UploadImageBean>>) =
        enqueue(api.uploadImage(file.name, isVideo, file.asRequestBody("application/octet-stream".toMediaType())), liveData)

    fun getMyCompany(liveData: MutableLiveData<Resource<CompanyBean>>) = enqueue(api.getMyCompany(), liveData)

    fun changeCompanyInfo(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.changeCompanyInfo(params), liveData)

    fun changeCompanyLicence(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.changeCompanyLicence(params), liveData)

    /**
     * The job id travels under the query name id. The same name is reused by applyJobIsBan and
     * getResumeMissInfo for their job ids.
     */
    fun getJobDetail(id: Int, liveData: MutableLiveData<Resource<JobDetailBean>>) = enqueue(api.getJobDetail(id), liveData)

    fun getJobDetailInterest(id: Int, liveData: MutableLiveData<Resource<JobDetailInterestBean>>) =
        enqueue(api.getJobDetailInterest(id), liveData)

    /**
     * ids is a single non-null String, placed percent-encoded into one ids parameter; this class
     * neither joins nor splits it.
     */
    fun getJobStatus(ids: String, liveData: MutableLiveData<Resource<List<JobStatusBean>>>) =
        enqueue(api.getJobStatus(ids), liveData)

    fun starJob(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.starJob(params), liveData)

    /**
     * Unstarring parses data as ResumeDeliveryDeleteBean, the same type unblockCompany uses, while
     * starJob returns Any.
     */
    fun unStarJob(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<ResumeDeliveryDeleteBean>>) =
        enqueue(api.unStarJob(params), liveData)

    fun getInfoContact(id: Int, liveData: MutableLiveData<Resource<InfoContactBean>>) =
        enqueue(api.getInfoContact(id), liveData)

    /**
     * Either id may be null, in which case it is dropped from the query string.
     */
    fun getIMUserId(userId: String?, jobId: String?, liveData: MutableLiveData<Resource<IMUserIdBean>>) =
        enqueue(api.getIMUserId(userId, jobId), liveData)

    /**
     * Unlike the other body maps, params is HashMap<String, Any>, so no null values can be put in
     * it. pay is sent in the query string as true or false.
     */
    fun createByInfo(
        params: HashMap<String, Any>, pay: Boolean, liveData: MutableLiveData<Resource<IMJDConversationBean>>
    ) = enqueue(api.createByInfo(pay, params), liveData)

    fun applyJobRefreshResumeCheck(liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.applyJobRefreshResumeCheck(), liveData)

    /**
     * jobId is sent under the query name id, not job_id.
     */
    fun applyJobIsBan(jobId: Int, liveData: MutableLiveData<Resource<ResumeRemarkBean>>) =
        enqueue(api.applyJobIsBan(jobId), liveData)

    fun getResumeMissInfo(jobId: Int, liveData: MutableLiveData<Resource<ResumeMissInfoBean>>) =
        enqueue(api.getResumeMissInfo(jobId), liveData)

    fun applyJob(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.applyJob(params), liveData)

    /**
     * companyUserId maps to the user_id query parameter and is omitted when null.
     */
    fun companyVerificationStatus(
        companyUserId: String?, liveData: MutableLiveData<Resource<CompanyVerificationStatusBean>>
    ) = enqueue(api.companyVerificationStatus(companyUserId), liveData)

    fun getSiteVerification(liveData: MutableLiveData<Resource<List<SiteVerificationBean>>>) =
        enqueue(api.getSiteVerification(), liveData)

    fun companyAuthenticationCenter(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.companyAuthenticationCenter(params), liveData)

    fun refreshJob(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.refreshJob(params), liveData)

    fun topJob(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<String>>) =
        enqueue(api.topJob(params), liveData)

    fun preTopJob(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<String>>) =
        enqueue(api.preTopJob(params), liveData)

    fun autoRefreshJob(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.autoRefreshJob(params), liveData)

    fun report(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.report(params), liveData)

    /**
     * 微信授权 code 换取微信用户信息
     */
    fun getWechatUserByCode(code: String?, listener: OnGetWechatUserInfoListener) {
        // Calls Retrofit directly instead of enqueue because sns/userinfo is declared to return
        // the bean without the code/msg/data envelope. Its relative path still resolves against
        // the same base URL and carries the token and site-id headers.
        api.getWechatUserByCode(code).enqueue(object : Callback<WechatUserInfoBean> {
            override fun onResponse(call: Call<WechatUserInfoBean>, response: Response<WechatUserInfoBean>) {
                // body() is null for any non-2xx status and for an empty body, so HTTP errors also
                // end up as a null bean here.
                val bean = response.body()
                // A bean without unionid counts as no user. For example, a 200 reply whose JSON
                // lacks unionid yields null exactly as a network failure does, so the listener
                // cannot tell these cases apart.
                listener.onGetWechatUserInfo(if (bean?.unionid != null) bean else null)
            }

            override fun onFailure(call: Call<WechatUserInfoBean>, t: Throwable) {
                // Network failures and JSON conversion errors both land here. They are reported as
                // null, and the Throwable is discarded.
                listener.onGetWechatUserInfo(null)
            }
        })
    }

    fun getSwitch(liveData: MutableLiveData<Resource<SwitchBean>>) = enqueue(api.getSwitch(), liveData)

    fun getBanner(position: String?, liveData: MutableLiveData<Resource<BannerBean>>) =
        enqueue(api.getBanner(position), liveData)

    fun getStatistics(liveData: MutableLiveData<Resource<StatisticsBean>>) = enqueue(api.getStatistics(), liveData)

    /**
     * page and size are sent as given. This class checks neither their range nor whether paging
     * starts at 0 or 1.
     */
    fun getAnnouncement(page: Int, size: Int, liveData: MutableLiveData<Resource<AnnouncementBean>>) =
        enqueue(api.getAnnouncement(page, size), liveData)

    /**
     * Parses data as the nested AnnouncementBean.Items type rather than the paged
     * AnnouncementBean.
     */
    fun getAnnouncementDetail(id: Int, liveData: MutableLiveData<Resource<AnnouncementBean.Items>>) =
        enqueue(api.getAnnouncementDetail(id), liveData)

    /**
     * type is an Int, so it is always sent, even when it is 0.
     */
    fun getSpecial(page: Int, size: Int, type: Int, liveData: MutableLiveData<Resource<SpecialBean>>) =
        enqueue(api.getSpecial(page, size, type), liveData)

    fun getCompaniesVipList(page: Int, size: Int, liveData: MutableLiveData<Resource<CompaniesVipBean>>) =
        enqueue(api.getCompaniesVipList(page, size), liveData)

    /**
     * userId maps to user_id and localSubareaIds to ids; a null one is omitted.
     */
    fun getHomeSubarea(
        userId: String?, localSubareaIds: String?, liveData: MutableLiveData<Resource<List<HomeSubareaBean>>>
    ) = enqueue(api.getHomeSubarea(userId, localSubareaIds), liveData)

    /**
     * Of these filters, only the Ints page and size are always sent; each String left null is
     * dropped from the URL.
     */
    fun getCompanyList(
        page: Int, size: Int, siteId: String?, areaId: String?, subareaCode: String?, welfareCode: String?,
        keyWord: String?, subRegion: String?, liveData: MutableLiveData<Resource<CompanyListBean>>
    ) = enqueue(api.getCompanyList(page, size, siteId, areaId, subareaCode, welfareCode, keyWord, subRegion), liveData)

    fun getCompanySubareaList(liveData: MutableLiveData<Resource<List<HomeSubareaBean>>>) =
        enqueue(api.getCompanySubareaList(), liveData)

    fun getCompanyDetail(id: Int, liveData: MutableLiveData<Resource<CompanyBean>>) =
        enqueue(api.getCompanyDetail(id), liveData)

    fun getCompanyJob(companyId: Int, liveData: MutableLiveData<Resource<JobBean>>) =
        enqueue(api.getCompanyJob(companyId), liveData)

    fun checkSubscribeCompany(companyId: Int, liveData: MutableLiveData<Resource<CheckSubscribeCompanyBean>>) =
        enqueue(api.checkSubscribeCompany(companyId), liveData)

    /**
     * Serialized from a SubscribeCompanyRequest object rather than a map, the same way as the
     * ResumeRequest overload of changeResume.
     */
    fun subscribeCompany(request: SubscribeCompanyRequest, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.subscribeCompany(request), liveData)

    fun getSubscribePosition(liveData: MutableLiveData<Resource<List<SubscribePositionBean>>>) =
        enqueue(api.getSubscribePosition(), liveData)

    fun getSubscribeCompany(page: Int, size: Int, liveData: MutableLiveData<Resource<SubscribeCompanyBean>>) =
        enqueue(api.getSubscribeCompany(page, size), liveData)

    fun getIcon(liveData: MutableLiveData<Resource<List<IconBean>>>) = enqueue(api.getIcon(), liveData)

    fun getImmediateJob(page: Int, size: Int, liveData: MutableLiveData<Resource<ImmediateJobBean>>) =
        enqueue(api.getImmediateJob(page, size), liveData)

    fun getLatestJob(page: Int, size: Int, liveData: MutableLiveData<Resource<JobBean>>) =
        enqueue(api.getLatestJob(page, size), liveData)

    /**
     * lat and lng are passed through as text. This class neither parses nor validates coordinates,
     * and a null one is omitted.
     */
    fun getNearByJob(
        page: Int, size: Int, lat: String?, lng: String?, subareaIds: String?, liveData: MutableLiveData<Resource<JobBean>>
    ) = enqueue(api.getNearByJob(page, size, lat, lng, subareaIds), liveData)

    /**
     * data must be a JSON array of whole numbers. Gson cannot read a fractional value like 1.5
     * into Int, and the outcome then becomes Resource.error.
     */
    fun getCustomSubarea(liveData: MutableLiveData<Resource<List<Int>>>) = enqueue(api.getCustomSubarea(), liveData)

    fun setCustomSubarea(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.setCustomSubarea(params), liveData)

    /**
     * subareaIds maps to subarea_ids and userId to user_id; page and size are always sent.
     */
    fun getInterestJob(
        page: Int, size: Int, subareaIds: String?, userId: String?, liveData: MutableLiveData<Resource<JobBean>>
    ) = enqueue(api.getInterestJob(page, size, subareaIds, userId), liveData)

    fun getDictCate(liveData: MutableLiveData<Resource<List<DictCateBean>>>) = enqueue(api.getDictCate(), liveData)

    fun getSiteHost(liveData: MutableLiveData<Resource<SiteHostBean>>) = enqueue(api.getSiteHost(), liveData)

    /**
     * Of the 22 query values, page, size, distance and freshGraduate are Ints and always sent;
     * every String filter left null is dropped. Example: with distance 0, freshGraduate 0 and only
     * keyword set to "cook", the URL still carries page, size, distance=0, fresh_graduate=0 and
     * keyword=cook, and nothing else.
     */
    fun getJob(
        page: Int, size: Int, siteId: String?, areaId: String?, tradeAreaId: String?, lat: String?, lng: String?,
        distance: Int, subarea: String?, category: String?, salaryLow: String?, salaryHigh: String?,
        salaryFace: String?, welfare: String?, workExp: String?, edu: String?, companyLabel: String?,
        keyword: String?, workType: String?, freshGraduate: Int, salaryModel: String?, subRegion: String?,
        liveData: MutableLiveData<Resource<JobBean>>
    ) = enqueue(
        api.getJob(
            page, size, siteId, areaId, tradeAreaId, lat, lng, distance, subarea, category, salaryLow, salaryHigh,
            salaryFace, welfare, workExp, edu, companyLabel, keyword, workType, freshGraduate, salaryModel, subRegion
        ), liveData
    )

    /**
     * A POST with no body parameter, so Retrofit sends an empty body.
     */
    fun wechatUnBind(liveData: MutableLiveData<Resource<Any>>) = enqueue(api.wechatUnBind(), liveData)

    fun changeWechatNum(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<String>>) =
        enqueue(api.changeWechatNum(params), liveData)

    fun logOff(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.logOff(params), liveData)

    fun realNameAuth(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.realNameAuth(params), liveData)

    fun faceAuth(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<FaceAuthBean>>) =
        enqueue(api.faceAuth(params), liveData)

    fun getFaceDetectInfo(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<String>>) =
        enqueue(api.getFaceDetectInfo(params), liveData)

    fun getResumeLabel(page: Int, size: Int, liveData: MutableLiveData<Resource<ResumeLabelBean>>) =
        enqueue(api.getResumeLabel(page, size), liveData)

    /**
     * Posts to api/resume_label/add. This is different from saveResumeLabels further down, which
     * posts to api/resume/labels.
     */
    fun saveResumeLabel(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.saveResumeLabel(params), liveData)

    fun editResumeLabel(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.editResumeLabel(params), liveData)

    fun deleteResumeLabel(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.deleteResumeLabel(params), liveData)

    fun companyVerification(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<CompanyVerificationBean>>) =
        enqueue(api.companyVerification(params), liveData)

    /**
     * kind fills the {kind} path segment of api/phrase/{kind}, as it also does for addPhrase and
     * updatePhrase.
     */
    fun getPhraseList(kind: String, liveData: MutableLiveData<Resource<List<GreetPhraseBean>>>) =
        enqueue(api.getPhraseList(kind), liveData)

    fun addPhrase(kind: String, params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.addPhrase(kind, params), liveData)

    fun updatePhrase(kind: String, params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.updatePhrase(kind, params), liveData)

    fun feedback(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.feedback(params), liveData)

    fun getShieldCompany(liveData: MutableLiveData<Resource<ShieldCompanyBean>>) = enqueue(api.getShieldCompany(), liveData)

    fun unblockCompany(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<ResumeDeliveryDeleteBean>>) =
        enqueue(api.unblockCompany(params), liveData)

    fun blockCompany(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.blockCompany(params), liveData)

    fun searchCompany(keyword: String?, liveData: MutableLiveData<Resource<SearchCompanyBean>>) =
        enqueue(api.searchCompany(keyword), liveData)

    fun getDeliveryList(page: Int, size: Int, liveData: MutableLiveData<Resource<ResumeDeliveryBean>>) =
        enqueue(api.getDeliveryList(page, size), liveData)

    fun getReceiveInterviews(page: Int, size: Int, liveData: MutableLiveData<Resource<InterviewBean>>) =
        enqueue(api.getReceiveInterviews(page, size), liveData)

    fun getCompanyRights(liveData: MutableLiveData<Resource<CompanyRightsBean>>) =
        enqueue(api.getCompanyRights(), liveData)

    fun authenticationPay(body: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Boolean>>) =
        enqueue(api.authenticationPay(body), liveData)

    fun getVipMeal(liveData: MutableLiveData<Resource<VipMealBean>>) =
        enqueue(api.getVipMeal(), liveData)

    fun buyVip(body: HashMap<String, Any?>, liveData: MutableLiveData<Resource<BuyCoinBean>>) =
        enqueue(api.buyVip(body), liveData)

    fun getMoneyRecords(liveData: MutableLiveData<Resource<CompanyMoneyBean>>) =
        enqueue(api.getMoneyRecords(), liveData)

    /**
     * Shares the BuyCoinBean result type with buyVip. buyECoinOrder further down posts to a
     * separate order path and returns an OrderBean instead.
     */
    fun buyECoin(body: HashMap<String, Any?>, liveData: MutableLiveData<Resource<BuyCoinBean>>) =
        enqueue(api.buyECoin(body), liveData)

    fun getCompanyReceiveResumes(liveData: MutableLiveData<Resource<List<CompanyResumeBean>>>) =
        enqueue(api.getCompanyReceiveResumes(), liveData)

    /**
     * type is an Int, so it is always present as the type query parameter.
     */
    fun getCompanyViewResumes(type: Int, liveData: MutableLiveData<Resource<List<CompanyResumeBean>>>) =
        enqueue(api.getCompanyViewResumes(type), liveData)

    fun getCompanyInterviews(liveData: MutableLiveData<Resource<List<InterviewBean.Items>>>) =
        enqueue(api.getCompanyInterviews(), liveData)

    fun refreshResume(body: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.refreshResume(body), liveData)

    fun checkPswShow(liveData: MutableLiveData<Resource<Boolean>>) =
        enqueue(api.checkPswShow(), liveData)

    fun checkCompleteShow(liveData: MutableLiveData<Resource<Boolean>>) =
        enqueue(api.checkCompleteShow(), liveData)

    fun getGuideList(liveData: MutableLiveData<Resource<List<GuideBean>>>) =
        enqueue(api.getGuideList(), liveData)

    fun getCompanyInfo(liveData: MutableLiveData<Resource<CompanyInfoBean>>) =
        enqueue(api.getCompanyInfo(), liveData)

    fun resumeScore(liveData: MutableLiveData<Resource<ResumeScoreBean>>) =
        enqueue(api.resumeScore(), liveData)

    fun switchUserTypeCheck(type: Int, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.switchUserTypeCheck(type), liveData)

    /**
     * Only the returned UserInfoBean is posted. As with login, nothing here changes the token the
     * interceptor sends.
     */
    fun switchUserType(body: HashMap<String, Any?>, liveData: MutableLiveData<Resource<UserInfoBean>>) =
        enqueue(api.switchUserType(body), liveData)

    fun getUserFile(liveData: MutableLiveData<Resource<List<ResumeFileBean>>>) = enqueue(api.getUserFile(), liveData)

    /**
     * The caller supplies a complete MultipartBody. Retrofit forwards it unchanged together with
     * its boundary content type, so Gson is not involved.
     */
    fun saveFile(body: MultipartBody, liveData: MutableLiveData<Resource<String>>) =
        enqueue(api.saveFile(body), liveData)

    fun updateFileName(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<String>>) =
        enqueue(api.updateFileName(params), liveData)

    fun deleteUserFile(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<String>>) =
        enqueue(api.deleteUserFile(params), liveData)

    /**
     * Returns the same ResumeDeliveryBean type as getDeliveryList, so both lists can be read with
     * the same bean.
     */
    fun getStaringJobs(page: Int, size: Int, liveData: MutableLiveData<Resource<ResumeDeliveryBean>>) =
        enqueue(api.getStaringJobs(page, size), liveData)

    /**
     * type fills {type} in api/resume/{type}. A type of work therefore reaches the same path as
     * addResumeWorks, and changeResumeExp with work reaches the path of changeResumeWorks.
     */
    fun addResumeExp(type: String, params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Int>>) =
        enqueue(api.addResumeExp(type, params), liveData)

    fun changeResumeExp(type: String, params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.changeResumeExp(type, params), liveData)

    fun deleteResumeExp(type: String, params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.deleteResumeExp(type, params), liveData)

    /**
     * Only page and size are always sent. Several arguments are renamed in the query string; see
     * the Api declaration for the mapping.
     */
    fun getResumes(
        page: Int, size: Int, siteId: String?, areaCode: String?, subareaLeft: String?, subareaRight: String?,
        expIds: String?, age: String?, edu: String?, photo: String?, gender: String?, instant: String?,
        workType: String?, keyword: String?, liveData: MutableLiveData<Resource<ResumesBean>>
    ) = enqueue(
        api.getResumes(
            page, size, siteId, areaCode, subareaLeft, subareaRight, expIds, age, edu, photo, gender, instant, workType,
            keyword
        ), liveData
    )

    /**
     * Both flags are Booleans and are always sent, as resume_center and is_deliver with the text
     * true or false.
     */
    fun getResumeDetail(
        id: String?, resumeCenter: Boolean, isDeliver: Boolean, liveData: MutableLiveData<Resource<ResumeBean>>
    ) = enqueue(api.getResumeDetail(id, resumeCenter, isDeliver), liveData)

    fun getResumeApply(applyId: String?, liveData: MutableLiveData<Resource<ResumeApplyBean>>) =
        enqueue(api.getResumeApply(applyId), liveData)

    /**
     * force is always sent as true or false; a null id is omitted.
     */
    fun getResumeContact(id: String?, force: Boolean, liveData: MutableLiveData<Resource<ResumeContactBean>>) =
        enqueue(api.getResumeContact(id, force), liveData)

    fun buyRecordByUserId(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.buyRecordByUserId(params), liveData)

    fun collectResume(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.collectResume(params), liveData)

    fun deleteCollectResume(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.deleteCollectResume(params), liveData)

    fun checkDownloadResumeNum(id: String?, liveData: MutableLiveData<Resource<CheckShowBean>>) =
        enqueue(api.checkDownloadResumeNum(id), liveData)

    fun downloadResume(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<DownloadResumeBean>>) =
        enqueue(api.downloadResume(params), liveData)

    fun createInterview(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<InterviewBean>>) =
        enqueue(api.createInterview(params), liveData)

    fun getCompanyJobList(userId: String?, liveData: MutableLiveData<Resource<JobBean>>) =
        enqueue(api.getCompanyJobList(userId), liveData)

    /**
     * Unlike createByInfo, this map allows null values, which Gson omits from the JSON. In both
     * methods pay is a query flag.
     */
    fun createByResume(params: HashMap<String, Any?>, pay: Boolean, liveData: MutableLiveData<Resource<IMChatConvBean>>) =
        enqueue(api.createByResume(pay, params), liveData)

    fun buyECoinOrder(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<OrderBean>>) =
        enqueue(api.buyECoinOrder(params), liveData)

    fun wxPaySign(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<OrderBean>>) =
        enqueue(api.wxPaySign(params), liveData)

    fun saveResumeLabels(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.saveResumeLabels(params), liveData)

    fun saveResumeRemark(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.saveResumeRemark(params), liveData)

    fun inviteCompleteResume(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.inviteCompleteResume(params), liveData)

    /**
     * jobId is sent as info_id, not as job_id the way getIMUserId sends it.
     */
    fun getImConvInfo(convId: String?, jobId: String?, liveData: MutableLiveData<Resource<IMChatConvBean>>) =
        enqueue(api.getImConvInfo(convId, jobId), liveData)

    fun chatWithJob(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<IMChatConvBean>>) =
        enqueue(api.chatWithJob(params), liveData)

    fun checkConv(companyUid: String?, type: String?, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.checkConv(companyUid, type), liveData)

    /**
     * lastId is always sent as last_id. This class does not track or advance it between calls, so
     * the caller must pass the id to page from.
     */
    fun getImMessages(convId: String?, lastId: Int, liveData: MutableLiveData<Resource<List<ChatMsgBean>>>) =
        enqueue(api.getImMessages(convId, lastId), liveData)

    /**
     * sendImMessage and answerImMessage post to different paths but both parse the reply as a
     * single ChatMsgBean.
     */
    fun sendImMessage(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<ChatMsgBean>>) =
        enqueue(api.sendImMessage(params), liveData)

    fun answerImMessage(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<ChatMsgBean>>) =
        enqueue(api.answerImMessage(params), liveData)

    fun getImContact(convId: String?, liveData: MutableLiveData<Resource<ResumeContactBean>>) =
        enqueue(api.getImContact(convId), liveData)

    fun payIm(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<String>>) =
        enqueue(api.payIm(params), liveData)

    fun deleteConv(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.deleteConv(params), liveData)

    fun getConvList(liveData: MutableLiveData<Resource<List<IMJDConversationBean>>>) = enqueue(api.getConvList(), liveData)

    fun getBrowseList(page: Int, size: Int, liveData: MutableLiveData<Resource<BrowseListBean>>) =
        enqueue(api.getBrowseList(page, size), liveData)

    fun deleteBrowse(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.deleteBrowse(params), liveData)

    /**
     * Sent as the info_apply_log_id query parameter and always present, since it is an Int.
     */
    fun getApplyVideoCallRoomInfo(infoApplyLogId: Int, liveData: MutableLiveData<Resource<VideoInterviewRoomBean>>) =
        enqueue(api.getApplyVideoCallRoomInfo(infoApplyLogId), liveData)

    fun noticeCompanyVideoInterview(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<Any>>) =
        enqueue(api.noticeCompanyVideoInterview(params), liveData)

    fun getCompanyJobInfo(id: String?, liveData: MutableLiveData<Resource<PositionReleaseBean>>) =
        enqueue(api.getCompanyJobInfo(id), liveData)

    /**
     * releaseJob and editJob take the same kind of map and return a PositionReleaseBean; only the
     * path differs.
     */
    fun releaseJob(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<PositionReleaseBean>>) =
        enqueue(api.releaseJob(params), liveData)

    fun editJob(params: HashMap<String, Any?>, liveData: MutableLiveData<Resource<PositionReleaseBean>>) =
        enqueue(api.editJob(params), liveData)

    /**
     * Maps each outcome to exactly one Resource. A response without a parsed body becomes a
     * failure carrying the HTTP status. An envelope whose code is "200" becomes a success with
     * data and msg. Any other code becomes a failure with the server's code, msg and data kept. A
     * null liveData drops the result.
     */
    private fun <T> enqueue(call: Call<BaseResponse<T>>, liveData: MutableLiveData<Resource<T>>?) {
        // On Android, Retrofit delivers these callbacks on the main thread, but postValue works
        // from any thread. LiveData dispatches the value later on the main thread and keeps only
        // the latest one if several are posted before dispatch.
        call.enqueue(object : Callback<BaseResponse<T>> {
            override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
                // body() is null for every non-2xx status, whose content Retrofit keeps in
                // errorBody, and for a 2xx reply with no content such as 204.
                val body = response.body()
                liveData?.postValue(
                    when {
                        // Uses the HTTP status as the Resource code. For example, a 404 yields
                        // failure("404", reason phrase), so an HTTP 500 and an envelope code "500"
                        // look the same to observers.
                        body == null -> Resource.failure(response.code().toString(), response.message())
                        // A string comparison. Gson reads a numeric code 200 into the String field
                        // as "200", so it matches, but 200.0 or a missing code falls to the
                        // failure branch. A success may still carry null data.
                        body.code == "200" -> Resource.success(body.data, body.msg)
                        else -> Resource.failure(body.code, body.msg, body.data)
                    }
                )
            }

            override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
                // Transport errors and JSON conversion errors both arrive here. Resource.error
                // keeps the Throwable, which separates them from failures the server reported.
                liveData?.postValue(Resource.error(t))
            }
        })
    }

    /**
     * Gson fills these fields reflectively from the JSON keys code, msg and data, and any missing
     * key leaves its field null. T comes from each Api method's declared return type, so one class
     * serves every endpoint.
     */
    class BaseResponse<T>(val code: String?, val msg: String?, val data: T?)

    interface Api {
        @GET("api/config")
        fun getConfig(): Call<BaseResponse<ConfigBean>>

        @GET("api/kefu")
        fun adminKeFuTel(): Call<BaseResponse<String>>

        @GET("api/page_config")
        fun getPageConfig(@Query("alias") alias: String): Call<BaseResponse<String>>

        @POST("api/login_log")
        fun loginLog(): Call<BaseResponse<Boolean>>

        @POST("api/error_log")
        fun appErrorLogUpload(@Body body: RequestBody): Call<BaseResponse<Boolean>>

        @GET("api/captcha_visible")
        fun captchaVisible(): Call<BaseResponse<Boolean>>

        @GET("api/pic_verify")
        fun getPicVerify(@Query("len") len: Int): Call<BaseResponse<PicVerifyBean>>

        @GET("api/captcha")
        fun getCaptcha(@Query("input") input: String?, @Query("code") code: String?): Call<BaseResponse<CaptchaBean>>

        @POST("api/captcha_tencent")
        fun captchaTencent(@Body body: HashMap<String, Any?>): Call<BaseResponse<CaptchaBean>>

        @POST("api/sms/send")
        fun sendSmsCode(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/sms/verify")
        fun verifySmsCode(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/exist_phone")
        fun existPhone(@Query("phone") phone: String?): Call<BaseResponse<ExistPhoneBean>>

        @POST("api/login")
        fun login(@Body body: HashMap<String, Any?>): Call<BaseResponse<UserInfoBean>>

        @POST("api/child_login")
        fun childAccountLogin(
            @Query("main_id") mainAccountId: String?, @Body body: HashMap<String, Any?>
        ): Call<BaseResponse<UserInfoBean>>

        @POST("api/wechat/login")
        fun wechatLogin(@Body body: HashMap<String, Any?>): Call<BaseResponse<UserInfoBean>>

        @POST("api/wechat/bind")
        fun bindWechatByToken(@Body body: HashMap<String, Any?>): Call<BaseResponse<UserInfoBean>>

        @POST("api/register")
        fun register(@Body body: HashMap<String, Any?>): Call<BaseResponse<RegisterBean>>

        @POST("api/register_company")
        fun registerCompany(@Body body: HashMap<String, Any?>): Call<BaseResponse<RegisterBean>>

        @GET("api/user_info")
        fun getUserInfo(): Call<BaseResponse<UserInfoBean>>

        @GET("api/user/name_exist")
        fun checkNameExist(@Query("username") username: String?): Call<BaseResponse<Any>>

        @POST("api/user/name")
        fun changeUserName(@Body body: HashMap<String, Any?>): Call<BaseResponse<Int>>

        @POST("api/user/phone")
        fun changeUserPhone(@Body body: HashMap<String, Any?>): Call<BaseResponse<String>>

        @POST("api/user/password")
        fun changePsw(@Body body: HashMap<String, Any?>): Call<BaseResponse<ChangePswBean>>

        @POST("api/user/reset_password")
        fun resetPsw(@Body body: HashMap<String, Any?>): Call<BaseResponse<ChangePswBean>>

        @GET("api/resume")
        fun getResume(): Call<BaseResponse<ResumeBean>>

        /**
         * This method and the next share the same verb and path. Retrofit tells them apart only by
         * which Kotlin overload is called, so the server receives the same URL from both.
         */
        @POST("api/resume")
        fun changeResume(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/resume")
        fun changeResume(@Body body: ResumeRequest): Call<BaseResponse<Any>>

        @POST("api/resume/change_phone")
        fun changeResumePhone(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/resume/update_phone")
        fun updateResumePhone(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/resume/work")
        fun addResumeWorks(@Body body: HashMap<String, Any?>): Call<BaseResponse<Int>>

        @POST("api/resume/work/edit")
        fun changeResumeWorks(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/resume/edu")
        fun addResumeEdu(@Body body: HashMap<String, Any?>): Call<BaseResponse<Int>>

        @POST("api/resume/edu/edit")
        fun changeResumeEdu(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/custom_fields")
        fun getCustomerFieldList(): Call<BaseResponse<List<CustomerFieldBean>>>

        @POST("api/resume/custom_fields")
        fun updateCustomField(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/dict")
        fun getDict(): Call<BaseResponse<DictBean>>

        @GET("api/category_template")
        fun getCategoryTemplate(@Query("category_id") categoryId: String?): Call<BaseResponse<List<CategoryTemplateBean>>>

        /**
         * The name and video flag travel as query parameters because the body carries only the
         * file bytes.
         */
        @POST("api/upload_image")
        fun uploadImage(
            @Query("name") name: String, @Query("video") isVideo: Boolean, @Body body: RequestBody
        ): Call<BaseResponse<UploadImageBean>>

        @GET("api/company/my")
        fun getMyCompany(): Call<BaseResponse<CompanyBean>>

        @POST("api/company")
        fun changeCompanyInfo(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/company/licence")
        fun changeCompanyLicence(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/job")
        fun getJobDetail(@Query("id") id: Int): Call<BaseResponse<JobDetailBean>>

        @GET("api/job/interest")
        fun getJobDetailInterest(@Query("id") id: Int): Call<BaseResponse<JobDetailInterestBean>>

        @GET("api/job/status")
        fun getJobStatus(@Query("ids") ids: String): Call<BaseResponse<List<JobStatusBean>>>

        @POST("api/job/star")
        fun starJob(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/job/unstar")
        fun unStarJob(@Body body: HashMap<String, Any?>): Call<BaseResponse<ResumeDeliveryDeleteBean>>

        @GET("api/job/contact")
        fun getInfoContact(@Query("id") id: Int): Call<BaseResponse<InfoContactBean>>

        @GET("api/im/user_id")
        fun getIMUserId(@Query("user_id") userId: String?, @Query("job_id") jobId: String?): Call<BaseResponse<IMUserIdBean>>

        @POST("api/im/create_by_info")
        fun createByInfo(
            @Query("pay") pay: Boolean, @Body body: HashMap<String, Any>
        ): Call<BaseResponse<IMJDConversationBean>>

        @POST("api/resume/refresh_check")
        fun applyJobRefreshResumeCheck(): Call<BaseResponse<Any>>

        @GET("api/job/apply_ban")
        fun applyJobIsBan(@Query("id") jobId: Int): Call<BaseResponse<ResumeRemarkBean>>

        @GET("api/resume/miss_info")
        fun getResumeMissInfo(@Query("id") jobId: Int): Call<BaseResponse<ResumeMissInfoBean>>

        @POST("api/job/apply")
        fun applyJob(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/company/verification_status")
        fun companyVerificationStatus(@Query("user_id") companyUserId: String?): Call<BaseResponse<CompanyVerificationStatusBean>>

        @GET("api/site_verification")
        fun getSiteVerification(): Call<BaseResponse<List<SiteVerificationBean>>>

        @POST("api/company/authentication_center")
        fun companyAuthenticationCenter(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/job/refresh")
        fun refreshJob(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/job/top")
        fun topJob(@Body body: HashMap<String, Any?>): Call<BaseResponse<String>>

        @POST("api/job/pre_top")
        fun preTopJob(@Body body: HashMap<String, Any?>): Call<BaseResponse<String>>

        @POST("api/job/auto_refresh")
        fun autoRefreshJob(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/report")
        fun report(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/home/switch")
        fun getSwitch(): Call<BaseResponse<SwitchBean>>

        @GET("api/banner")
        fun getBanner(@Query("position") position: String?): Call<BaseResponse<BannerBean>>

        @GET("api/home/statistics")
        fun getStatistics(): Call<BaseResponse<StatisticsBean>>

        @GET("api/announcement")
        fun getAnnouncement(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse<AnnouncementBean>>

        @GET("api/announcement/detail")
        fun getAnnouncementDetail(@Query("id") id: Int): Call<BaseResponse<AnnouncementBean.Items>>

        @GET("api/special")
        fun getSpecial(
            @Query("page") page: Int, @Query("size") size: Int, @Query("type") type: Int
        ): Call<BaseResponse<SpecialBean>>

        @GET("api/company/vip")
        fun getCompaniesVipList(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse<CompaniesVipBean>>

        @GET("api/home/subarea")
        fun getHomeSubarea(
            @Query("user_id") userId: String?, @Query("ids") localSubareaIds: String?
        ): Call<BaseResponse<List<HomeSubareaBean>>>

        /**
         * Renamed parameters: subareaCode goes out as subarea_id, welfareCode as welfare, keyWord
         * as keyword and subRegion as sub_region.
         */
        @GET("api/company/list")
        fun getCompanyList(
            @Query("page") page: Int, @Query("size") size: Int, @Query("site_id") siteId: String?,
            @Query("area_id") areaId: String?, @Query("subarea_id") subareaCode: String?,
            @Query("welfare") welfareCode: String?, @Query("keyword") keyWord: String?,
            @Query("sub_region") subRegion: String?
        ): Call<BaseResponse<CompanyListBean>>

        @GET("api/company/subarea")
        fun getCompanySubareaList(): Call<BaseResponse<List<HomeSubareaBean>>>

        @GET("api/company/detail")
        fun getCompanyDetail(@Query("id") id: Int): Call<BaseResponse<CompanyBean>>

        @GET("api/company/jobs")
        fun getCompanyJob(@Query("company_id") companyId: Int): Call<BaseResponse<JobBean>>

        @GET("api/company/subscribe/check")
        fun checkSubscribeCompany(@Query("company_id") companyId: Int): Call<BaseResponse<CheckSubscribeCompanyBean>>

        @POST("api/company/subscribe")
        fun subscribeCompany(@Body request: SubscribeCompanyRequest): Call<BaseResponse<Any>>

        @GET("api/subscribe/position")
        fun getSubscribePosition(): Call<BaseResponse<List<SubscribePositionBean>>>

        @GET("api/subscribe/company")
        fun getSubscribeCompany(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse<SubscribeCompanyBean>>

        @GET("api/home/icon")
        fun getIcon(): Call<BaseResponse<List<IconBean>>>

        @GET("api/job/immediate")
        fun getImmediateJob(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse<ImmediateJobBean>>

        @GET("api/job/latest")
        fun getLatestJob(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse<JobBean>>

        @GET("api/job/nearby")
        fun getNearByJob(
            @Query("page") page: Int, @Query("size") size: Int, @Query("lat") lat: String?, @Query("lng") lng: String?,
            @Query("subarea_ids") subareaIds: String?
        ): Call<BaseResponse<JobBean>>

        @GET("api/custom_subarea")
        fun getCustomSubarea(): Call<BaseResponse<List<Int>>>

        @POST("api/custom_subarea")
        fun setCustomSubarea(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/job/interest_list")
        fun getInterestJob(
            @Query("page") page: Int, @Query("size") size: Int, @Query("subarea_ids") subareaIds: String?,
            @Query("user_id") userId: String?
        ): Call<BaseResponse<JobBean>>

        @GET("api/dict_cate")
        fun getDictCate(): Call<BaseResponse<List<DictCateBean>>>

        @GET("api/site_host")
        fun getSiteHost(): Call<BaseResponse<SiteHostBean>>

        /**
         * Renamed parameters: subarea goes out as subarea_ids and category as category_ids; the
         * other names follow snake_case versions of the argument names.
         */
        @GET("api/job/list")
        fun getJob(
            @Query("page") page: Int, @Query("size") size: Int, @Query("site_id") siteId: String?,
            @Query("area_id") areaId: String?, @Query("trade_area_id") tradeAreaId: String?,
            @Query("lat") lat: String?, @Query("lng") lng: String?, @Query("distance") distance: Int,
            @Query("subarea_ids") subarea: String?, @Query("category_ids") category: String?,
            @Query("salary_low") salaryLow: String?, @Query("salary_high") salaryHigh: String?,
            @Query("salary_face") salaryFace: String?, @Query("welfare") welfare: String?,
            @Query("work_exp") workExp: String?, @Query("edu") edu: String?,
            @Query("company_label") companyLabel: String?, @Query("keyword") keyword: String?,
            @Query("work_type") workType: String?, @Query("fresh_graduate") freshGraduate: Int,
            @Query("salary_model") salaryModel: String?, @Query("sub_region") subRegion: String?
        ): Call<BaseResponse<JobBean>>

        @POST("api/wechat/unbind")
        fun wechatUnBind(): Call<BaseResponse<Any>>

        @POST("api/user/wechat_num")
        fun changeWechatNum(@Body body: HashMap<String, Any?>): Call<BaseResponse<String>>

        @POST("api/user/log_off")
        fun logOff(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/user/real_name_auth")
        fun realNameAuth(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/user/face_auth")
        fun faceAuth(@Body body: HashMap<String, Any?>): Call<BaseResponse<FaceAuthBean>>

        @POST("api/user/face_detect_info")
        fun getFaceDetectInfo(@Body body: HashMap<String, Any?>): Call<BaseResponse<String>>

        @GET("api/resume_label")
        fun getResumeLabel(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse<ResumeLabelBean>>

        @POST("api/resume_label/add")
        fun saveResumeLabel(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/resume_label/edit")
        fun editResumeLabel(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/resume_label/delete")
        fun deleteResumeLabel(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/company/verification")
        fun companyVerification(@Body body: HashMap<String, Any?>): Call<BaseResponse<CompanyVerificationBean>>

        @GET("api/phrase/{kind}")
        fun getPhraseList(@Path("kind") kind: String): Call<BaseResponse<List<GreetPhraseBean>>>

        @POST("api/phrase/{kind}/add")
        fun addPhrase(@Path("kind") kind: String, @Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/phrase/{kind}/edit")
        fun updatePhrase(@Path("kind") kind: String, @Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/feedback")
        fun feedback(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/shield_company")
        fun getShieldCompany(): Call<BaseResponse<ShieldCompanyBean>>

        @POST("api/shield_company/unblock")
        fun unblockCompany(@Body body: HashMap<String, Any?>): Call<BaseResponse<ResumeDeliveryDeleteBean>>

        @POST("api/shield_company/block")
        fun blockCompany(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/company/search")
        fun searchCompany(@Query("keyword") keyword: String?): Call<BaseResponse<SearchCompanyBean>>

        @GET("api/job/apply_list")
        fun getDeliveryList(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse<ResumeDeliveryBean>>

        @GET("api/interview/receive_list")
        fun getReceiveInterviews(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse<InterviewBean>>

        @GET("api/company/rights")
        fun getCompanyRights(): Call<BaseResponse<CompanyRightsBean>>

        @POST("api/pay/authentication")
        fun authenticationPay(@Body body: HashMap<String, Any?>): Call<BaseResponse<Boolean>>

        @GET("api/vip/meal")
        fun getVipMeal(): Call<BaseResponse<VipMealBean>>

        @POST("api/vip/buy")
        fun buyVip(@Body body: HashMap<String, Any?>): Call<BaseResponse<BuyCoinBean>>

        @GET("api/company/money")
        fun getMoneyRecords(): Call<BaseResponse<CompanyMoneyBean>>

        @POST("api/coin/buy")
        fun buyECoin(@Body body: HashMap<String, Any?>): Call<BaseResponse<BuyCoinBean>>

        @GET("api/company/receive_resumes")
        fun getCompanyReceiveResumes(): Call<BaseResponse<List<CompanyResumeBean>>>

        @GET("api/company/resume_views")
        fun getCompanyViewResumes(@Query("type") type: Int): Call<BaseResponse<List<CompanyResumeBean>>>

        @GET("api/company/interviews")
        fun getCompanyInterviews(): Call<BaseResponse<List<InterviewBean.Items>>>

        @POST("api/resume/refresh")
        fun refreshResume(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/user/check_psw_show")
        fun checkPswShow(): Call<BaseResponse<Boolean>>

        @GET("api/resume/check_complete_show")
        fun checkCompleteShow(): Call<BaseResponse<Boolean>>

        @GET("api/user/guide_list")
        fun getGuideList(): Call<BaseResponse<List<GuideBean>>>

        @GET("api/company/info")
        fun getCompanyInfo(): Call<BaseResponse<CompanyInfoBean>>

        @GET("api/resume/score")
        fun resumeScore(): Call<BaseResponse<ResumeScoreBean>>

        @GET("api/user/switch_check")
        fun switchUserTypeCheck(@Query("type") type: Int): Call<BaseResponse<Any>>

        @POST("api/user/switch")
        fun switchUserType(@Body body: HashMap<String, Any?>): Call<BaseResponse<UserInfoBean>>

        @GET("api/resume_file")
        fun getUserFile(): Call<BaseResponse<List<ResumeFileBean>>>

        @POST("api/resume_file/upload")
        fun saveFile(@Body body: MultipartBody): Call<BaseResponse<String>>

        @POST("api/resume_file/rename")
        fun updateFileName(@Body body: HashMap<String, Any?>): Call<BaseResponse<String>>

        @POST("api/resume_file/delete")
        fun deleteUserFile(@Body body: HashMap<String, Any?>): Call<BaseResponse<String>>

        @GET("api/job/star_list")
        fun getStaringJobs(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse<ResumeDeliveryBean>>

        @POST("api/resume/{type}")
        fun addResumeExp(@Path("type") type: String, @Body body: HashMap<String, Any?>): Call<BaseResponse<Int>>

        @POST("api/resume/{type}/edit")
        fun changeResumeExp(@Path("type") type: String, @Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/resume/{type}/delete")
        fun deleteResumeExp(@Path("type") type: String, @Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        /**
         * Renamed parameters: areaCode goes out as regions and expIds as work_exp; subareaLeft and
         * subareaRight become subarea_left and subarea_right.
         */
        @GET("api/resume/list")
        fun getResumes(
            @Query("page") page: Int, @Query("size") size: Int, @Query("site_id") siteId: String?,
            @Query("regions") areaCode: String?, @Query("subarea_left") subareaLeft: String?,
            @Query("subarea_right") subareaRight: String?, @Query("work_exp") expIds: String?,
            @Query("age") age: String?, @Query("edu") edu: String?, @Query("photo") photo: String?,
            @Query("gender") gender: String?, @Query("instant") instant: String?,
            @Query("work_type") workType: String?, @Query("keyword") keyword: String?
        ): Call<BaseResponse<ResumesBean>>

        @GET("api/resume/detail")
        fun getResumeDetail(
            @Query("id") id: String?, @Query("resume_center") resumeCenter: Boolean, @Query("is_deliver") isDeliver: Boolean
        ): Call<BaseResponse<ResumeBean>>

        @GET("api/resume/apply")
        fun getResumeApply(@Query("apply_id") applyId: String?): Call<BaseResponse<ResumeApplyBean>>

        @GET("api/resume/contact")
        fun getResumeContact(@Query("id") id: String?, @Query("force") force: Boolean): Call<BaseResponse<ResumeContactBean>>

        @POST("api/resume/buy_record")
        fun buyRecordByUserId(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/resume/collect")
        fun collectResume(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/resume/collect/delete")
        fun deleteCollectResume(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/resume/check_download")
        fun checkDownloadResumeNum(@Query("id") id: String?): Call<BaseResponse<CheckShowBean>>

        @POST("api/resume/download")
        fun downloadResume(@Body body: HashMap<String, Any?>): Call<BaseResponse<DownloadResumeBean>>

        @POST("api/interview/create")
        fun createInterview(@Body body: HashMap<String, Any?>): Call<BaseResponse<InterviewBean>>

        @GET("api/company/job_list")
        fun getCompanyJobList(@Query("user_id") userId: String?): Call<BaseResponse<JobBean>>

        @POST("api/im/create_by_resume")
        fun createByResume(@Query("pay") pay: Boolean, @Body body: HashMap<String, Any?>): Call<BaseResponse<IMChatConvBean>>

        @POST("api/coin/order")
        fun buyECoinOrder(@Body body: HashMap<String, Any?>): Call<BaseResponse<OrderBean>>

        @POST("api/pay/wx_sign")
        fun wxPaySign(@Body body: HashMap<String, Any?>): Call<BaseResponse<OrderBean>>

        @POST("api/resume/labels")
        fun saveResumeLabels(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/resume/apply/remark")
        fun saveResumeRemark(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @POST("api/company/resume/invite_complete")
        fun inviteCompleteResume(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/im/conv_info")
        fun getImConvInfo(@Query("conv_id") convId: String?, @Query("info_id") jobId: String?): Call<BaseResponse<IMChatConvBean>>

        @POST("api/im/chat_with_job")
        fun chatWithJob(@Body body: HashMap<String, Any?>): Call<BaseResponse<IMChatConvBean>>

        @GET("api/im/check_conv")
        fun checkConv(@Query("company_uid") companyUid: String?, @Query("type") type: String?): Call<BaseResponse<Any>>

        @GET("api/im/messages")
        fun getImMessages(@Query("conv_id") convId: String?, @Query("last_id") lastId: Int): Call<BaseResponse<List<ChatMsgBean>>>

        @POST("api/im/send")
        fun sendImMessage(@Body body: HashMap<String, Any?>): Call<BaseResponse<ChatMsgBean>>

        @POST("api/im/answer")
        fun answerImMessage(@Body body: HashMap<String, Any?>): Call<BaseResponse<ChatMsgBean>>

        @GET("api/im/contact")
        fun getImContact(@Query("conv_id") convId: String?): Call<BaseResponse<ResumeContactBean>>

        @POST("api/im/pay")
        fun payIm(@Body body: HashMap<String, Any?>): Call<BaseResponse<String>>

        @POST("api/im/delete")
        fun deleteConv(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/im/conv/list")
        fun getConvList(): Call<BaseResponse<List<IMJDConversationBean>>>

        @GET("api/browse/list")
        fun getBrowseList(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse<BrowseListBean>>

        @POST("api/browse/delete")
        fun deleteBrowse(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/video_call/room_info")
        fun getApplyVideoCallRoomInfo(@Query("info_apply_log_id") infoApplyLogId: Int): Call<BaseResponse<VideoInterviewRoomBean>>

        @POST("api/video_call/notice_company")
        fun noticeCompanyVideoInterview(@Body body: HashMap<String, Any?>): Call<BaseResponse<Any>>

        @GET("api/company/job/info")
        fun getCompanyJobInfo(@Query("id") id: String?): Call<BaseResponse<PositionReleaseBean>>

        @POST("api/company/job/add")
        fun releaseJob(@Body body: HashMap<String, Any?>): Call<BaseResponse<PositionReleaseBean>>

        @POST("api/company/job/edit")
        fun editJob(@Body body: HashMap<String, Any?>): Call<BaseResponse<PositionReleaseBean>>

        /**
         * The only Api method whose result is not wrapped in BaseResponse, so Gson parses the JSON
         * root directly into WechatUserInfoBean.
         */
        @GET("sns/userinfo")
        fun getWechatUserByCode(@Query("code") code: String?): Call<WechatUserInfoBean>
    }
}
