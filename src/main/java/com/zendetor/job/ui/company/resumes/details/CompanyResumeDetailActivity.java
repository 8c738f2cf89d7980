/*
 * Shows one resume and runs the actions a viewer can take on it: download, collect, labels and
 * remarks, phone calls, chat, interview invitations, invite-to-complete, and buying coins paid
 * through WeChat. The opening extras pick an entry type, and initData reads them, builds the list
 * adapters and registers the LiveData observers before loadData sends the first request for that
 * type. Results arrive in ResumeDetailObserver and in separate callback and listener classes, each
 * built with this activity and an integer code; the static accessors and handle* forwarders let
 * those classes reach this activity's private state and handlers. Several requests chain: an apply
 * record leads to the company, and the company leads to the resume detail.
 */
package com.zendetor.job.ui.company.resumes.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.BuyCoinBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.CustomerFieldBean;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.bean.InterviewBean;
import com.zendetor.job.bean.InviteCompleteResumeBean;
import com.zendetor.job.bean.OrderBean;
import com.zendetor.job.bean.ResumeApplyBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeTitleBean;
import com.zendetor.job.bean.chat.ConvExistsBean;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.databinding.DialogJobDetailPrivacyCallBinding;
import com.zendetor.job.databinding.FooterResumeDetailBinding;
import com.zendetor.job.databinding.HeaderResumeDetailBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat_jiedian.ChatJieDianActivity;
import com.zendetor.job.ui.company.resumes.details.adapter.CustomFieldBinder;
import com.zendetor.job.ui.company.resumes.details.adapter.ResumeDetailEduBinder;
import com.zendetor.job.ui.company.resumes.details.adapter.ResumeDetailProjectBinder;
import com.zendetor.job.ui.company.resumes.details.adapter.ResumeDetailTitleBinder;
import com.zendetor.job.ui.company.resumes.details.adapter.ResumeDetailTrainBinder;
import com.zendetor.job.ui.company.resumes.details.adapter.ResumeDetailWorkBinder;
import com.zendetor.job.ui.company.resumes.details.remark.ResumeLabelRemarkActivity;
import com.zendetor.job.ui.company.resumes.invitecomplete.InviteCompleteResumeActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.my.company.resumelabel.ResumeLabelSettingActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.wechat.WeChatUtils;
import com.zendetor.job.widget.popup.InterviewType;
import com.zendetor.job.widget.popup.OnResumeLabelsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import params.ParamsUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Implements OnRefreshListener so onRefresh reloads through loadData. The swipe layout is disabled
 * in initData, so nothing in this class triggers that path from a pull gesture.
 */
public class CompanyResumeDetailActivity extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding> implements OnRefreshListener {

    private static final String TAG = "ResumeDetailActivity";

    /**
     * 登录页面
     */
    private final static int REQUEST_LOGIN = 0x01;

    /**
     * 邀请完善简历
     */
    private final static int REQUEST_INVITE_COMPLETE = 0x02;

    /**
     * 约面试页面
     */
    private final static int REQUEST_INVITE_INTERVIEW = 0x03;

    /**
     * 备注页面
     */
    private final static int REQUEST_REMARK = 0x04;

    /**
     * 标签设置
     */
    private final static int REQUEST_RESUME_LABEL = 0x05;

    /**
     * 我的简历
     */
    private final static int REQUEST_MY_RESUME = 0x006;

    /**
     * 个人中心：从简历中心进入
     */
    public static final int TYPE_RESUME_CENTER = 0x01;

    /**
     * 企业中心：从收到的简历进入
     */
    public static final int TYPE_RESUME_RECEIVE = 0x02;
    /**
     * 企业中心：从收藏的简历进入
     */

    public static final int TYPE_RESUME_VIEW_STAR = 0x03;

    /**
     * Inflated on its own rather than as part of the activity layout. It holds the apply position
     * and time and the nested custom-field list, and other classes reach it through
     * getHeaderBinding.
     */
    private HeaderResumeDetailBinding mHeaderResumeDetailBinding;

    private FooterResumeDetailBinding mFooterResumeDetailBinding;

    /**
     * The main list. initData registers one binder per item class: title, work, education, project
     * and training entries.
     */
    private BinderAdapter mAdapter;
    /**
     * Both start empty in initData and are handed out through getList and getSkills. They are
     * never filled inside this class.
     */
    private List<Object> mList;
    private ArrayList<String> mSkills;

    /**
     * 入口类型： {@link #TYPE_RESUME_CENTER}, {@link #TYPE_RESUME_RECEIVE}, {@link #TYPE_RESUME_VIEW_STAR}
     */
    private int mType;

    /**
     * Set only for TYPE_RESUME_RECEIVE; for the other entry types these stay null or 0.
     * onRemarkClick, requestCreateInterview and showInterviewInvitePopup still pass them on as
     * they are.
     */
    private String mApplyId;
    private ConfigBean mConfigBean;
    private int mPositionId;
    private String mPositionName;

    /**
     * Comes from the "imUserId" extra, which only the third skipTo overload writes. When it is
     * non-empty, switchChat opens the chat directly instead of requesting the IM user id first.
     */
    private String mToIMUserId;
    private String mTime;

    /**
     * Null until a callback class stores it with setResumeBean. call() checks for null, but
     * inviteComplete, onCollectClick, onDownloadClick, onSkipChat, hideLock and the chat and
     * interview requests read it directly, so it must be set before any of them runs.
     */
    private ResumeBean mResumeBean;
    /**
     * Both are kept here only so callback classes can get and set them through the static
     * accessors below.
     */
    private AlertDialog mCallDialog;

    private DialogJobDetailPrivacyCallBinding mPrivacyCallBinding;

    private String mId;

    /**
     * 简历用于填充自定义字段
     */
    private BinderAdapter mCustomFieldAdapter;

    /**
     * True from the first, third and fourth skipTo overloads and chosen by the caller in the
     * second. initData reads it with a default of false, so an intent without the extra leaves it
     * false.
     */
    private boolean mIsShowBuyVIPDialog;

    /**
     * Opens the resume-center entry without waiting for a result. FLAG_ACTIVITY_NEW_TASK is set
     * because Android requires it when startActivity is called from a Context that is not an
     * Activity.
     */
    public static void skipTo(Context context, String id) {
        Bundle args = new Bundle();
        args.putInt("type", TYPE_RESUME_CENTER);
        args.putString("id", id);
        args.putBoolean("isShowBuyVIPDialog", true);
        Intent intent = new Intent(context, CompanyResumeDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Lets the caller choose the entry type and the buy-VIP flag, and returns a result to the
     * caller's onActivityResult under requestCode. For example, label saves call
     * setResult(RESULT_OK).
     */
    public static void skipTo(Activity activity, String id, int type, boolean isShowBuyVIPDialog, int requestCode) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("id", id);
        args.putBoolean("isShowBuyVIPDialog", isShowBuyVIPDialog);
        Intent intent = new Intent(activity, CompanyResumeDetailActivity.class);
        intent.putExtras(args);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes the chat partner's IM id as well, so switchChat can skip the IM user id lookup. This
     * overload does not request a result.
     */
    public static void skipTo(Context context, String id, String imUserId, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("id", id);
        args.putString("imUserId", imUserId);
        args.putBoolean("isShowBuyVIPDialog", true);
        Intent intent = new Intent(context, CompanyResumeDetailActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Entry point for a received application. It always uses TYPE_RESUME_RECEIVE and carries the
     * apply id, position and time that initData reads only for that type.
     */
    public static void skipTo(Activity activity, String id, String applyId, int positionId, String positionName, String time, int requestCode) {
        Bundle args = new Bundle();
        args.putInt("type", TYPE_RESUME_RECEIVE);
        args.putString("id", id);
        args.putString("applyId", applyId);
        args.putInt("positionId", positionId);
        args.putString("positionName", positionName);
        args.putString("time", time);
        args.putBoolean("isShowBuyVIPDialog", true);
        Intent intent = new Intent(activity, CompanyResumeDetailActivity.class);
        intent.putExtras(args);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public ActivityCompanyResumeDetailBinding getViewBinding() {
        return ActivityCompanyResumeDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without extras the method does nothing: no adapter, observer or request is set up.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Bundle.getInt returns 0 when "type" is missing. No case in loadData matches 0, so
            // for such an intent loadData would only show the loading view.
            mType = args.getInt("type");
            mId = args.getString("id");
            mToIMUserId = args.getString("imUserId");
            LogUtils.v("mToIMUserId-------- : " + mToIMUserId);
            mIsShowBuyVIPDialog = args.getBoolean("isShowBuyVIPDialog", false);
            // A snapshot of the global config. switchChat reads SystemConst.getConfig() again
            // rather than this field.
            mConfigBean = SystemConst.getConfig();

            binding.srl.setEnabled(false);
            mAdapter = new BinderAdapter();
            mAdapter.addItemBinder(ResumeTitleBean.class, new ResumeDetailTitleBinder());
            mAdapter.addItemBinder(ResumeBean.Works.class, new ResumeDetailWorkBinder());
            mAdapter.addItemBinder(ResumeBean.Educations.class, new ResumeDetailEduBinder());
            mAdapter.addItemBinder(ResumeBean.Projects.class, new ResumeDetailProjectBinder());
            mAdapter.addItemBinder(ResumeBean.Trains.class, new ResumeDetailTrainBinder());

            mHeaderResumeDetailBinding = HeaderResumeDetailBinding.inflate(getLayoutInflater());
            mFooterResumeDetailBinding = FooterResumeDetailBinding.inflate(getLayoutInflater());
            binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rl.setAdapter(mAdapter);

            // A second adapter for the custom fields inside the header's nested RecyclerView,
            // independent of mAdapter.
            mCustomFieldAdapter = new BinderAdapter();
            mCustomFieldAdapter.addItemBinder(CustomerFieldBean.class, new CustomFieldBinder());
            mHeaderResumeDetailBinding.customField.rlCustom.setLayoutManager(new LinearLayoutManager(getContext()));
            mHeaderResumeDetailBinding.customField.rlCustom.setAdapter(mCustomFieldAdapter);
            mHeaderResumeDetailBinding.customField.ivLineRl.setVisibility(View.GONE);

            mList = new ArrayList<>();
            mSkills = new ArrayList<>();
            /*是否投递简历*/
            isDeliverResume = false;

            // For a received application, fill the apply section of the header and give the five
            // bottom menu items their icon and label. Other entry types leave that bar unset here.
            if (mType == TYPE_RESUME_RECEIVE) {
                isDeliverResume = true;
                mApplyId = args.getString("applyId");
                mPositionId = args.getInt("positionId");
                mPositionName = args.getString("positionName");
                mTime = args.getString("time");

                mHeaderResumeDetailBinding.tvApplyPosition.setText(mPositionName);
                mHeaderResumeDetailBinding.tvApplyTime.setText(mTime);
                mHeaderResumeDetailBinding.apply.setVisibility(View.VISIBLE);

                Glide.with(getContext()).load(R.drawable.job_call).into(binding.bottomBtReceive.call.ivMenu);
                binding.bottomBtReceive.call.tvMenu.setText("打电话");
                Glide.with(getContext()).load(R.drawable.edit).into(binding.bottomBtReceive.marker.ivMenu);
                binding.bottomBtReceive.marker.tvMenu.setText("标签/备注");
                Glide.with(getContext()).load(R.drawable.job_chat).into(binding.bottomBtReceive.chat.ivMenu);
                binding.bottomBtReceive.chat.tvMenu.setText("在线聊");
                Glide.with(getContext()).load(R.drawable.resume_invite_interview).into(binding.bottomBtReceive.interview.ivMenu);
                binding.bottomBtReceive.interview.tvMenu.setText("约面试");
                Glide.with(getContext()).load(R.drawable.resume_invite_complete).into(binding.bottomBtReceive.complete.ivMenu);
                binding.bottomBtReceive.complete.tvMenu.setText("邀请完善");
            }

            // Observers are registered before the first request, so the handlers are in place when
            // its result is posted.
            initCallback();
            loadData();
        }
    }

    private void initCallback() {
        // Each ResumeDetailObserver gets a distinct code. Across this method and setListener, the
        // codes 0 to 22 are each used exactly once. The conversation-exists result is the
        // exception: it goes straight to onConvExists through a lambda.
        mViewModel.getResumeApplyLiveData().observe(this, new ResumeDetailObserver(this, 4));
        mViewModel.getMyCompanyLiveData().observe(this, new ResumeDetailObserver(this, 11));
        mViewModel.getResumeDetailLiveData().observe(this, new ResumeDetailObserver(this, 7));
        mViewModel.convExistsLiveData().observe(this, resource -> onConvExists(resource));
        mViewModel.getFollowUserLiveData().observe(this, new ResumeDetailObserver(this, 12));
        mViewModel.getResumeContactLiveData().observe(this, new ResumeDetailObserver(this, 8));
        mViewModel.getImConvInfoLiveData().observe(this, new ResumeDetailObserver(this, 16));
        mViewModel.getIMUserIdLiveData().observe(this, new ResumeDetailObserver(this, 19));
        mViewModel.getBuyRecordLiveData().observe(this, new ResumeDetailObserver(this, 2));
        mViewModel.getCompanyAuthenticationCenterLiveData().observe(this, new ResumeDetailObserver(this, 13));
        mViewModel.getCollectResumeLiveData().observe(this, new ResumeDetailObserver(this, 5));
        mViewModel.getDeleteCollectResumeLiveData().observe(this, new ResumeDetailObserver(this, 6));
        mViewModel.getCheckDownloadResumeNumLiveData().observe(this, new ResumeDetailObserver(this, 18));
        mViewModel.getDownloadResumeLiveData().observe(this, new ResumeDetailObserver(this, 3));
        mViewModel.getCompanyInfoLiveData().observe(this, new ResumeDetailObserver(this, 17));
        mViewModel.getCreateInterviewLiveData().observe(this, new ResumeDetailObserver(this, 10));
    }

    @Override
    public void loadData() {
        // Each branch below sets resumeCenter before any request, because getResumeDetail and
        // onMyCompanyLoaded read it.
        showLoading();
        switch (mType) {
            case TYPE_RESUME_CENTER:
                resumeCenter = true;
                if (isLogin()) {
                    if (isPersonAccount()) {
                        // String.valueOf keeps this from throwing when mId is null: it yields
                        // "null", which will not match a real user id.
                        if (String.valueOf(mId).equals(SystemConst.getUserId())) {
                            // A personal user opening their own resume is sent to their own resume
                            // page. onActivityResult then forwards that page's result code and
                            // finishes this activity.
                            MyResumeActivity.skipTo(this, REQUEST_MY_RESUME);
                        } else {
                            mViewModel.getResumeDetail(mId, resumeCenter, isDeliverResume);
                        }
                    } else {
                        // Company accounts fetch their company first. onMyCompanyLoaded stores the
                        // VIP flag and then requests the resume detail.
                        mViewModel.getMyCompany();
                    }
                } else {
                    mViewModel.getResumeDetail(mId, resumeCenter, isDeliverResume);
                }
                break;
            case TYPE_RESUME_RECEIVE:
                resumeCenter = false;
                // The received entry starts a three-step chain: the apply record, then in
                // onResumeApplyLoaded the company, then in onMyCompanyLoaded the resume detail.
                mViewModel.getResumeApply(mApplyId);
                break;
            case TYPE_RESUME_VIEW_STAR:
                resumeCenter = false;
                mViewModel.getMyCompany();
                break;
        }
    }

    private void call() {
        // A phone number is shown directly only when calling is allowed and the number is present
        // and unmasked. For example, a number containing "*" such as "138****0000" counts as
        // masked. Every other case, including a resume that has not loaded yet, asks the
        // authentication-center endpoint for this resume instead.
        if (mResumeBean != null) {
            if (mResumeBean.isCallPhone()) {
                if (!TextUtils.isEmpty(mResumeBean.getPhone()) && !mResumeBean.getPhone().contains("*")) {
                    String phone = mResumeBean.getPhone();
                    DialogUtils.INSTANCE.showJobDetailCallDialog(this, "", phone);
                } else {
                    mViewModel.companyAuthenticationCenterResume(mId);
                }
            } else {
                mViewModel.companyAuthenticationCenterResume(mId);
            }
        } else {
            mViewModel.companyAuthenticationCenterResume(mId);
        }
    }

    /*================== 以下静态方法供独立的回调类访问本页面的成员 ==================*/

    public static int getType(CompanyResumeDetailActivity activity) {
        return activity.mType;
    }

    public static void setResumeBean(CompanyResumeDetailActivity activity, ResumeBean resumeBean) {
        activity.mResumeBean = resumeBean;
    }

    public static ResumeBean getResumeBean(CompanyResumeDetailActivity activity) {
        return activity.mResumeBean;
    }

    public static int getPositionId(CompanyResumeDetailActivity activity) {
        return activity.mPositionId;
    }

    /**
     * The dialog's buttons go to ResumeDetailItemListener with code 0. onLoginDialogConfirm opens
     * the login page under REQUEST_LOGIN, and a RESULT_OK from that page reloads through
     * onActivityResult.
     */
    public void showLoginDialog() {
        DialogUtils.INSTANCE.showMessage(getContext(), "提示", "请先登录后再进行此操作", "去登录", "取消", new ResumeDetailItemListener(this, 0));
    }

    public static AlertDialog getCallDialog(CompanyResumeDetailActivity activity) {
        return activity.mCallDialog;
    }

    public static void setCallDialog(CompanyResumeDetailActivity activity, AlertDialog callDialog) {
        activity.mCallDialog = callDialog;
    }

    public static DialogJobDetailPrivacyCallBinding getPrivacyCallBinding(CompanyResumeDetailActivity activity) {
        return activity.mPrivacyCallBinding;
    }

    public static void setPrivacyCallBinding(CompanyResumeDetailActivity activity, DialogJobDetailPrivacyCallBinding privacyCallBinding) {
        activity.mPrivacyCallBinding = privacyCallBinding;
    }

    public static ArrayList getSkills(CompanyResumeDetailActivity activity) {
        return activity.mSkills;
    }

    public static ConfigBean getConfigBean(CompanyResumeDetailActivity activity) {
        return activity.mConfigBean;
    }

    public static String getId(CompanyResumeDetailActivity activity) {
        return activity.mId;
    }

    public static BinderAdapter getCustomFieldAdapter(CompanyResumeDetailActivity activity) {
        return activity.mCustomFieldAdapter;
    }

    public static List getList(CompanyResumeDetailActivity activity) {
        return activity.mList;
    }

    /**
     * 是否从简历中心入口进入
     */
    public static boolean isResumeCenter(CompanyResumeDetailActivity activity) {
        return activity.resumeCenter;
    }

    public static boolean isDeliverResume(CompanyResumeDetailActivity activity) {
        return activity.isDeliverResume;
    }

    /**
     * True only for the received-resume entry. initData sets it before loadData sends it to
     * getResumeDetail.
     */
    private boolean isDeliverResume;

    /**
     * 是否从简历中心入口进入
     */
    private boolean resumeCenter;

    /**
     * 邀请完善简历
     */
    public void inviteComplete() {
        // Builds one entry per resume section, seven in all, and opens the invite page under
        // REQUEST_INVITE_COMPLETE. Basic info and job intent are always passed as (false, true).
        // The other sections pass (true, false) when empty and (false, true) when filled.
        ArrayList<InviteCompleteResumeBean> data = new ArrayList<>();

        data.add(new InviteCompleteResumeBean("基本信息", "basic", false, true));

        data.add(new InviteCompleteResumeBean("求职意向", "intent", false, true));

        // For example, a resume with two works and a null project list gives "work" as (false,
        // true) and "project" as (true, false).
        boolean hasWorks = mResumeBean.getWorks() != null && mResumeBean.getWorks().size() > 0;
        data.add(new InviteCompleteResumeBean("工作经历", "work", !hasWorks, hasWorks));

        boolean hasEducations = mResumeBean.getEducations() != null && mResumeBean.getEducations().size() > 0;
        data.add(new InviteCompleteResumeBean("教育经历", "edu", !hasEducations, hasEducations));

        boolean hasProjects = mResumeBean.getProjects() != null && mResumeBean.getProjects().size() > 0;
        data.add(new InviteCompleteResumeBean("项目经历", "project", !hasProjects, hasProjects));

        boolean hasTrains = mResumeBean.getTrains() != null && mResumeBean.getTrains().size() > 0;
        data.add(new InviteCompleteResumeBean("培训经历", "cert", !hasTrains, hasTrains));

        // This section counts as filled only when both the skill text and the self-description are
        // non-empty; one of them alone still marks it empty.
        boolean hasSkill = !TextUtils.isEmpty(mResumeBean.getSkill()) && !TextUtils.isEmpty(mResumeBean.getDescription());
        data.add(new InviteCompleteResumeBean("技能与自我描述", "skill", !hasSkill, hasSkill));

        InviteCompleteResumeActivity.skipTo(this, mResumeBean.getId(), mResumeBean.getName(), data, REQUEST_INVITE_COMPLETE);
    }

    /**
     * A plain flag, false by default, that other classes read and write through the two accessors
     * below. It is separate from the boolean passed to createByResume.
     */
    private boolean createChatByResume105 = false;

    public static void setCreateChatByResume105(CompanyResumeDetailActivity activity, boolean createChatByResume105) {
        activity.createChatByResume105 = createChatByResume105;
    }

    public static boolean getCreateChatByResume105(CompanyResumeDetailActivity activity) {
        return activity.createChatByResume105;
    }

    /**
     * Always sends resume_id, and sends info_id only when mJobId is non-empty. The boolean is
     * handed to createByResume unchanged: true comes from requestCreateChatByResume105, false from
     * the no-argument overload.
     */
    private void createChatByResumeRequest(boolean isCreateChatByResume105) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("resume_id", mResumeBean.getId());
        // mJobId is package-visible and is not assigned anywhere in this class. blankj's
        // StringUtils.isEmpty treats null as empty, so a null id simply leaves info_id out.
        if (!StringUtils.isEmpty(mJobId)) {
            params.put("info_id", mJobId);
        }
        mViewModel.createByResume(params, isCreateChatByResume105);
    }

    private void createChatByResumeRequest() {
        createChatByResumeRequest(false);
    }

    public static void requestCreateChatByResume(CompanyResumeDetailActivity activity) {
        activity.createChatByResumeRequest();
    }

    public static void requestCreateChatByResume105(CompanyResumeDetailActivity activity) {
        activity.createChatByResumeRequest(true);
    }

    private void onSkipChat(String toIMUserId) {
        // Requires the resume's user photo to be present, since its URL is read without a null
        // check.
        String url = mResumeBean.getUser_photo().getUrl();

        ChatJieDianActivity.skipTo(this, toIMUserId, "", mResumeBean.getName(), "", url);
    }

    public static void skipChat(CompanyResumeDetailActivity activity, String toIMUserId) {
        activity.onSkipChat(toIMUserId);
    }

    /**
     * Coin amount for a purchase, 0 until a callback class sets it. onBuyECoinCheck reads it when
     * it builds the purchase request.
     */
    private int mVirtualMoneys = 0;

    public static void setVirtualMoneys(CompanyResumeDetailActivity activity, int virtualMoneys) {
        activity.mVirtualMoneys = virtualMoneys;
    }

    public static int getVirtualMoneys(CompanyResumeDetailActivity activity) {
        return activity.mVirtualMoneys;
    }

    public static FooterResumeDetailBinding getFooterBinding(CompanyResumeDetailActivity activity) {
        return activity.mFooterResumeDetailBinding;
    }

    public static HeaderResumeDetailBinding getHeaderBinding(CompanyResumeDetailActivity activity) {
        return activity.mHeaderResumeDetailBinding;
    }

    public static BinderAdapter getAdapter(CompanyResumeDetailActivity activity) {
        return activity.mAdapter;
    }

    public static boolean isShowBuyVIPDialog(CompanyResumeDetailActivity activity) {
        return activity.mIsShowBuyVIPDialog;
    }

    public static String getToIMUserId(CompanyResumeDetailActivity activity) {
        return activity.mToIMUserId;
    }

    /**
     * Lets callback classes open the interview popup once the company info has loaded.
     */
    public static void showInterviewInvite(CompanyResumeDetailActivity activity, CompanyInfoBean companyInfoBean, InterviewType type) {
        activity.showInterviewInvitePopup(companyInfoBean, type);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void setListener() {
        // Each view gets a ResumeDetailClickListener with its own code. Codes 0 to 11 are used,
        // one per view, across the title bar, the default bottom bar and the received-resume bar.
        binding.titleResumeDetail.ivLeft.setOnClickListener(new ResumeDetailClickListener(this, 0));
        binding.titleResumeDetail.ivRight1.setOnClickListener(new ResumeDetailClickListener(this, 2));
        binding.titleResumeDetail.ivRight2.setOnClickListener(new ResumeDetailClickListener(this, 3));
        binding.bottomBt.ivMenuLabel.setOnClickListener(new ResumeDetailClickListener(this, 4));
        binding.bottomBt.tvMenuLabel.setOnClickListener(new ResumeDetailClickListener(this, 5));

        binding.bottomBt.btCall.setOnClickListener(new ResumeDetailClickListener(this, 6));
        binding.bottomBt.btChat.setOnClickListener(new ResumeDetailClickListener(this, 7));

        // The chat, purchase and payment observers are registered here rather than in
        // initCallback. This uses the remaining codes 14, 15, 0, 1, 9 and 20 to 22.
        mViewModel.getCompanyJobListLiveData().observe(CompanyResumeDetailActivity.this, new ResumeDetailObserver(this, 15));
        mViewModel.getIMChatWithJobLiveData().observe(CompanyResumeDetailActivity.this, new ResumeDetailObserver(this, 14));
        mViewModel.createByResumeLiveData().observe(CompanyResumeDetailActivity.this, new ResumeDetailObserver(this, 0));
        mViewModel.recordBuyLiveData().observe(CompanyResumeDetailActivity.this, new ResumeDetailObserver(this, 1));
        mViewModel.authenticationPayLiveData().observe(CompanyResumeDetailActivity.this, new ResumeDetailObserver(this, 9));
        mViewModel.buyCoinLiveData().observe(CompanyResumeDetailActivity.this, new ResumeDetailObserver(this, 20));
        mViewModel.buyCoinOrderLiveData().observe(CompanyResumeDetailActivity.this, new ResumeDetailObserver(this, 21));
        mViewModel.wxPaySign().observe(CompanyResumeDetailActivity.this, new ResumeDetailObserver(this, 22));

        /*================== 收到的简历 ==================*/
        binding.bottomBtReceive.call.csl.setOnClickListener(new ResumeDetailClickListener(this, 8));
        binding.bottomBtReceive.marker.csl.setOnClickListener(new ResumeDetailClickListener(this, 9));
        binding.bottomBtReceive.chat.csl.setOnClickListener(new ResumeDetailClickListener(this, 10));
        binding.bottomBtReceive.complete.csl.setOnClickListener(new ResumeDetailClickListener(this, 11));
        binding.bottomBtReceive.interview.csl.setOnClickListener(new ResumeDetailClickListener(this, 1));
        /*================== 邀请完善 ==================*/
        if (mAdapter == null) {
            // mAdapter is created only in initData when the intent has extras, so it can be null
            // here. In that case the invite-title click registration is skipped.
            return;
        }
        // Only these two title views report child clicks, and onItemChildClick checks for exactly
        // these ids.
        mAdapter.addChildClickViewIds(R.id.tv_title_invite, R.id.iv_title_invite);
        mAdapter.setOnItemChildClickListener(new ResumeDetailItemListener(this, 0));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onBuyVipPrompt() {
        DialogUtils.INSTANCE.showBuyVipPromptDialog(this);
    }

    /**
     * Requires login and the VIP flag that onMyCompanyLoaded copied into the global user info. A
     * VIP triggers the download-count check with the loading view shown; a non-VIP gets the offer
     * dialog instead.
     */
    private void onDownloadClick(View v) {
        if (!isLogin()) {
            showLoginDialog();
        } else {
            if (SystemConst.getUserInfoBean().isIs_vip()) {
                showLoading();
                mViewModel.checkDownloadResumeNum(String.valueOf(mResumeBean.getId()));
            } else {
                DialogUtils.INSTANCE.showMessage(getContext(), "提示", "仅会员企业可下载简历，是否开通", "开通会员", "取消", new ResumeDetailItemListener(this, 1));
            }
        }
    }

    /**
     * Toggles on the loaded is_collected flag. Both success handlers reload the resume so the
     * flag, and the icon hideLock draws from it, are refreshed.
     */
    private void onCollectClick(View v) {
        if (!isLogin()) {
            showLoginDialog();
        } else {
            if (mResumeBean.isIs_collected()) {
                mViewModel.deleteCollectResume(String.valueOf(mResumeBean.getId()));
            } else {
                mViewModel.collectResume(String.valueOf(mResumeBean.getId()));
            }
        }
    }

    private void onLabelsClick(View v) {
        showResumeLabelsPopup();
    }

    private void onLabelsClickAlt(View v) {
        showResumeLabelsPopup();
    }

    /**
     * Login is checked here, but onCallAgain calls call() without checking.
     */
    private void onCallClick(View v) {
        if (!isLogin()) {
            showLoginDialog();
        } else {
            call();
        }
    }

    private void onChatClick(View v) {
        if (!isLogin()) {
            showLoginDialog();
        } else {
            switchChat();
        }
    }

    private void onCallAgain(View v) {
        call();
    }

    /**
     * Outside the received entry, mApplyId is null when it is passed to the remark page. A
     * RESULT_OK from that page reloads the resume.
     */
    private void onRemarkClick(View v) {
        ResumeLabelRemarkActivity.skipTo(this, mApplyId, mId, REQUEST_REMARK);
    }

    private void onSwitchChatClick(View v) {
        switchChat();
    }

    private void onInviteCompleteClick(View v) {
        inviteComplete();
    }

    private void onCompanyInfoClick(View v) {
        mViewModel.getCompanyInfo();
    }

    /**
     * Responds only to the invite title views registered in setListener. Any other child id is
     * ignored.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_title_invite || id == R.id.iv_title_invite) {
            if (!isLogin()) {
                showLoginDialog();
            } else {
                inviteComplete();
            }
        }
    }

    /**
     * The arguments are reordered: createInterview takes the date before the time. The resume id
     * is passed in both of the last id slots.
     */
    private void requestCreateInterview(InterviewType type, String time, String date, String address) {
        mViewModel.createInterview(date, time, address, mPositionId, mResumeBean.getId(), mResumeBean.getId(), type);
    }

    /**
     * Fills the popup from the company info: its address and SMS count. The popup reports back
     * through ResumeDetailInviteListener with the same interview type.
     */
    private void showInterviewInvitePopup(CompanyInfoBean companyInfoBean, InterviewType type) {
        DialogUtils.INSTANCE.showInterviewInvitePopup(this, mResumeBean.getName(), mPositionName, companyInfoBean.getAddress(), companyInfoBean.getSms_count(), type,
                new ResumeDetailInviteListener(this, type));
    }

    private void onLoginDialogConfirm() {
        LoginActivity.skipTo(this, "", REQUEST_LOGIN);
    }

    /**
     * Requires login before the popup opens. The popup reports back through
     * onResumeLabelsListener.
     */
    private void showResumeLabelsPopup() {
        if (!isLogin()) {
            showLoginDialog();
        } else {
            DialogUtils.INSTANCE.showResumeLabelsPopup(this, mResumeBean, onResumeLabelsListener);
        }
    }

    private final OnResumeLabelsListener onResumeLabelsListener = new OnResumeLabelsListener() {
        @Override
        public void onSkipLabelPage() {
            // Opens label settings for a result. onActivityResult reopens this popup for
            // REQUEST_RESUME_LABEL whatever the result code.
            ResumeLabelSettingActivity.skipTo(CompanyResumeDetailActivity.this, REQUEST_RESUME_LABEL);
        }

        @Override
        public void onSaveResumeLabels() {
            // Reloads so the saved labels show. setResult(RESULT_OK) tells a caller that used a
            // startActivityForResult overload that something changed.
            loadData();
            ToastUtils.showShort("保存成功");
            setResult(Activity.RESULT_OK);
        }
    };

    /**
     * With the configured IM, the chat button's current text decides the route; onConvExists and
     * onImConvInfo set that text. "在线聊" first fetches the company's job list, and any other text,
     * such as "继续聊", creates the chat from the resume at once. Without that IM, a known IM id
     * opens the chat, and otherwise the id is requested for this resume.
     */
    private void switchChat() {
        if (SystemConst.getConfig().isNodetechIM()) {
            if (binding.bottomBt.btChat.getText().toString().equals("在线聊")) {
                mViewModel.getCompanyJobList(String.valueOf(SystemConst.getUserInfoBean().getId()));
            } else {
                createChatByResumeRequest();
            }
        } else {
            if (!TextUtils.isEmpty(mToIMUserId)) {
                onSkipChat(mToIMUserId);
            } else {
                mViewModel.getIMUserId(String.valueOf(mResumeBean.getId()), "");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Login, interview and remark pages reload the resume only when they return RESULT_OK.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            loadData();
        }

        if (requestCode == REQUEST_INVITE_INTERVIEW && resultCode == Activity.RESULT_OK) {
            loadData();
        }

        if (requestCode == REQUEST_REMARK && resultCode == Activity.RESULT_OK) {
            loadData();
        }

        // Returning from label settings reopens the label popup so the edited labels can be
        // picked.
        if (requestCode == REQUEST_RESUME_LABEL) {
            showResumeLabelsPopup();
        }

        // This activity only passed through to the user's own resume page, so it relays that
        // page's result code to its own caller and closes.
        if (requestCode == REQUEST_MY_RESUME) {
            setResult(resultCode);
            finish();
        }
    }

    /**
     * Success always moves on to the company request, whether or not there is a remark. The remark
     * bar is hidden for an empty remark; otherwise it shows the text with a prefix, for example
     * "ok" becomes "备注：ok".
     */
    private void onResumeApplyLoaded(Resource resource) {
        resource.handler(new OnCallback<ResumeApplyBean>() {
            @Override
            public void onSuccess(ResumeApplyBean data) {
                mViewModel.getMyCompany();
                if (TextUtils.isEmpty(data.getRemark())) {
                    binding.remark.setVisibility(View.GONE);
                } else {
                    binding.remark.setVisibility(View.VISIBLE);
                    binding.tvRemark.setText("备注：" + data.getRemark());
                }
            }
        });
    }

    private void onMyCompanyLoaded(Resource resource) {
        resource.handler(new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                //企业获取信息后，保存是否是会员
                SystemConst.getUserInfoBean().setIs_vip(data.isIs_vip());
                // The VIP flag is stored first, then the resume detail is requested with the entry
                // flags that loadData set.
                mViewModel.getResumeDetail(mId, resumeCenter, isDeliverResume);
            }
        });
    }

    private void onResumeDetail(Resource resource) {
        resource.handler(new ResumeDetailCallback(this));
    }

    private void onCollectSuccess(Resource resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("已收藏");
                loadData();
            }
        });
    }

    private void onCancelCollect(Resource resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("取消收藏");
                loadData();
            }
        });
    }

    /**
     * 记录购买
     */
    private void onRecordBuy(Resource resource) {
        // These methods hand results to separate callback classes built with this activity. Those
        // classes use the static accessors to read and change its state.
        resource.handler(new RecordBuyCallback(this));
    }

    private void onBuyRecord(Resource resource) {
        resource.handler(new BuyRecordCallback(this));
    }

    /**
     * Starts a coin purchase only when the result is true. It sends the preset selection with pay
     * type "1" and the current mVirtualMoneys, which is 0 unless a callback class set it.
     */
    private void onBuyECoinCheck(Resource resource) {
        resource.handler(new OnCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    HashMap params = ParamsUtils.of("payType", "1", "selectType", "preset");
                    params.put("virtualMoneys", mVirtualMoneys);
                    mViewModel.buyECoin(params);
                }
            }
        });
    }

    /**
     * The next step of the purchase: the returned purchase record's id is turned into an APP-type
     * order request.
     */
    private void onBuyCoin(Resource resource) {
        resource.handler(new OnCallback<BuyCoinBean>() {

            @Override
            public void onSuccess(BuyCoinBean data) {
                if (data != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", data.getId());
                    params.put("payType", 1);
                    params.put("tradeType", "APP");
                    mViewModel.buyECoinOrder(params);
                }
            }
        });
    }

    /**
     * Builds the fields of a WeChat app payment request from the returned order and asks the
     * server to sign them. onWeChatPay then passes the signed result to WeChatUtils.wxPay.
     */
    private void onWxPaySign(Resource resource) {
        resource.handler(new OnCallback<OrderBean>() {

            @Override
            public void onSuccess(OrderBean data) {
                if (data != null) {
                    // WeChat expects the timestamp in seconds, so milliseconds are divided by 1000
                    // and truncated. For example, 12,345 ms becomes 12.
                    long timestamp = System.currentTimeMillis() / 1000;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("appid", data.getAppid());
                    params.put("noncestr", data.getNonce_str());
                    params.put("partnerid", data.getMch_id());
                    params.put("prepayid", data.getPrepay_id());
                    params.put("timestamp", timestamp);
                    // "Sign=WXPay" is the fixed package value that WeChat app payment uses.
                    params.put("package", "Sign=WXPay");
                    mViewModel.wxPaySign(params);
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void onWeChatPay(Resource resource) {
        resource.handler(new OnCallback<OrderBean>() {

            @Override
            public void onSuccess(OrderBean data) {
                if (data != null) {
                    LogUtils.v("148---------date : $data");
                    WeChatUtils.wxPay(data.getAppid(), data.getPartnerid(), data.getPrepayid(), data.getNoncestr(), data.getTimestamp(), data.getSign());
                }
            }
        });
    }

    /**
     * Package-visible job id. When it is non-empty, createChatByResumeRequest adds it as info_id.
     */
    String mJobId;

    private void onCompanyJobListLoaded(Resource resource) {
        resource.handler(new CompanyJobListCallback(this));
    }

    /**
     * handleDownloadResume builds a new Handler for each result. Observers run on the main thread,
     * so that Handler uses the main looper.
     */
    private void onDownloadResumeResult(Handler handler, Resource resource) {
        resource.handler(new DownloadResumeCallback(this, handler));
    }

    private void onResumeContact(Resource resource) {
        resource.handler(new ResumeContactCallback(this));
    }

    private void onInterviewInvite(Resource resource) {
        resource.handler(new OnCallback<InterviewBean>() {
            @Override
            public void onSuccess(InterviewBean data) {
                ToastUtils.showShort("面试邀请已发送");
            }
        });
    }

    private void onFollowUser(Resource resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    /**
     * 检查是否有聊天
     */
    private void onConvExists(Resource resource) {
        // Chooses the chat button label. An existing conversation shows "继续聊" unless its name was
        // reset; a reset name or no conversation shows "在线聊". switchChat then branches on this
        // text.
        resource.handler(new OnCallback<ConvExistsBean>() {
            @Override
            public void onSuccess(ConvExistsBean data) {
                LogUtils.v("convExistsLiveData----------------" + data);
                if (data.getExists()) {
                    binding.bottomBt.btChat.setText("继续聊");
                    if (data.getName_reset()) {
                        binding.bottomBt.btChat.setText("在线聊");
                    }
                } else {
                    binding.bottomBt.btChat.setText("在线聊");
                }
            }
        });
    }

    private void onCreateByResume(Resource resource) {
        resource.handler(new CreateChatByResumeCallback(this));
    }

    /**
     * Only switches the label to "继续聊" when a conversation exists. Failures are ignored and the
     * label stays as it was.
     */
    private void onImConvInfo(Resource resource) {
        resource.handler(new OnCallback<IMChatConvBean>() {
            @Override
            public void onSuccess(IMChatConvBean data) {
                if (data.getImConv() != null) {
                    binding.bottomBt.btChat.setText("继续聊");
                }
            }

            @Override
            public void onFailure(String msg, String errCode) {
            }
        });
    }

    private void onCreateChatResult(Resource resource) {
        resource.handler(new ChatWithJobCallback(this));
    }

    /**
     * 企业认证中心：获取信息
     */
    private void onCompanyAuthenticationCenterLoaded(Resource resource) {
        resource.handler(new CompanyAuthenticationCenterCallback(this));
    }

    /**
     * 获取公司信息
     */
    private void onCompanyInfo(Resource resource) {
        resource.handler(new CompanyInfoCallback(this));
    }

    private void onDownloadNum(Resource resource) {
        resource.handler(new CheckDownloadNumCallback(this));
    }

    private void onCreateChat(Resource resource) {
        resource.handler(new IMUserIdCallback(this));
    }

    static boolean consumeLockTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Must run after mResumeBean is set, because the collect icon is chosen from its is_collected
     * flag. It replaces the list's touch listener, hides the lock overlay and shows the download
     * and collect icons.
     */
    public void hideLock() {
        binding.rl.setOnTouchListener(new ResumeDetailTouchListener(1));
        binding.lock.getRoot().setVisibility(View.GONE);
        Glide.with(getContext()).load(R.drawable.resume_download).into(binding.titleResumeDetail.ivRight1);
        Glide.with(getContext()).load(mResumeBean.isIs_collected() ? R.drawable.collect_select : R.drawable.collect).into(binding.titleResumeDetail.ivRight2);
        binding.titleResumeDetail.ivRight1.setVisibility(View.VISIBLE);
        binding.titleResumeDetail.ivRight2.setVisibility(View.VISIBLE);
    }

    /**
     * Package-visible forwarders. They let observer and listener classes call this activity's
     * private handlers with the Resource they receive.
     */
    static void handleCreateByResume(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onCreateByResume(resource);
    }

    static void handleRecordBuy(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onRecordBuy(resource);
    }

    static void handleBuyRecord(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onBuyRecord(resource);
    }

    static void handleResumeApply(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onResumeApplyLoaded(resource);
    }

    static void handleCollect(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onCollectSuccess(resource);
    }

    static void handleCancelCollect(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onCancelCollect(resource);
    }

    static void handleResumeDetail(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onResumeDetail(resource);
    }

    static void handleResumeContact(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onResumeContact(resource);
    }

    static void handleBuyECoinCheck(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onBuyECoinCheck(resource);
    }

    static void handleInterviewInvite(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onInterviewInvite(resource);
    }

    static void handleMyCompany(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onMyCompanyLoaded(resource);
    }

    static void handleFollowUser(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onFollowUser(resource);
    }

    static void handleCompanyAuthenticationCenter(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onCompanyAuthenticationCenterLoaded(resource);
    }

    static void handleCreateChatResult(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onCreateChatResult(resource);
    }

    static void handleCompanyJobList(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onCompanyJobListLoaded(resource);
    }

    static void handleImConvInfo(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onImConvInfo(resource);
    }

    static void handleCompanyInfo(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onCompanyInfo(resource);
    }

    static void handleDownloadNum(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onDownloadNum(resource);
    }

    static void handleCreateChat(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onCreateChat(resource);
    }

    static void handleBuyCoin(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onBuyCoin(resource);
    }

    static void handleWxPaySign(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onWxPaySign(resource);
    }

    static void handleWeChatPay(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onWeChatPay(resource);
    }

    /**
     * A fresh Handler is created for every download result and handed to DownloadResumeCallback
     * together with the Resource.
     */
    static void handleDownloadResume(CompanyResumeDetailActivity activity, Resource resource) {
        activity.onDownloadResumeResult(new Handler(), resource);
    }

    static void handleBackClick(CompanyResumeDetailActivity activity, View v) {
        activity.onBackClick(v);
    }

    static void handleCompanyInfoClick(CompanyResumeDetailActivity activity, View v) {
        activity.onCompanyInfoClick(v);
    }

    static void handleDownloadClick(CompanyResumeDetailActivity activity, View v) {
        activity.onDownloadClick(v);
    }

    static void handleCollectClick(CompanyResumeDetailActivity activity, View v) {
        activity.onCollectClick(v);
    }

    static void handleLabelsClick(CompanyResumeDetailActivity activity, View v) {
        activity.onLabelsClick(v);
    }

    static void handleLabelsClickAlt(CompanyResumeDetailActivity activity, View v) {
        activity.onLabelsClickAlt(v);
    }

    static void handleCallClick(CompanyResumeDetailActivity activity, View v) {
        activity.onCallClick(v);
    }

    static void handleChatClick(CompanyResumeDetailActivity activity, View v) {
        activity.onChatClick(v);
    }

    static void handleCallAgain(CompanyResumeDetailActivity activity, View v) {
        activity.onCallAgain(v);
    }

    static void handleRemarkClick(CompanyResumeDetailActivity activity, View v) {
        activity.onRemarkClick(v);
    }

    static void handleSwitchChatClick(CompanyResumeDetailActivity activity, View v) {
        activity.onSwitchChatClick(v);
    }

    static void handleInviteCompleteClick(CompanyResumeDetailActivity activity, View v) {
        activity.onInviteCompleteClick(v);
    }

    static void handleItemChildClick(CompanyResumeDetailActivity activity, BaseQuickAdapter adapter, View view, int position) {
        activity.onItemChildClick(adapter, view, position);
    }

    static void handleBuyVipPrompt(CompanyResumeDetailActivity activity) {
        activity.onBuyVipPrompt();
    }

    static void handleLoginDialog(CompanyResumeDetailActivity activity) {
        activity.onLoginDialogConfirm();
    }

    /**
     * Called by interview listener classes. It passes the chosen time, date and address straight
     * to requestCreateInterview.
     */
    static void invokeCreateInterview(CompanyResumeDetailActivity activity, InterviewType type, String time, String date, String address) {
        activity.requestCreateInterview(type, time, date, address);
    }
}
