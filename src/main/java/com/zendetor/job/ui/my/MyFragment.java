/*
 * Renders the account tab for both job-seeker and company users by reusing one list whose header,
 * footer and rows are swapped according to account type. initData inflates the person header,
 * company header and shared footer, builds the fixed menu rows, and subscribes numbered observers
 * to the MainViewModel's LiveData; setListener wires clicks with the same numbering scheme.
 * loadData runs on every onResume. It either shows the logged-out panel or calls toPersonMy or
 * toCompanyMy, which issue ViewModel requests. Each result handler fills its header and may chain
 * further requests, for example company, then company info, then company rights. Static
 * package-level methods at the bottom read and write fields and forward to the private handlers,
 * numbered to match the indices given to the listener, observer and callback objects.
 */
package com.zendetor.job.ui.my;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.bean.CompanyRightsBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.GuideBean;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.MediaBean;
import com.zendetor.job.bean.MySettingBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeFileBean;
import com.zendetor.job.bean.ResumeScoreBean;
import com.zendetor.job.bean.ResumeScoreItem;
import com.zendetor.job.bean.UploadImageBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.FooterPersonMyBinding;
import com.zendetor.job.databinding.FragmentMyBinding;
import com.zendetor.job.databinding.HeaderCompanyMyBinding;
import com.zendetor.job.databinding.HeaderPersonMyBinding;
import com.zendetor.job.design_patterns.ResumeStateStrategy;
import com.zendetor.job.design_patterns.UnCreateResumeStatus;
import com.zendetor.job.design_patterns.UnPerfectResumeStatus;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.browsingrecords.BrowsingRecordsActivity;
import com.zendetor.job.ui.chat.receiveinterview.ReceiveInterviewActivity;
import com.zendetor.job.ui.chat.resumedelivery.ResumeDeliveryListActivity;
import com.zendetor.job.ui.chat.subscribe.SubscribeActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.my.about.AboutUsActivity;
import com.zendetor.job.ui.my.company.info.CompanyInfoActivity;
import com.zendetor.job.ui.my.company.interview.CompanyReceiveInterviewActivity;
import com.zendetor.job.ui.my.company.moneymanage.CompanyMoneyManageActivity;
import com.zendetor.job.ui.my.company.resume.CompanyReceiveResumeActivity;
import com.zendetor.job.ui.my.company.viewstar.CompanyViewResumeActivity;
import com.zendetor.job.ui.my.company.vip.VipRightsActivity;
import com.zendetor.job.ui.my.kefu.KefuActivity;
import com.zendetor.job.ui.my.person.guide_register.FindWorkTypeActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.ui.my.person.shield.ShieldCompanyActivity;
import com.zendetor.job.ui.my.person.staringjobs.StaringJobsActivity;
import com.zendetor.job.ui.my.settings.AccountSettingActivity;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.ui.my.vip.BuyVipActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.CacheUtils;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.click.AdapterItemClickBean;
import com.zendetor.job.utils.click.ClickUtils;
import com.zendetor.job.utils.photo.SelectPhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Holds the state for both account types at once. Only the header, footer and row list handed to
 * mBinderAdapter decide which type is on screen, so person and company fields can coexist with
 * stale values from the other type.
 */
public class MyFragment extends BaseFragment<MainViewModel, FragmentMyBinding> {
    /**
     * Inflated once in initData without a parent. It becomes the list header only when
     * handleResumeResult installs it, so writes made before that are simply kept until the view is
     * attached.
     */
    private HeaderPersonMyBinding mHeaderPersonMyBinding;
    /**
     * Footer shared by both account types. Both handleResumeResult and handleCompanyResult install
     * it, and both refresh its cache-size text first.
     */
    private FooterPersonMyBinding mFooterPersonMyBinding;

    /**
     * Company header, installed by handleCompanyResult. Its avatar view also receives the uploaded
     * logo from the upload observer in initData.
     */
    private HeaderCompanyMyBinding mHeaderCompanyMyBinding;
    /**
     * Read from SystemConst in initData and again lazily by the switch-type clicks when still
     * null. initView uses it to decide whether the company-info row appears, and
     * handleSwitchUserResult uses its type to pick the route.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Set by handleCompanyResult. Both handleCompanyRightsResult and the VIP click paths call
     * isIs_vip on it, so they depend on the company result having arrived first. The request chain
     * company, then info, then rights keeps that order.
     */
    private CompanyBean mCompanyBean;
    /**
     * Null until handleCompanyInfoResult runs. The share row and both customer-service paths
     * dereference it for the company id and the admin card.
     */
    private CompanyInfoBean mCompanyInfoBean;
    /**
     * Supplies remaining VIP days to onVipClick and handleVipCheckResult. It is assigned only when
     * the rights request succeeds.
     */
    private CompanyRightsBean companyRightsBean;
    /**
     * onResumeStateClick returns early while this is still null, so the refresh entry does nothing
     * before the first resume response.
     */
    private ResumeBean mResumeBean;
    /**
     * Both row lists are cleared and refilled by initView. The adapter receives the list object
     * itself through setList, so in-place edits such as the row-0 swap in handleCompanyInfoResult
     * show up after notifyDataSetChanged.
     */
    private List<MySettingBean> mPersonSettingBeans;
    private List<MySettingBean> mCompanySettingBeans;
    private static final String TAG = "MyFragment";
    /**
     * The single adapter behind the main list. Its header, footer and data are replaced on every
     * resume or company response, whichever arrives last.
     */
    private BinderAdapter mBinderAdapter;
    private BinderAdapter mResumeScoreAdapter;
    /**
     * Starts true. Only clearRealName changes it, to false, and nothing in this class sets it back
     * to true. While false, handleResumeResult leaves the completeness percent text untouched and
     * hides the tips.
     */
    private boolean isRealName = true;
    private ConfigBean mConfigBean;
    /**
     * Shown as the value text of the first company row. handleCompanyInfoResult overwrites it only
     * when viewed_count is a non-empty integer string, so a bad value keeps the previous count,
     * which is 0 on a fresh fragment.
     */
    private int lookMyViewCount = 0;
    private BinderAdapter mGuideBinder;
    /**
     * Argument sent to companyAuthenticationCenter from onCompanyAuthClick.
     */
    public static final String TYPE_CREATE_INFO = "createInfo";

    /**
     * Request codes passed to the skipTo helpers, distinct values 1 through 11. onActivityResult
     * only defers to super; the screen is refreshed because onResume calls loadData when control
     * returns.
     */
    public static final int REQUEST_LOGIN = 0x01;
    public static final int REQUEST_ACCOUNT_SETTING = 0x02;
    public static final int REQUEST_BASIC = 0x03;
    public static final int REQUEST_RESUME = 0x04;
    public static final int REQUEST_DELIVERY = 0x05;
    public static final int REQUEST_ACCOUNT = 0x06;
    public static final int REQUEST_STARING = 0x07;
    public static final int REQUEST_CHANGE = 0x08;

    public static final int REQUEST_COMPANY_INFO = 0x09;
    public static final int REQUEST_COMPANY_VIP = 0x0A;
    public static final int REQUEST_REAL_NAME = 0x0B;

    /**
     * Inflates the root layout with the fragment's own inflater, without attaching it to a parent.
     */
    @Override
    public FragmentMyBinding getViewBinding() {
        return FragmentMyBinding.inflate(getLayoutInflater());
    }

    /**
     * Builds everything that does not depend on server data. The order matters: the three extra
     * bindings must be inflated before resumeScoreView and initView write into them, and
     * mUserInfoBean and both lists must be assigned before initView clears and fills them. The
     * observers use this fragment as LifecycleOwner, so they receive values only while it is
     * started.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Cached once. initView and setFooter dereference it without further checks, apart from
        // the null test guarding the reward row.
        mConfigBean = SystemConst.getConfig();
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(MySettingBean.class, new MySettingBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);

        // The headers and footer are created detached; mBinderAdapter.setHeaderView and
        // setFooterView attach them later.
        mHeaderPersonMyBinding = HeaderPersonMyBinding.inflate(getLayoutInflater());
        mFooterPersonMyBinding = FooterPersonMyBinding.inflate(getLayoutInflater());
        mHeaderCompanyMyBinding = HeaderCompanyMyBinding.inflate(getLayoutInflater());

        // The guide list lives inside the person header with its own adapter. GuideListCallback
        // fills it, and setListener registers a child click on R.id.tv_guide.
        mGuideBinder = new BinderAdapter();
        mGuideBinder.addItemBinder(GuideBean.class, new MyGuideBinder());
        mHeaderPersonMyBinding.rlGuide.setLayoutManager(new LinearLayoutManager(getContext()));
        mHeaderPersonMyBinding.rlGuide.setAdapter(mGuideBinder);
        mHeaderPersonMyBinding.llRefreshResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The upload-attachment entry is shown only when the site config enables resume files. Its
        // listener index 0 matches onSecondaryViewClick0, which opens
        // UploadAttachmentResumeActivity.
        if (SystemConst.getConfig().isUser_resume_file()) {
            mHeaderPersonMyBinding.llUploadResume.setVisibility(View.VISIBLE);
        } else {
            mHeaderPersonMyBinding.llUploadResume.setVisibility(View.GONE);
        }
        mHeaderPersonMyBinding.llUploadResume.setOnClickListener(new MyFragmentSecondaryClickListener(this, 0));
        // Must follow the header inflation because it reaches into the header's
        // includeItemCompleteResume views.
        resumeScoreView();
        mUserInfoBean = SystemConst.getUserInfoBean();
        mPersonSettingBeans = new ArrayList<>();
        mCompanySettingBeans = new ArrayList<>();
        // Runs after the lists exist; it calls clear on both of them.
        initView();

        // Indices 0 to 13 match onResourceChanged0 to onResourceChanged13 further down. For
        // example, index 4 on the resume LiveData corresponds to handleResumeResult, and index 6
        // on the company LiveData to handleCompanyResult.
        mViewModel.getRefreshResumeLiveData().observe(this, new MyFragmentResourceObserver(this, 0));
        mViewModel.getCheckPswShowLiveData().observe(this, new MyFragmentResourceObserver(this, 1));
        mViewModel.getCheckCompleteShowLiveData().observe(this, new MyFragmentResourceObserver(this, 2));
        mViewModel.getGuideListLiveData().observe(this, new MyFragmentResourceObserver(this, 3));
        mViewModel.getResumeLiveData().observe(this, new MyFragmentResourceObserver(this, 4));
        mViewModel.getUserInfoLiveData().observe(this, new MyFragmentResourceObserver(this, 5));
        mViewModel.getMyCompanyLiveData().observe(this, new MyFragmentResourceObserver(this, 6));
        mViewModel.getCompanyInfoLiveData().observe(this, new MyFragmentResourceObserver(this, 7));
        mViewModel.getCompanyRightsLiveData().observe(this, new MyFragmentResourceObserver(this, 8));
        mViewModel.getCompanyAuthenticationCenterLiveData().observe(this, new MyFragmentResourceObserver(this, 9));
        mViewModel.getBannerLiveData().observe(this, new MyFragmentResourceObserver(this, 10));
        mViewModel.getResumeScoreLiveData().observe(this, new MyFragmentResourceObserver(this, 11));
        mViewModel.getSwitchUserTypeCheckLiveData().observe(this, new MyFragmentResourceObserver(this, 12));
        mViewModel.getSwitchUserTypeLiveData().observe(this, new MyFragmentResourceObserver(this, 13));
        // Upload results are used only for the company logo. On success the new image is shown
        // immediately, then its id is sent as logo_id through changeCompanyInfo, so the server
        // copy follows the local preview.
        mViewModel.getUploadImageLiveData().observe(this, new Observer<Resource<UploadImageBean>>() {
            @Override
            public void onChanged(Resource<UploadImageBean> resource) {
                resource.handler(new OnCallback<UploadImageBean>() {
                    @Override
                    public void onSuccess(UploadImageBean data) {
                        Glide.with(getContext()).load(data.getUrl())
                                .into(mHeaderCompanyMyBinding.ivHearderCompanyMyAvatar);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("logo_id", data.getId());
                        mViewModel.changeCompanyInfo(params);
                    }

                    @Override
                    public void onFailure105(String code, String msg) {
                    }

                    @Override
                    public void onProgress(int progress, long total) {
                        super.onProgress(progress, total);
                    }
                });
            }
        });
    }

    /**
     * Public and repeatable: every label and fixed row is rebuilt from scratch, and the clear
     * calls prevent duplicate rows if it runs again. Values that come from the server are filled
     * in later by the result handlers.
     */
    public void initView() {
        mPersonSettingBeans.clear();
        mHeaderPersonMyBinding.deliver.tvName.setText("已投递");
        mHeaderPersonMyBinding.communicate.tvName.setText("沟通过");
        mHeaderPersonMyBinding.invite.tvName.setText("面试邀请");
        mHeaderPersonMyBinding.collect.tvName.setText("收藏");
        mHeaderPersonMyBinding.resumeRefresh.tvServiceTitle.setText("刷新简历");
        mHeaderPersonMyBinding.resumeRefresh.tvServiceTips.setText("提升简历活跃");
        Glide.with(this).load(R.drawable.my_resume_refresh)
                .into(mHeaderPersonMyBinding.resumeRefresh.ivService);
        mHeaderPersonMyBinding.resumeComplete.tvServiceTitle.setText("完善简历");
        mHeaderPersonMyBinding.resumeComplete.tvServiceTips.setText("提高竞争力");
        Glide.with(this).load(R.drawable.my_resume)
                .into(mHeaderPersonMyBinding.resumeComplete.ivService);
        mPersonSettingBeans.add(new MySettingBean(R.drawable.my_subscrbe, "我的订阅"));
        mPersonSettingBeans.add(new MySettingBean(R.drawable.my_browse, "浏览记录"));
        mPersonSettingBeans.add(new MySettingBean(R.drawable.my_pingbi, "屏蔽企业"));
        mPersonSettingBeans.add(new MySettingBean(R.drawable.my_resume_state, "求职状态"));
        // The reward row exists only when config is present and its reward flag is on.
        // onSettingItemClick matches it by the name "招聘达人".
        if (mConfigBean != null && mConfigBean.isAddon_reward_enable()) {
            mPersonSettingBeans.add(new MySettingBean(R.drawable.my_daren, "招聘达人", "分享职位领红包"));
        }
        Glide.with(this).load(R.drawable.my_setting)
                .into(mFooterPersonMyBinding.accountSetting.ivSetting);
        mFooterPersonMyBinding.accountSetting.tvSettingName.setText("帐号设置");
        Glide.with(this).load(R.drawable.my_clear)
                .into(mFooterPersonMyBinding.clearCache.ivSetting);
        mFooterPersonMyBinding.clearCache.tvSettingName.setText("清除缓存");
        Glide.with(this).load(R.drawable.my_resume_state)
                .into(mFooterPersonMyBinding.aboutUs.ivSetting);
        mFooterPersonMyBinding.aboutUs.tvSettingName.setText("关于");

        mCompanySettingBeans.clear();
        // The balance label combines a fixed prefix with the name returned by
        // SystemConst.getEbTextName().
        mHeaderCompanyMyBinding.eBalanceHeaderCompanyMy.tvName.setText("剩余" + SystemConst.getEbTextName());
        mHeaderCompanyMyBinding.resumePackageHeaderCompanyMy.tvName.setText("简历夹");
        mHeaderCompanyMyBinding.smsHeaderCompanyMy.tvName.setText("面试短信");
        mHeaderCompanyMyBinding.fireHeaderCompanyMy.tvName.setText("招聘会券");
        Glide.with(this).load(R.drawable.company_my_relese)
                .into(mHeaderCompanyMyBinding.releseHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.releseHearderCompanyMy.tvCompanyMyMenu.setText("发布职位");
        Glide.with(this).load(R.drawable.company_my_position_hiring)
                .into(mHeaderCompanyMyBinding.hireingHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.hireingHearderCompanyMy.tvCompanyMyMenu.setText("招聘中职位");
        Glide.with(this).load(R.drawable.company_my_position_top)
                .into(mHeaderCompanyMyBinding.topHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.topHearderCompanyMy.tvCompanyMyMenu.setText("置顶的职位");
        Glide.with(this).load(R.drawable.company_my_position_stop)
                .into(mHeaderCompanyMyBinding.stopHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.stopHearderCompanyMy.tvCompanyMyMenu.setText("下架的职位");
        Glide.with(this).load(R.drawable.company_my_resume)
                .into(mHeaderCompanyMyBinding.resumeHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.resumeHearderCompanyMy.tvCompanyMyMenu.setText("简历库");
        Glide.with(this).load(R.drawable.company_my_resume_receive)
                .into(mHeaderCompanyMyBinding.receiveHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.receiveHearderCompanyMy.tvCompanyMyMenu.setText("收到的简历");
        Glide.with(this).load(R.drawable.company_my_resume_view)
                .into(mHeaderCompanyMyBinding.viewHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.viewHearderCompanyMy.tvCompanyMyMenu.setText("查看的简历");
        Glide.with(this).load(R.drawable.company_my_resume_star)
                .into(mHeaderCompanyMyBinding.starHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.starHearderCompanyMy.tvCompanyMyMenu.setText("收藏的简历");
        // This row must stay at index 0, because handleCompanyInfoResult removes index 0 and
        // re-inserts an updated copy there. Adding a row in front of it would replace the wrong
        // entry. At build time lookMyViewCount + "" turns 0 into "0".
        mCompanySettingBeans.add(new MySettingBean(R.drawable.company_my_follow_me, "看过我的", lookMyViewCount + ""));
        mCompanySettingBeans.add(new MySettingBean(R.drawable.company_my_share, "分享主页", "提高曝光"));
        mCompanySettingBeans.add(new MySettingBean(R.drawable.company_my_invite, "面试邀请"));
        // 子账号不显示公司信息
        if (mUserInfoBean == null || StringUtils.isEmpty(mUserInfoBean.getChildUserId())) {
            // A null user info also adds the row, so the row is shown until a child user id is
            // known.
            mCompanySettingBeans.add(new MySettingBean(R.drawable.company_my_company_info, "公司信息"));
        }
        mCompanySettingBeans.add(new MySettingBean(R.drawable.company_my_wallet, "财务管理"));
        mCompanySettingBeans.add(new MySettingBean(R.drawable.company_my_kefu2, "联系客服"));
        // Both switch-role entries are shown together only when one phone number may hold several
        // roles. setListener binds both to index 1, the type-switch click.
        if (mConfigBean.isOne_phone_number_with_diffent_role()) {
            mHeaderPersonMyBinding.cslMyZhaoren.setVisibility(View.VISIBLE);
            mHeaderCompanyMyBinding.cslHearderCompanyMyJob.setVisibility(View.VISIBLE);
        } else {
            mHeaderPersonMyBinding.cslMyZhaoren.setVisibility(View.GONE);
            mHeaderCompanyMyBinding.cslHearderCompanyMyJob.setVisibility(View.GONE);
        }
        // Fills the legal text on the logged-out panel, which reads the same cached config.
        setFooter();
    }

    /**
     * Lays the score items out in a two-column grid. handleResumeScoreResult sets the items, and
     * the card stays in its layout-defined state until then.
     */
    private void resumeScoreView() {
        mResumeScoreAdapter = new BinderAdapter();
        mResumeScoreAdapter.addItemBinder(ResumeScoreItem.class, new ResumeScoreBinder());
        mHeaderPersonMyBinding.includeItemCompleteResume.itemCompleteResumeRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mHeaderPersonMyBinding.includeItemCompleteResume.itemCompleteResumeRv.setAdapter(mResumeScoreAdapter);
    }

    //说明申请相册读取权限的原因
    static void showStoragePermissionRationale(ExplainScope scope, List<String> permissions) {
        // Shows PermissionX's request-reason dialog for the given permissions, with a single
        // confirm button.
        scope.showRequestReasonDialog(permissions, "修改头像需要获取相册的读取权限，请允许获取相册的读取权限", "确定");
    }

    //引导前往设置打开读取权限
    static void showPermissionSettingsTip(ForwardScope scope, List<String> permissions) {
        // Shows PermissionX's go-to-settings dialog for permissions the user has permanently
        // refused.
        scope.showForwardToSettingsDialog(permissions, "修改头像需要获取相册的读取权限，请前往设置打开读取权限", "确定");
    }

    /**
     * Success closes the loading indicator opened by onResumeStateClick and shows a short toast.
     * Other outcomes fall to the base callback's defaults.
     */
    private void handleRefreshSuccess(Resource resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                cancelLoading();
                ToastUtils.showShort("刷新成功");
            }
        });
    }

    /**
     * Each of these thin handlers passes the resource to a dedicated callback class that receives
     * this fragment.
     */
    private void handleCheckPswResult(Resource resource) {
        resource.handler(new PasswordPromptCallback(this));
    }

    private void handleCheckCompleteResult(Resource resource) {
        resource.handler(new CompleteResumePromptCallback(this));
    }

    private void handleGuideListResult(Resource resource) {
        resource.handler(new GuideListCallback(this));
    }

    /**
     * Fills the person header from the resume and chains two more requests, user info and guide
     * list, each handled through its own observer. The person header, footer and rows are
     * installed last, so they replace any company layout shown before.
     */
    private void handleResumeResult(Resource<ResumeBean> resource) {
        resource.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                mResumeBean = data;
                mViewModel.getUserInfo();
                mViewModel.getGuideList();
                // The avatar is circle-cropped. getUser_photo() is dereferenced directly, so the
                // response is expected to carry a photo object.
                Glide.with(getContext()).load(data.getUser_photo().getUrl()).apply(new RequestOptions().circleCrop())
                        .into(mHeaderPersonMyBinding.ivMyAvatar);
                // Gender 0 hides the icon. Any other value shows it, and the enabled state
                // separates 1 from every other value, so the drawable's state list chooses the
                // picture.
                if (data.getGender() == 0) {
                    mHeaderPersonMyBinding.ivMyGender.setVisibility(View.GONE);
                } else {
                    mHeaderPersonMyBinding.ivMyGender.setVisibility(View.VISIBLE);
                    mHeaderPersonMyBinding.ivMyGender.setEnabled(data.getGender() == 1);
                }
                mHeaderPersonMyBinding.tvMyName.setText(data.getName());
                // The server sends a fraction, and casting truncates. For example, 0.856 becomes
                // (int) 85.6 = 85, shown as "简历完整度85%". The tips line stays visible for any value
                // below 1.
                int complete_percent = (int) (data.getComplete_percent() * 100);
                if (isRealName) {
                    mHeaderPersonMyBinding.tvResumePercent.setText("简历完整度" + complete_percent + "%");
                    mHeaderPersonMyBinding.tvResumeTips.setVisibility(data.getComplete_percent() < 1 ? View.VISIBLE : View.GONE);
                } else {
                    mHeaderPersonMyBinding.tvResumeTips.setVisibility(View.GONE);
                }
                mHeaderPersonMyBinding.deliver.tvNum.setText(String.valueOf(data.getApplyNum()));
                mHeaderPersonMyBinding.communicate.tvNum.setText(String.valueOf(data.getImNum()));
                mHeaderPersonMyBinding.invite.tvNum.setText(String.valueOf(data.getInterviewNum()));
                mHeaderPersonMyBinding.collect.tvNum.setText(String.valueOf(data.getCollectNum()));
                // Finds the job-state row by its display name, so renaming that row in initView
                // would stop this update.
                for (MySettingBean mySettingBean : mPersonSettingBeans) {
                    if ("求职状态".equals(mySettingBean.getName())) {
                        mySettingBean.setValue(data.getJob_instant_value());
                    }
                }
                // Job states 0, 1 and 2 have their own labels, and every other value, including
                // negatives, falls to the fourth label.
                String workState;
                if (data.getJob_instant() == 0) {
                    workState = "在职-换个环境";
                } else if (data.getJob_instant() == 1) {
                    workState = "离职-快速到岗";
                } else if (data.getJob_instant() == 2) {
                    workState = "暂不找工作";
                } else {
                    workState = "应届毕业生";
                }
                mHeaderPersonMyBinding.tvWorkStatus.setText(workState);
                // Cache size is computed at call time. A thrown exception only leaves the previous
                // text in place.
                try {
                    mFooterPersonMyBinding.clearCache.tvSettingValue.setText(CacheUtils.getTotalCacheSize(getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mBinderAdapter.setHeaderView(mHeaderPersonMyBinding.getRoot());
                mBinderAdapter.setFooterView(mFooterPersonMyBinding.getRoot());
                mBinderAdapter.setList(mPersonSettingBeans);
                // When audit logs exist, only the first entry's remark is shown, after casting it
                // to ResumeFileBean.ResumeAuditLogBean. An empty or null list hides the reason
                // bar.
                if (data.getResumeAuditLog() != null && data.getResumeAuditLog().size() > 0) {
                    mHeaderPersonMyBinding.llRefuseResumeReason.setVisibility(View.VISIBLE);
                    mHeaderPersonMyBinding.tvRefuseResumeReason.setText("简历附件未通过审核："
                            + ((ResumeFileBean.ResumeAuditLogBean) data.getResumeAuditLog().get(0)).getRemark());
                } else {
                    mHeaderPersonMyBinding.llRefuseResumeReason.setVisibility(View.GONE);
                }
            }
        });
    }

    private void handleUserInfoResult(Resource resource) {
        resource.handler(new MyUserInfoCallback(this));
    }

    /**
     * Fills the company header and starts the rest of the company chain. getCompanyInfo leads to
     * company info and then rights, and getUserInfo refreshes the user. The company header, shared
     * footer and company rows are installed last.
     */
    private void handleCompanyResult(Resource<CompanyBean> resource) {
        resource.handler(new OnCallback<CompanyBean>() {

            @Override
            public void onSuccess(CompanyBean data) {
                // The company is stored globally and locally before the follow-up requests go out,
                // so the rights handler that runs later can read mCompanyBean.
                SystemConst.setCompanyBean(data);
                mCompanyBean = data;
                mViewModel.getCompanyInfo();
                mViewModel.getUserInfo();

                // The short name is used only when config allows it and the short name is
                // non-empty; otherwise the full name is shown.
                if (SystemConst.getConfig().isCompany_name_short() && !TextUtils.isEmpty(data.getShort_name())) {
                    mHeaderCompanyMyBinding.tvHearderCompanyMyName.setText(data.getShort_name());
                } else {
                    mHeaderCompanyMyBinding.tvHearderCompanyMyName.setText(data.getName());
                }

                // A missing logo falls back to the default company drawable, so Glide always
                // receives either a URL or a resource id.
                Glide.with(getContext())
                        .load(data.getLogo() != null ? data.getLogo().getUrl() : Integer.valueOf(R.drawable.avatat_default_company))
                        .into(mHeaderCompanyMyBinding.ivHearderCompanyMyAvatar);
                // Auth 0 and 3 produce identical "审核中" views, and 2 shows the rejection label plus
                // the opinion bar. Case 1 hides only the check, real-name and opinion views and
                // leaves verify and service alone. Any other value changes nothing here.
                switch (data.getAuth()) {
                    case 0:
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.tvLabelCheck.setText("审核中");
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelCheck.setVisibility(View.VISIBLE);
                        mHeaderCompanyMyBinding.cslHeaderCompanyMyAuthOption.setVisibility(View.GONE);
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelVerify.setVisibility(View.GONE);
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelService.setVisibility(View.GONE);
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelRealName.setVisibility(View.GONE);
                        break;
                    case 1:
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelCheck.setVisibility(View.GONE);
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelRealName.setVisibility(View.GONE);
                        mHeaderCompanyMyBinding.cslHeaderCompanyMyAuthOption.setVisibility(View.GONE);
                        break;
                    case 2://审核未通过，显示失败原因
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.tvLabelCheck.setText("审核未通过");
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelCheck.setVisibility(View.VISIBLE);
                        mHeaderCompanyMyBinding.tvHearderCompanyMyAuthOption.setText(data.getAuth_opinion());
                        mHeaderCompanyMyBinding.cslHeaderCompanyMyAuthOption.setVisibility(View.VISIBLE);
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelVerify.setVisibility(View.GONE);
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelService.setVisibility(View.GONE);
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelRealName.setVisibility(View.GONE);
                        break;
                    case 3:
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.tvLabelCheck.setText("审核中");
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelCheck.setVisibility(View.VISIBLE);
                        mHeaderCompanyMyBinding.cslHeaderCompanyMyAuthOption.setVisibility(View.GONE);
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelVerify.setVisibility(View.GONE);
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelService.setVisibility(View.GONE);
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelRealName.setVisibility(View.GONE);
                        break;

                }
                com.blankj.utilcode.util.LogUtils.e("是否展示人力资源---------" + "getIs_service-----" + data.getIs_service() + "=============" + "data.getIs_hr_servic()======" + data.getIs_hr_service());

                // This block runs after the switch and sets verify and service visibility again
                // for every auth value. Service or HR-service companies show the service label;
                // otherwise VIPs show the verify label and the rest show neither.
                if (data.getIs_service() == 1 || data.getIs_hr_service() == 1) {

                    mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelVerify.setVisibility(View.GONE);
                    mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelService.setVisibility(View.VISIBLE);

                } else {
                    if (data.isIs_vip()) {

                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelVerify.setVisibility(View.VISIBLE);
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelService.setVisibility(View.GONE);

                    } else {

                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelVerify.setVisibility(View.GONE);
                        mHeaderCompanyMyBinding.labelHeaderCompanyMy.cslLabelService.setVisibility(View.GONE);
                    }
                }


                // Only non-VIP text is set here. VIP name, expiry and button text come from
                // handleCompanyRightsResult once rights load.
                if (!data.isIs_vip()) {
                    mHeaderCompanyMyBinding.layoutMyVip.tvHearderCompanyMyVipName.setText("开通会员");
                    mHeaderCompanyMyBinding.layoutMyVip.tvHearderCompanyMyVipTime.setText("成为VIP企业招人更快！");
                    mHeaderCompanyMyBinding.layoutMyVip.tvHearderCompanyMyVipBtn.setText("立即开通");
                }
                // The VIP button is hidden entirely when the app payment switch is off, whatever
                // the VIP state.
                if (mConfigBean.isApp_pay_switch()) {
                    mHeaderCompanyMyBinding.layoutMyVip.tvHearderCompanyMyVipBtn.setVisibility(View.VISIBLE);
                } else {
                    mHeaderCompanyMyBinding.layoutMyVip.tvHearderCompanyMyVipBtn.setVisibility(View.GONE);
                }
                try {
                    mFooterPersonMyBinding.clearCache.tvSettingValue.setText(CacheUtils.getTotalCacheSize(getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBinderAdapter.setHeaderView(mHeaderCompanyMyBinding.getRoot());
                mBinderAdapter.setFooterView(mFooterPersonMyBinding.getRoot());
                mBinderAdapter.setList(mCompanySettingBeans);
            }
        });
    }

    /**
     * Stores company info and copies the stop counts into SystemConst statics for other screens.
     * It then refreshes the first row, requests rights, and updates the unread-resume badge both
     * here and on MainActivity.
     */
    private void handleCompanyInfoResult(Resource<CompanyInfoBean> resource) {
        resource.handler(new OnCallback<CompanyInfoBean>() {
            @Override
            public void onSuccess(CompanyInfoBean data) {
                com.blankj.utilcode.util.LogUtils.e("data.getViewed_count() : " + data.getViewed_count() + "     data.getHas_stop_num():" + data.getHas_stop_num() + "    data.getStop_num():" + data.getStop_num());
                mCompanyInfoBean = data;
                SystemConst.Has_stop_num = data.getHas_stop_num();
                SystemConst.Stop_num = data.getStop_num();

                LogUtils.v("---XXXXXXX--------"+(mCompanySettingBeans!=null && mCompanySettingBeans.size()>0));
                // The count is parsed only when the text is non-empty and SystemConst.isInteger
                // accepts it. For example, "12" gives 12, so row 0 reads "12"; "" or non-numeric
                // text keeps the old count.
                if (!StringUtils.isEmpty(data.getViewed_count())) {
                    if (SystemConst.isInteger(data.getViewed_count())) {
                        lookMyViewCount = Integer.parseInt(data.getViewed_count());
                    }
                }
                // Replaces row 0 with a new bean instead of editing it, then redraws the whole
                // list. This relies on row 0 being the "看过我的" row built in initView.
                if (mCompanySettingBeans != null && mCompanySettingBeans.size()>0){
                    mCompanySettingBeans.remove(0);
                    mCompanySettingBeans.add(0, new MySettingBean(R.drawable.company_my_follow_me, "看过我的", lookMyViewCount + ""));
                    mBinderAdapter.notifyDataSetChanged();
                }

                mViewModel.getCompanyRights();

                // The badge appears only for a positive number of unviewed resumes. Zero or
                // negative hides it.
                if (data.getNot_view_resumes() > 0) {
                    mHeaderCompanyMyBinding.receiveHearderCompanyMy.tvCompanyMyMenuNum.setText(String.valueOf(data.getNot_view_resumes()));
                    mHeaderCompanyMyBinding.receiveHearderCompanyMy.tvCompanyMyMenuNum.setVisibility(View.VISIBLE);
                } else {
                    mHeaderCompanyMyBinding.receiveHearderCompanyMy.tvCompanyMyMenuNum.setVisibility(View.GONE);

                }

                // The cast to MainActivity sits in the try, so a different host activity only
                // logs. The activity is updated only when its count differs from this value.
                try {
                    MainActivity activity=((MainActivity)getActivity());
                    if(activity!=null && activity.mMyUnReadCount!= data.getNot_view_resumes()){
                        activity.setMyUnReadCount(data.getNot_view_resumes());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the four balance counters and, for VIP companies, the plan card. isIs_vip is read from
     * mCompanyBean, which handleCompanyResult stored before the chain reached this request.
     */
    private void handleCompanyRightsResult(Resource<CompanyRightsBean> resource) {
        resource.handler(new OnCallback<CompanyRightsBean>() {
            @Override
            public void onSuccess(CompanyRightsBean data) {
                companyRightsBean = data;
                mHeaderCompanyMyBinding.eBalanceHeaderCompanyMy.tvNum.setText(String.valueOf(data.getE_money()));
                mHeaderCompanyMyBinding.resumePackageHeaderCompanyMy.tvNum.setText(String.valueOf(data.getView_resumes()));
                mHeaderCompanyMyBinding.smsHeaderCompanyMy.tvNum.setText(String.valueOf(data.getSms_count()));
                mHeaderCompanyMyBinding.fireHeaderCompanyMy.tvNum.setText(String.valueOf(data.getFair_ticket()));
                if (mCompanyBean.isIs_vip()) {
                    mHeaderCompanyMyBinding.layoutMyVip.tvHearderCompanyMyVipName.setText(data.getMeal_name());
                    mHeaderCompanyMyBinding.layoutMyVip.tvHearderCompanyMyVipTime.setText("到期时间：" + data.getVip_expired_at());
                    mHeaderCompanyMyBinding.layoutMyVip.tvHearderCompanyMyVipBtn.setText("我的权益");
                    // Seven days or fewer switches the button to renew and shows the warning. One
                    // day or less uses the expiry date text; for example, 5 days gives "剩余5天" in
                    // the message. More than 7 days hides the warning.
                    if (data.getRemain_days() <= 7) {
                        mHeaderCompanyMyBinding.layoutMyVip.tvHearderCompanyMyVipBtn.setText("立即续费");
                        mHeaderCompanyMyBinding.layoutMyVip.llRemainDaysTips.setVisibility(View.VISIBLE);
                        if (data.getRemain_days()<=1){
                            mHeaderCompanyMyBinding.layoutMyVip.tvRemainDays.setText("您的会员套餐将于"+data.getVip_expired_at()+"到期（不足1天），为避免影响您的正常使用，请尽快续费。");
                        }else{
                            mHeaderCompanyMyBinding.layoutMyVip.tvRemainDays.setText("您的会员套餐即将到期（剩余"+data.getRemain_days()+"天），为避免影响您的正常使用，请尽快续费。");
                        }
                    }else{
                        mHeaderCompanyMyBinding.layoutMyVip.llRemainDaysTips.setVisibility(View.GONE);
                    }
                } else {
                    mHeaderCompanyMyBinding.layoutMyVip.llRemainDaysTips.setVisibility(View.GONE);
                }

            }
        });
    }

    private void handleCompanyAuthResult(Resource resource) {
        resource.handler(new CompanyAuthCallback(this));
    }

    /**
     * Personal accounts fill the header and footer from ad positions 35 and 27, the codes
     * requested as "27,35" in toPersonMy. Company accounts fill only the footer from position 26,
     * requested as "26" in toCompanyMy.
     */
    private void handleBannerResult(Resource<BannerBean> resource) {
        resource.handler(new OnCallback<BannerBean>() {
            @Override
            public void onSuccess(BannerBean data) {
                if (isPersonAccount()) {
                    mHeaderPersonMyBinding.ad.setData(data.getAds().getAd35(), mViewModel);
                    mFooterPersonMyBinding.ad.setData(data.getAds().getAd27(), mViewModel);
                } else {
                    mFooterPersonMyBinding.ad.setData(data.getAds().getAd26(), mViewModel);
                }
            }
        });
    }

    /**
     * Shows the resume score card only when the total parses to a positive number. A parse failure
     * leaves totalScore at 0, which hides the card just as a real zero does.
     */
    private void handleResumeScoreResult(Resource<ResumeScoreBean> resource) {
        resource.handler(new OnCallback<ResumeScoreBean>() {
            @Override
            public void onSuccess(ResumeScoreBean data) {
                if (data == null) return;
                int totalScore = 0;
                try {
                    totalScore = Integer.parseInt(data.getTotalScore());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (totalScore > 0) {
                    // Parsing again here cannot throw, because reaching this branch means the
                    // earlier parse of the same string succeeded.
                    mHeaderPersonMyBinding.pbStorage.setProgress(Integer.parseInt(data.getTotalScore()));
                    mHeaderPersonMyBinding.tvResumeScore.setText(totalScore + "分");
                    // Counts incomplete items. The label is written only when at least one exists,
                    // so once every item is complete the previous label text stays.
                    int count = 0;
                    for (ResumeScoreItem item : data.getItems()) {
                        if (!item.isComplete()) count++;
                    }
                    if (count > 0) {
                        mHeaderPersonMyBinding.tvResumeCompleteLevel.setText("待优化" + count + "项");
                    }


                    for (CodeValueBean codeValueBean : SystemConst.getWorkStateList()) {
                        com.blankj.utilcode.util.LogUtils.e("codeValueBean : " + codeValueBean.getCode() + "   " + codeValueBean.getValue() + "   " + codeValueBean.provideText());
                    }
                    mHeaderPersonMyBinding.includeItemCompleteResume.itemCompleteResumeRoot.setVisibility(View.VISIBLE);
                    mResumeScoreAdapter.setList(data.getItems());

                    mHeaderPersonMyBinding.includeItemCompleteResume.itemCompleteResumeProgressbarScoreTotal.setProgress(Integer.parseInt(data.getTotalScore()));
                    mHeaderPersonMyBinding.includeItemCompleteResume.itemCompleteResumeTvResumeScoreTotal.setText(totalScore + "分");
                    // Animates from 0 to the total over 1000 ms, slowing down near the end. Each
                    // frame passes the truncated value to stepView; for a total of 78, it receives
                    // 0, then climbing integers up to 78.
                    ValueAnimator animator = ValueAnimator.ofFloat(0F, totalScore);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.setDuration(1000);
                    animator.addUpdateListener(animation -> {
                        float value = (float) animation.getAnimatedValue();
                        mHeaderPersonMyBinding.includeItemCompleteResume.stepView.setStepText((int) value);
                    });
                    animator.start();

                } else {
                    // Also reached when getTotalScore() is not a number.
                    mHeaderPersonMyBinding.includeItemCompleteResume.itemCompleteResumeRoot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                com.blankj.utilcode.util.LogUtils.e("简历评分 msg :" + msg);
            }
        });
    }

    private void handleSwitchUserCheckResult(Resource resource) {
        resource.handler(new SwitchUserTypeCheckCallback(this));
    }

    /**
     * A successful switch replaces the stored session: subarea ids are cleared, then id, token,
     * type, pid and user info are saved. MainActivity then restarts at the route for that account.
     */
    private void handleSwitchUserResult(Resource<UserInfoBean> resource) {
        resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                SystemConst.setLocalSubareaIds(null);
                SystemConst.setUserId(String.valueOf(data.getId()));
                SystemConst.setToken(data.getToken());
                SystemConst.setIsCompany(data.getType());
                SystemConst.setPid(data.getPid());
                SystemConst.setUserInfoBean(data);
                // The route comes from the type cached in mUserInfoBean, which this callback does
                // not update. Type 1 goes to /companyMine with 1002, and any other type goes to
                // /mine with 1001.
                if (mUserInfoBean.getType() == 1) {
                    //企业
                    MainActivity.skipTo(getContext(), "/companyMine", 1002);
                } else {
                    //个人
                    MainActivity.skipTo(getContext(), "/mine", 1001);
                }
            }

            @Override
            public void onFailure105(String code, String msg) {
            }
        });
    }

    /**
     * Each listener index matches the onViewClickN method with the same number. For example, 7 on
     * llRefreshResume corresponds to onResumeStateClick. Index 0 also covers every logged-out
     * shortcut, and index 1 covers both switch-role entries.
     */
    @Override
    public void setListener() {
        binding.unlogin.btLogin.setOnClickListener(new MyFragmentClickListener(this, 0));
        ClickUtils.viewClick(mHeaderPersonMyBinding.cslMyZhaoren, new MyFragmentClickListener(this, 1));
        ClickUtils.viewClick(mHeaderPersonMyBinding.cslResume, new MyFragmentClickListener(this, 2));
        ClickUtils.viewClick(mHeaderPersonMyBinding.deliver.cslMenu, new MyFragmentClickListener(this, 3));
        ClickUtils.viewClick(mHeaderPersonMyBinding.communicate.cslMenu, new MyFragmentClickListener(this, 4));
        ClickUtils.viewClick(mHeaderPersonMyBinding.invite.cslMenu, new MyFragmentClickListener(this, 5));
        ClickUtils.viewClick(mHeaderPersonMyBinding.collect.cslMenu, new MyFragmentClickListener(this, 6));
        // The child view id must be registered before a child click can be reported for the guide
        // rows.
        mGuideBinder.addChildClickViewIds(R.id.tv_guide);
        // Callback index 0 matches onAdapterItemClick0, the guide handler, and index 1 on the main
        // adapter matches onAdapterItemClickOther, the settings rows.
        ClickUtils.adapterItemChildClick(mGuideBinder, new MyFragmentCallbacks(this, 0));
        ClickUtils.viewClick(mHeaderPersonMyBinding.llRefreshResume, new MyFragmentClickListener(this, 7));
        ClickUtils.viewClick(mHeaderPersonMyBinding.resumeComplete.cslMenu, new MyFragmentClickListener(this, 8));
        ClickUtils.viewClick(mHeaderPersonMyBinding.tvToCompleteResume, new MyFragmentClickListener(this, 9));
        ClickUtils.viewClick(mHeaderPersonMyBinding.llCompleteResume, new MyFragmentClickListener(this, 10));
        ClickUtils.viewClick(mHeaderPersonMyBinding.llFindWork, new MyFragmentClickListener(this, 11));
        ClickUtils.adapterItemClick(mBinderAdapter, new MyFragmentCallbacks(this, 1));
        ClickUtils.viewClick(mFooterPersonMyBinding.accountSetting.cslMenu, new MyFragmentClickListener(this, 12));
        ClickUtils.viewClick(mFooterPersonMyBinding.clearCache.cslMenu, new MyFragmentClickListener(this, 13));
        mFooterPersonMyBinding.aboutUs.cslMenu.setOnClickListener(new MyFragmentClickListener(this, 14));
        // Observers 14 and 15 are registered here rather than in initData; they match
        // handleCodeResult and handleVipCheckResult.
        mViewModel.fail105LiveData().observe(this, new MyFragmentResourceObserver(this, 14));
        ClickUtils.viewClick(mHeaderCompanyMyBinding.ivHearderCompanyMyHome, new MyFragmentClickListener(this, 15));
        ClickUtils.viewClick(mHeaderCompanyMyBinding.cslHearderCompanyMyKefu, new MyFragmentClickListener(this, 16));
        ClickUtils.viewClick(mHeaderCompanyMyBinding.cslHearderCompanyMyJob, new MyFragmentClickListener(this, 1));
        ClickUtils.viewClick(mHeaderCompanyMyBinding.layoutMyVip.tvHearderCompanyMyVipBtn, new MyFragmentClickListener(this, 17));
        mViewModel.authenticationPayLiveData().observe(this, new MyFragmentResourceObserver(this, 15));
        // Index 18 on the release-job entry matches onCompanyAuthClick, so releasing a job starts
        // with an authentication check.
        ClickUtils.viewClick(mHeaderCompanyMyBinding.releseHearderCompanyMy.csl, new MyFragmentClickListener(this, 18));
        ClickUtils.viewClick(mHeaderCompanyMyBinding.hireingHearderCompanyMy.csl, new MyFragmentClickListener(this, 19));
        ClickUtils.viewClick(mHeaderCompanyMyBinding.topHearderCompanyMy.csl, new MyFragmentClickListener(this, 20));
        ClickUtils.viewClick(mHeaderCompanyMyBinding.stopHearderCompanyMy.csl, new MyFragmentClickListener(this, 21));
        ClickUtils.viewClick(mHeaderCompanyMyBinding.resumeHearderCompanyMy.csl, new MyFragmentClickListener(this, 22));
        ClickUtils.viewClick(mHeaderCompanyMyBinding.receiveHearderCompanyMy.csl, new MyFragmentClickListener(this, 23));
        ClickUtils.viewClick(mHeaderCompanyMyBinding.viewHearderCompanyMy.csl, new MyFragmentClickListener(this, 24));
        ClickUtils.viewClick(mHeaderCompanyMyBinding.starHearderCompanyMy.csl, new MyFragmentClickListener(this, 25));
        ClickUtils.viewClick(mHeaderCompanyMyBinding.tvHearderCompanyMyAuthOption, new MyFragmentClickListener(this, 26));
        // Tapping the company avatar starts the photo permission and pick flow that ends in a logo
        // upload.
        ClickUtils.viewClick(mHeaderCompanyMyBinding.ivHearderCompanyMyAvatar, new MyFragmentClickListener(this, 27));
        // Index 28 on the collapse control shows the collapsed bar, and index 29 on that bar
        // restores the full card.
        ClickUtils.viewClick(mHeaderPersonMyBinding.includeItemCompleteResume.llCollapseResumeScore, new MyFragmentClickListener(this, 28));
        ClickUtils.viewClick(mHeaderPersonMyBinding.includeItemCompleteResume.llCollapsedResume, new MyFragmentClickListener(this, 29));
        // Every logged-out shortcut uses index 0, so each one leads to the login screen.
        ClickUtils.viewClick(binding.fragmentsMyUnlogin.llMyFragmentUnloginTop, new MyFragmentClickListener(this, 0));
        ClickUtils.viewClick(binding.fragmentsMyUnlogin.tvResumeManager, new MyFragmentClickListener(this, 0));
        ClickUtils.viewClick(binding.fragmentsMyUnlogin.tvDingyue, new MyFragmentClickListener(this, 0));
        ClickUtils.viewClick(binding.fragmentsMyUnlogin.tvShoucang, new MyFragmentClickListener(this, 0));
        ClickUtils.viewClick(binding.fragmentsMyUnlogin.tvFindPersonal, new MyFragmentClickListener(this, 0));
    }

    private void onGuideItemClick(AdapterItemClickBean adapterItemClickBean) {
        GuideBean guideBean = (GuideBean) adapterItemClickBean.adapter.getItem(adapterItemClickBean.position);
        // Only the real-name route is handled; any other router value is ignored. The consent
        // dialog's confirm goes to LabelDialogCallback.
        switch (guideBean.getRouter()) {
            case "account-real-name-auth":
                DialogUtils.INSTANCE.showMessage(getContext(), "提示",
                        "实名认证需要输入您的姓名与身份证信息。但是本平台不会存储您的身份信息，仅用于校验账号实名认证。\n\n您是否同意进行实名认证？",
                        "同意",
                        "取消",
                        new LabelDialogCallback(this), null);
                break;
        }
    }

    private void onLoginClick(View view) {
        // Starts login from the host activity with REQUEST_LOGIN and an empty argument.
        LoginActivity.skipTo(getActivity(), "", REQUEST_LOGIN);
    }

    private void hideCollapsedResume(View view) {
        mHeaderPersonMyBinding.includeItemCompleteResume.llCollapsedResume.setVisibility(View.GONE);
        mHeaderPersonMyBinding.includeItemCompleteResume.constMainView.setVisibility(View.VISIBLE);
    }

    private void showCollapsedResume(View view) {
        mHeaderPersonMyBinding.includeItemCompleteResume.llCollapsedResume.setVisibility(View.VISIBLE);
        mHeaderPersonMyBinding.includeItemCompleteResume.constMainView.setVisibility(View.GONE);
    }


    /**
     * The picker opens directly only when both read and write storage are granted. Otherwise the
     * permission panel is shown and PermissionX explains the reason before the system prompt;
     * onPermissionsGranted hides the panel again whatever the result.
     */
    private void onPhotoPickClick(View view) {
        if (PermissionX.isGranted(getContext(), "android.permission.READ_EXTERNAL_STORAGE") && PermissionX.isGranted(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            selectAlbumPicture();
        } else {
            //动态申请存储权限
            binding.llRequestPermission.setVisibility(View.VISIBLE);
            PermissionBuilder permissionBuilder = PermissionX.init(this).permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            permissionBuilder.explainReasonBeforeRequest = true;
            permissionBuilder.explainReasonCallback = new ListCallbackDispatcher(1);
            permissionBuilder.forwardToSettingsCallback = new ListCallbackDispatcher(2);
            permissionBuilder.request(new MyFragmentCallbacks(this, 3));
        }
    }

    /**
     * Routes by the row's display name, so those names are the keys in both row lists. A name with
     * no case does nothing.
     */
    private void onSettingItemClick(AdapterItemClickBean adapterItemClickBean) {
        switch (((MySettingBean) adapterItemClickBean.adapter.getItem(adapterItemClickBean.position)).getName()) {
            case "公司信息":
                CompanyInfoActivity.skipTo(getActivity(), REQUEST_COMPANY_INFO);
                break;
            case "分享主页":
                // Needs mCompanyInfoBean, which is set only after company info loads.
                CompanyDetailActivity.Companion.skipTo(getContext(), mCompanyInfoBean.getCompany_id(), true);
                break;
            case "屏蔽企业":
                ShieldCompanyActivity.skipTo(MyFragment.this);
                break;
            case "我的订阅":
                SubscribeActivity.skipTo(MyFragment.this);
                break;
            case "招聘达人":
                // Opens the reward page built from the site URL in a web view with the given
                // title.
                WebViewActivity.skipTo(this, SystemConst.getSiteUrl() + "/seekwap/reward", "招聘达人", true);
                break;
            case "求职状态":
                // Opens the basic-info editor on its job-intent section with REQUEST_BASIC.
                BasicPersonInfoActivity.skipTo(this, BasicPersonInfoActivity.JOB_INTENT, REQUEST_BASIC);
                break;
            case "浏览记录":
                BrowsingRecordsActivity.skipTo(MyFragment.this);
                break;
            case "看过我的":
                // Mode 3 is the who-viewed-me list; modes 1 and 2 are used by the viewed and
                // starred resume entries.
                CompanyViewResumeActivity.skipTo(this, 3);
                break;
            case "联系客服":
                // With an admin card, the consultant screen gets its name and phone plus avatar
                // and QR URLs, each replaced by "" when missing. Without one, a plain KefuActivity
                // opens.
                if (mCompanyInfoBean.getAdminCard() != null) {
                    KefuActivity.skipTo(this, "专属顾问",
                            mCompanyInfoBean.getAdminCard().getHeadimg_image() == null ?
                                    "" :
                                    mCompanyInfoBean.getAdminCard().getHeadimg_image().getUrl(),
                            mCompanyInfoBean.getAdminCard().getName(),
                            mCompanyInfoBean.getAdminCard().getPhone(),
                            mCompanyInfoBean.getAdminCard().getWx_qrcode_image() == null ?
                                    "" :
                                    mCompanyInfoBean.getAdminCard().getWx_qrcode_image().getUrl(),
                            "");
                } else {
                    skipIntent(KefuActivity.class);
                }
                break;
            case "财务管理":
                // Passes the literal 0x09 as the request code, the same value as
                // REQUEST_COMPANY_INFO.
                CompanyMoneyManageActivity.skipTo(this, 0x09);
                break;
            case "面试邀请":
                CompanyReceiveInterviewActivity.skipTo(this);
                break;
        }
    }

    private void onResumeCompleteClick(View view) {
        MyResumeActivity.skipTo(this, REQUEST_RESUME);
    }

    private void onCompanyCompleteClick(View view) {
        MyResumeActivity.skipTo(this, REQUEST_RESUME);
    }

    private void onResumeEditClick(View view) {
        MyResumeActivity.skipTo(this, REQUEST_RESUME);
    }


    /**
     * Chooses by resume score: exactly 0 uses the not-created strategy, 0.6 or less the
     * not-complete strategy, and anything higher refreshes the resume with a loading indicator.
     * The cast truncates, so a score of 0.45 reaches the second strategy as 0.
     */
    private void onResumeStateClick(View view) {
        if (mResumeBean == null) return;
        ResumeStateStrategy strategy = new ResumeStateStrategy();
        if (mResumeBean.getScore() == 0) {
            strategy.setResumeStatus(new UnCreateResumeStatus());
            strategy.executeResumeStatus(this, (int) mResumeBean.getScore(), new MyFragmentCallbacks(this, 5)::btnClickListener);

        } else if (mResumeBean.getScore() <= 0.6) {
            strategy.setResumeStatus(new UnPerfectResumeStatus());
            strategy.executeResumeStatus(this, (int) mResumeBean.getScore(), new MyFragmentCallbacks(this, 8)::btnClickListener);
        } else {
            showLoading();
            mViewModel.refreshResume(mResumeBean.getId());
        }
    }

    private void onMyResumeClick() {
        MyResumeActivity.skipTo(this, REQUEST_RESUME);
    }

    private void onBasicInfoClick() {
        BasicPersonInfoActivity.skipTo(this, BasicPersonInfoActivity.QUICK_REGISTER, REQUEST_RESUME);
    }

    private void onRealNameClick() {
        RealNameAuthActivity.skipTo(this, REQUEST_REAL_NAME);
    }

    private void onStaringJobsClick(View view) {
        StaringJobsActivity.skipTo(this, REQUEST_STARING);
    }

    private void onInterviewClick(View view) {
        ReceiveInterviewActivity.skipTo(MyFragment.this);
    }

    private void onDeliveryListClick(View view) {
        ResumeDeliveryListActivity.skipTo(MyFragment.this, REQUEST_DELIVERY);
    }

    private void onResumeManageClick(View view) {
        MyResumeActivity.skipTo(this, REQUEST_RESUME);
    }

    /**
     * Static because it uses no fragment state; it posts an internal jump to the personal message
     * page on the event bus.
     */
    private static void onCommunicateClick(View view) {
        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/personMsg"));
    }


    /**
     * Asks to switch to the other role. Type 1 requests 2, and any other type, including 2,
     * requests 1. The check result goes to SwitchUserTypeCheckCallback through observer 12.
     */
    private void onSwitchUserTypeClick(View view) {
        if (mUserInfoBean == null) {
            mUserInfoBean = SystemConst.getUserInfoBean();
        }
        int expectType = mUserInfoBean.getType() == 1 ? 2 : 1;
        mViewModel.switchUserTypeCheck(expectType);
    }

    private void onCompanyHomeClick(View view) {
        // Restarts MainActivity at the root route with 1001.
        MainActivity.skipTo(getContext(), "/", 1001);
    }

    private void onKefuClick(View view) {
        // Same admin-card branching as the customer-service row in onSettingItemClick, and it also
        // needs company info to be loaded.
        if (mCompanyInfoBean.getAdminCard() != null) {
            KefuActivity.skipTo(this, "专属顾问",
                    mCompanyInfoBean.getAdminCard().getHeadimg_image() == null ?
                            "" :
                            mCompanyInfoBean.getAdminCard().getHeadimg_image().getUrl(),
                    mCompanyInfoBean.getAdminCard().getName(),
                    mCompanyInfoBean.getAdminCard().getPhone(),
                    mCompanyInfoBean.getAdminCard().getWx_qrcode_image() == null ?
                            "" :
                            mCompanyInfoBean.getAdminCard().getWx_qrcode_image().getUrl(),
                    "");
        } else {
            skipIntent(KefuActivity.class);
        }
    }

    private void onAboutUsClick(View view) {
        skipIntent(AboutUsActivity.class);
    }

    /**
     * The confirm callback uses index 2, which matches onDialogConfirm2 and leads to
     * onClearCacheConfirm.
     */
    private void onClearCacheClick(View view) {
        DialogUtils.INSTANCE.showMessage(getContext(), "温馨提示",
                "是否清除缓存",
                "确定",
                "取消",
                new MyFragmentCallbacks(this, 2));
    }


    private void onFooterIcpClick(View view) {
        // Opens the public filing-lookup site in the in-app web view.
        WebViewActivity.skipTo(mContext, "https://beian.miit.gov.cn", "", true);
    }

    private void onQualificationClick(View view) {
        // Opens the qualification page built from the site URL.
        WebViewActivity.skipTo(mContext, SystemConst.getSiteUrl() + "/seekwap/qualification", "", true);
    }

    private void onAccountSettingClick(View view) {
        AccountSettingActivity.skipTo(this, REQUEST_ACCOUNT_SETTING);
    }


    /**
     * Reloads after clearing so the handler that runs next recomputes the cache-size text in the
     * footer.
     */
    private void onClearCacheConfirm() {
        CacheUtils.clearAllCache(getContext());
        loadData();
    }


    /**
     * VIPs with 7 days or fewer left go to purchase and other VIPs to the rights screen. Non-VIPs
     * can buy only when both payment flags are on; otherwise a prompt dialog appears. Needs both
     * mCompanyBean and companyRightsBean to be loaded.
     */
    private void onVipClick(View view) {
        if (mCompanyBean.isIs_vip()) {
            if (companyRightsBean.getRemain_days() <= 7) {
                skipIntent(BuyVipActivity.class);
            } else {
                VipRightsActivity.skipTo(this, REQUEST_COMPANY_VIP);
            }
        } else {
            if (mConfigBean.isPay_switch() && mConfigBean.isMeal_pay_status()) {
                skipIntent(BuyVipActivity.class);
            } else {
                DialogUtils.INSTANCE.showBuyVipPromptDialog(getActivity());
            }
        }
    }

    private void onCompanyAuthClick(View view) {
        // Shows loading while the authentication center is queried; CompanyAuthCallback receives
        // the result through observer 9.
        showLoading("请稍后...");
        mViewModel.companyAuthenticationCenter(TYPE_CREATE_INFO);

    }

    /**
     * Posts two jumps in order, first to the position tab and then to its sub-page. The same
     * pattern is used for the top and stopped lists below.
     */
    private static void onHiringJobsClick(View view) {
        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyPosition"));
        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyJobRelease"));
    }

    private static void onTopJobsClick(View view) {
        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyPosition"));
        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyJobTop"));
    }

    private static void onStopJobsClick(View view) {
        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyPosition"));
        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyJobStop"));
    }

    /**
     * Single jump to the resume library page on the event bus.
     */
    private static void onResumeLibraryClick(View view) {
        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyResume"));
    }

    private void onReceiveResumeClick(View view) {
        CompanyReceiveResumeActivity.skipTo(getContext());
    }

    private void onViewedResumeClick(View view) {
        // Mode 1 opens viewed resumes; mode 2 below opens starred ones.
        CompanyViewResumeActivity.skipTo(this, 1);
    }

    private void onStarResumeClick(View view) {
        CompanyViewResumeActivity.skipTo(this, 2);
    }

    private void onCompanyInfoClick() {
        CompanyInfoActivity.skipTo(getActivity(), REQUEST_COMPANY_INFO);
    }

    /**
     * Shows the rejection opinion from the header text, so it reflects the last company response.
     * The confirm callback uses index 4, matching onDialogConfirm4, which opens company info.
     */
    private void onAuthOptionClick(View view) {
        DialogUtils.INSTANCE.showMessage(getContext(), "审核未通过原因",
                mHeaderCompanyMyBinding.tvHearderCompanyMyAuthOption.getText().toString(),
                "确认",
                new MyFragmentCallbacks(this, 4));
    }


    /**
     * Performs the same role-flip request as onSwitchUserTypeClick.
     */
    private void onUserTypeSwitchClick(View view) {
        if (mUserInfoBean == null) {
            mUserInfoBean = SystemConst.getUserInfoBean();
        }
        int expectType = mUserInfoBean.getType() == 1 ? 2 : 1;
        mViewModel.switchUserTypeCheck(expectType);
    }

    /**
     * Observed on the authentication-pay LiveData. On success it applies the same VIP branching as
     * onVipClick and ignores the Boolean value.
     */
    private void handleVipCheckResult(Resource<Boolean> resource) {
        resource.handler(new BaseFragment<MainViewModel, FragmentMyBinding>.OnCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

                if (mCompanyBean.isIs_vip()) {
                    if (companyRightsBean.getRemain_days() <= 7) {
                        skipIntent(BuyVipActivity.class);
                    } else {
                        VipRightsActivity.skipTo(MyFragment.this, REQUEST_COMPANY_VIP);
                    }
                } else {
                    if (mConfigBean.isPay_switch() && mConfigBean.isMeal_pay_status()) {
                        skipIntent(BuyVipActivity.class);
                    } else {
                        DialogUtils.INSTANCE.showBuyVipPromptDialog(getActivity());
                    }
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                com.blankj.utilcode.util.LogUtils.e("code : " + code + "   msg:" + msg);
            }
        });
    }


    /**
     * Observed on the 105-failure LiveData. Success does nothing, and both failure paths only log.
     */
    private void handleCodeResult(Resource<String> resource) {
        resource.handler(new BaseFragment<MainViewModel, FragmentMyBinding>.OnCallback<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                com.blankj.utilcode.util.LogUtils.e("code : " + code + "   msg : " + msg);
            }

            @Override
            public void onFailure105(String code, String msg) {
                LogUtils.v("----------------105---------------");
            }
        });
    }

    private void selectAlbumPicture() {
        // Callback index 7 delivers the picked media; onPicturesSelected forwards such results to
        // onSelectPhotoResult.
        SelectPhotoUtils.selectPicture(getContext(), new MyFragmentCallbacks(this, 7));
    }

    /**
     * Only the first picked file is uploaded, and an empty list does nothing. The upload result
     * comes back through the upload observer, which sets the company logo.
     */
    private void onSelectPhotoResult(ArrayList<MediaBean> results) {
        if (results.size() > 0) {
            File file = new File(results.get(0).getAvailablePath());
            mViewModel.uploadImage(false, file);
        }
    }

    /**
     * Decides between the logged-out panel and one of the two account flows. It runs on every
     * onResume and after clearing the cache.
     */
    @Override
    public void loadData() {
        if (isLogin()) {
            MainActivity activity = (MainActivity) getActivity();
            // With tab icon setting 2 and the current tab index 3, nothing is refreshed and the
            // current visibility stays as it is.
            if (activity.mMainTabIconTypeSetting == 2 && activity.mCurrentTab == 3) {
                return;
            }
            binding.fragmentsMyUnlogin.cslUnlogin.setVisibility(View.GONE);
            binding.rl.setVisibility(View.VISIBLE);
            // Account type picks the data flow; toCompanyMy and toPersonMy may instead restart
            // MainActivity in the other layout.
            if (isCompanyAccount()) {
                toCompanyMy();
            } else {
                toPersonMy();
            }
        } else {
            binding.fragmentsMyUnlogin.cslUnlogin.setVisibility(View.VISIBLE);
            binding.rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        // isFirst is cleared before super.onResume runs, and loadData follows every resume,
        // including returns from any screen opened here.
        isFirst = false;
        super.onResume();
        loadData();
    }

    public void setFooter() {
        LogUtils.v("--------------setFooter--------------");
        String copyright;
        if (!TextUtils.isEmpty(mConfigBean.getCopyright()) && !TextUtils.isEmpty(mConfigBean.getIcp())) {
            copyright = "版权所有：" + mConfigBean.getCopyright() + "   " + mConfigBean.getIcp();
        } else {
            copyright = "";
        }
        String securityRecord = mConfigBean.getSite_config_public_security_record();
        if (!TextUtils.isEmpty(securityRecord)) {
            securityRecord = "公网安备 " + securityRecord;
        }
        String telecomBusinessLicense = mConfigBean.getTelecom_business_license();
        if (!TextUtils.isEmpty(telecomBusinessLicense)) {
            telecomBusinessLicense = "增值电信经营许可证: " + telecomBusinessLicense;
        }
        String humanResourceLicense = mConfigBean.getHuman_resource_license();
        if (!TextUtils.isEmpty(humanResourceLicense)) {
            humanResourceLicense = "人力资源服务许可证: " + humanResourceLicense;
        }
        String appName = mConfigBean.getApp_name();
        if (!TextUtils.isEmpty(appName)) {
            appName = "未经" + appName + "同意, 不得转载本网站(" + SystemConst.getSiteUrl().replace("https://", "")
                    + ")之所有招聘信息及作品" + mConfigBean.getCopyright() + "版权所有";
        }
        // The app filing line is clickable through secondary index 2's sibling, index 1, which
        // opens the filing-lookup site.
        if (!TextUtils.isEmpty(mConfigBean.getApp_filing_code())) {
            binding.fragmentsMyUnlogin.llAppIcpNumber.setVisibility(View.VISIBLE);
            binding.fragmentsMyUnlogin.tvAppIcpNumber.setText(mConfigBean.getApp_filing_code());
            binding.fragmentsMyUnlogin.llAppIcpNumber.setOnClickListener(new MyFragmentSecondaryClickListener(this, 1));
        } else {
            binding.fragmentsMyUnlogin.llAppIcpNumber.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(copyright)) {
            binding.fragmentsMyUnlogin.tvCopyright.setText(copyright);
            binding.fragmentsMyUnlogin.tvCopyright.setVisibility(View.VISIBLE);
        } else {
            binding.fragmentsMyUnlogin.tvCopyright.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(securityRecord)) {
            binding.fragmentsMyUnlogin.tvSecurityRecord.setText(securityRecord);
            binding.fragmentsMyUnlogin.tvSecurityRecord.setVisibility(View.VISIBLE);
            binding.fragmentsMyUnlogin.ivSecurityRecord.setVisibility(View.VISIBLE);
        } else {
            binding.fragmentsMyUnlogin.tvSecurityRecord.setVisibility(View.GONE);
            binding.fragmentsMyUnlogin.ivSecurityRecord.setVisibility(View.GONE);
        }
        // Start 0 colors the whole license text. The other two use 11, which is the length of each
        // nine-character label plus ": ", so only the number after the prefix turns blue.
        textViewDiffColorAndClick(binding.fragmentsMyUnlogin.tvCompanyLicense, 0);
        if (!TextUtils.isEmpty(telecomBusinessLicense)) {
            binding.fragmentsMyUnlogin.tvBusinessLicense.setText(telecomBusinessLicense);
            binding.fragmentsMyUnlogin.tvBusinessLicense.setVisibility(View.VISIBLE);
            textViewDiffColorAndClick(binding.fragmentsMyUnlogin.tvBusinessLicense, 11);
        } else {
            binding.fragmentsMyUnlogin.tvBusinessLicense.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(humanResourceLicense)) {
            binding.fragmentsMyUnlogin.tvResourceLicense.setText(humanResourceLicense);
            binding.fragmentsMyUnlogin.tvResourceLicense.setVisibility(View.VISIBLE);
            textViewDiffColorAndClick(binding.fragmentsMyUnlogin.tvResourceLicense, 11);
        } else {
            binding.fragmentsMyUnlogin.tvResourceLicense.setVisibility(View.GONE);
        }
        com.blankj.utilcode.util.LogUtils.e("siteName------1272------------" + appName);
        if (!TextUtils.isEmpty(appName)) {
            binding.fragmentsMyUnlogin.tvUnTransshipment.setText(appName);
            binding.fragmentsMyUnlogin.tvUnTransshipment.setVisibility(View.VISIBLE);
        } else {
            binding.fragmentsMyUnlogin.tvUnTransshipment.setVisibility(View.GONE);
        }
    }

    // 从 start 位置起把文字标成链接色，点击打开资质页面
    private void textViewDiffColorAndClick(TextView textView, int start) {
        // Returns without change for a null view, empty text, or text no longer than start. For
        // example, start 11 on an 11-character text is skipped, since there would be nothing after
        // the prefix to color.
        if (textView == null) {
            return;
        }
        if (StringUtils.isEmpty(textView.getText().toString())) {
            return;
        }
        if (textView.getText().toString().length() <= start) {
            return;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_0078FF));
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        // The span runs from start to the end of the current text and is exclusive at both ends,
        // so text typed at either edge would not inherit the color.
        builder.setSpan(span, start, textView.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        // Secondary index 2 matches onSecondaryViewClick2, which opens the qualification page.
        textView.setOnClickListener(new MyFragmentSecondaryClickListener(this, 2));
    }

    /**
     * Returns when detached. If the host is not in company layout, it restarts into /companyMine
     * instead of loading; otherwise it requests the company and ad position 26.
     */
    public void toCompanyMy() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isCompanyMainLayout()) {
            binding.rl.setVisibility(View.VISIBLE);
            mViewModel.getMyCompany();
            mViewModel.getBanner("26");
        } else {
            MainActivity.skipTo(getContext(), "/companyMine", 1002);
        }
    }

    /**
     * Mirror of toCompanyMy: a company layout restarts into /mine. Otherwise it requests the
     * resume, ad positions 27 and 35, and the resume score.
     */
    public void toPersonMy() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isCompanyMainLayout()) {
            MainActivity.skipTo(getContext(), "/mine", 1001);
        } else {
            binding.rl.setVisibility(View.VISIBLE);
            mViewModel.getResume();
            mViewModel.getBanner("27,35");
            mViewModel.resumeScore();
        }
    }

    private void onFindWorkTypeClick(View view) {
        // Opens the work-type picker with mode 1 from the fragment's context.
        FindWorkTypeActivity.show(mContext, 1);
    }

    /**
     * Always hides the panel shown by onPhotoPickClick. The album opens only when every requested
     * permission was granted; a partial grant does nothing more.
     */
    private void onPermissionsGranted(boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
        binding.llRequestPermission.setVisibility(View.GONE);
        if (allGranted) {
            selectAlbumPicture();
        }
    }

    // 供本包内回调类访问字段
    public static CompanyRightsBean getCompanyRightsBean(MyFragment fragment) {
        // These accessors return the field references themselves, so callers share the same list
        // and adapter objects as this fragment.
        return fragment.companyRightsBean;
    }

    public static boolean isRealName(MyFragment fragment) {
        return fragment.isRealName;
    }

    public static int getLookMyViewCount(MyFragment fragment) {
        return fragment.lookMyViewCount;
    }

    public static BinderAdapter getBinderAdapter(MyFragment fragment) {
        return fragment.mBinderAdapter;
    }

    public static CompanyBean getCompanyBean(MyFragment fragment) {
        return fragment.mCompanyBean;
    }

    /**
     * Returns a raw List, which callers must cast to MySettingBean elements.
     */
    public static List getCompanySettingBeans(MyFragment fragment) {
        return fragment.mCompanySettingBeans;
    }

    public static ConfigBean getConfigBean(MyFragment fragment) {
        return fragment.mConfigBean;
    }

    public static FooterPersonMyBinding getFooterPersonMyBinding(MyFragment fragment) {
        return fragment.mFooterPersonMyBinding;
    }

    public static BinderAdapter getGuideBinder(MyFragment fragment) {
        return fragment.mGuideBinder;
    }

    public static HeaderCompanyMyBinding getHeaderCompanyMyBinding(MyFragment fragment) {
        return fragment.mHeaderCompanyMyBinding;
    }

    public static HeaderPersonMyBinding getHeaderPersonMyBinding(MyFragment fragment) {
        return fragment.mHeaderPersonMyBinding;
    }

    public static List getPersonSettingBeans(MyFragment fragment) {
        return fragment.mPersonSettingBeans;
    }

    public static ResumeBean getResumeBean(MyFragment fragment) {
        return fragment.mResumeBean;
    }

    public static BinderAdapter getResumeScoreAdapter(MyFragment fragment) {
        return fragment.mResumeScoreAdapter;
    }

    public static UserInfoBean getUserInfoBean(MyFragment fragment) {
        return fragment.mUserInfoBean;
    }

    public static void setCompanyRightsBean(MyFragment fragment, CompanyRightsBean companyRightsBean) {
        fragment.companyRightsBean = companyRightsBean;
    }

    /**
     * Turns real-name display off for good, because nothing in this class sets the flag back to
     * true.
     */
    public static void clearRealName(MyFragment fragment) {
        fragment.isRealName = false;
    }

    public static void setLookMyViewCount(MyFragment fragment, int lookMyViewCount) {
        fragment.lookMyViewCount = lookMyViewCount;
    }

    public static void setCompanyBean(MyFragment fragment, CompanyBean companyBean) {
        fragment.mCompanyBean = companyBean;
    }

    public static void setCompanyInfoBean(MyFragment fragment, CompanyInfoBean companyInfoBean) {
        fragment.mCompanyInfoBean = companyInfoBean;
    }

    public static void setResumeBean(MyFragment fragment, ResumeBean resumeBean) {
        fragment.mResumeBean = resumeBean;
    }

    public static void setUserInfoBean(MyFragment fragment, UserInfoBean userInfoBean) {
        fragment.mUserInfoBean = userInfoBean;
    }

    /**
     * Each onViewClickN forwards one click; N is the index given to MyFragmentClickListener in
     * setListener.
     */
    static void onViewClick0(MyFragment fragment, View view) {
        fragment.onLoginClick(view);
    }

    static void onViewClick1(MyFragment fragment, View view) {
        fragment.onSwitchUserTypeClick(view);
    }

    static void onViewClick2(MyFragment fragment, View view) {
        fragment.onResumeManageClick(view);
    }

    static void onViewClick3(MyFragment fragment, View view) {
        fragment.onDeliveryListClick(view);
    }

    /**
     * The fragment argument is not needed, since onCommunicateClick is static.
     */
    static void onViewClick4(MyFragment fragment, View view) {
        onCommunicateClick(view);
    }

    static void onViewClick5(MyFragment fragment, View view) {
        fragment.onInterviewClick(view);
    }

    static void onViewClick6(MyFragment fragment, View view) {
        fragment.onStaringJobsClick(view);
    }

    static void onViewClick7(MyFragment fragment, View view) {
        fragment.onResumeStateClick(view);
    }

    static void onViewClick8(MyFragment fragment, View view) {
        fragment.onResumeCompleteClick(view);
    }

    static void onViewClick9(MyFragment fragment, View view) {
        fragment.onResumeEditClick(view);
    }

    static void onViewClick10(MyFragment fragment, View view) {
        fragment.onCompanyCompleteClick(view);
    }

    static void onViewClick11(MyFragment fragment, View view) {
        fragment.onFindWorkTypeClick(view);
    }

    static void onViewClick12(MyFragment fragment, View view) {
        fragment.onAccountSettingClick(view);
    }

    static void onViewClick13(MyFragment fragment, View view) {
        fragment.onClearCacheClick(view);
    }

    static void onViewClick14(MyFragment fragment, View view) {
        fragment.onAboutUsClick(view);
    }

    static void onViewClick15(MyFragment fragment, View view) {
        fragment.onCompanyHomeClick(view);
    }

    static void onViewClick16(MyFragment fragment, View view) {
        fragment.onKefuClick(view);
    }

    static void onViewClick17(MyFragment fragment, View view) {
        fragment.onVipClick(view);
    }

    /**
     * Index 18 is bound to the release-job entry, so this is the authentication check.
     */
    static void onViewClick18(MyFragment fragment, View view) {
        fragment.onCompanyAuthClick(view);
    }

    /**
     * Indices 19 to 22 go to static event-bus jumps and do not use the fragment.
     */
    static void onViewClick19(MyFragment fragment, View view) {
        onHiringJobsClick(view);
    }

    static void onViewClick20(MyFragment fragment, View view) {
        onTopJobsClick(view);
    }

    static void onViewClick21(MyFragment fragment, View view) {
        onStopJobsClick(view);
    }

    static void onViewClick22(MyFragment fragment, View view) {
        onResumeLibraryClick(view);
    }

    static void onViewClick23(MyFragment fragment, View view) {
        fragment.onReceiveResumeClick(view);
    }

    static void onViewClick24(MyFragment fragment, View view) {
        fragment.onViewedResumeClick(view);
    }

    static void onViewClick25(MyFragment fragment, View view) {
        fragment.onStarResumeClick(view);
    }

    static void onViewClick26(MyFragment fragment, View view) {
        fragment.onAuthOptionClick(view);
    }

    /**
     * Bound to the company avatar.
     */
    static void onViewClick27(MyFragment fragment, View view) {
        fragment.onPhotoPickClick(view);
    }

    /**
     * Bound to the collapse control and the collapsed bar respectively.
     */
    static void onViewClick28(MyFragment fragment, View view) {
        fragment.showCollapsedResume(view);
    }

    static void onViewClick29(MyFragment fragment, View view) {
        fragment.hideCollapsedResume(view);
    }

    /**
     * Opens the attachment upload screen with the fragment's stored context.
     */
    static void onSecondaryViewClick0(MyFragment fragment, View view) {
        UploadAttachmentResumeActivity.show(fragment.mContext);
    }

    static void onSecondaryViewClick1(MyFragment fragment, View view) {
        fragment.onFooterIcpClick(view);
    }

    static void onSecondaryViewClick2(MyFragment fragment, View view) {
        fragment.onQualificationClick(view);
    }

    /**
     * Each onResourceChangedN matches the MyFragmentResourceObserver index N: 0 to 13 are
     * registered in initData, and 14 and 15 in setListener.
     */
    static void onResourceChanged0(MyFragment fragment, Resource resource) {
        fragment.handleRefreshSuccess(resource);
    }

    static void onResourceChanged1(MyFragment fragment, Resource resource) {
        fragment.handleCheckPswResult(resource);
    }

    static void onResourceChanged2(MyFragment fragment, Resource resource) {
        fragment.handleCheckCompleteResult(resource);
    }

    static void onResourceChanged3(MyFragment fragment, Resource resource) {
        fragment.handleGuideListResult(resource);
    }

    static void onResourceChanged4(MyFragment fragment, Resource resource) {
        fragment.handleResumeResult(resource);
    }

    static void onResourceChanged5(MyFragment fragment, Resource resource) {
        fragment.handleUserInfoResult(resource);
    }

    static void onResourceChanged6(MyFragment fragment, Resource resource) {
        fragment.handleCompanyResult(resource);
    }

    static void onResourceChanged7(MyFragment fragment, Resource resource) {
        fragment.handleCompanyInfoResult(resource);
    }

    static void onResourceChanged8(MyFragment fragment, Resource resource) {
        fragment.handleCompanyRightsResult(resource);
    }

    static void onResourceChanged9(MyFragment fragment, Resource resource) {
        fragment.handleCompanyAuthResult(resource);
    }

    static void onResourceChanged10(MyFragment fragment, Resource resource) {
        fragment.handleBannerResult(resource);
    }

    static void onResourceChanged11(MyFragment fragment, Resource resource) {
        fragment.handleResumeScoreResult(resource);
    }

    static void onResourceChanged12(MyFragment fragment, Resource resource) {
        fragment.handleSwitchUserCheckResult(resource);
    }

    static void onResourceChanged13(MyFragment fragment, Resource resource) {
        fragment.handleSwitchUserResult(resource);
    }

    static void onResourceChanged14(MyFragment fragment, Resource resource) {
        fragment.handleCodeResult(resource);
    }

    static void onResourceChanged15(MyFragment fragment, Resource resource) {
        fragment.handleVipCheckResult(resource);
    }

    /**
     * Static forwarder for the permission result of request index 3 made in onPhotoPickClick.
     */
    static void onPermissionsGranted(MyFragment fragment, boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
        fragment.onPermissionsGranted(allGranted, grantedPermissions, deniedPermissions);
    }

    /**
     * Index 5 is the callback built for a zero-score resume in onResumeStateClick and leads to
     * quick-register basic info. Other indices lead to the resume editor.
     */
    static void onPopupConfirm5(MyFragment fragment) {
        fragment.onBasicInfoClick();
    }

    static void onPopupConfirmOther(MyFragment fragment) {
        fragment.onMyResumeClick();
    }

    /**
     * Index 0 is registered on the guide adapter and index 1 on the main settings adapter.
     */
    static void onAdapterItemClick0(MyFragment fragment, AdapterItemClickBean adapterItemClickBean) {
        fragment.onGuideItemClick(adapterItemClickBean);
    }

    static void onAdapterItemClickOther(MyFragment fragment, AdapterItemClickBean adapterItemClickBean) {
        fragment.onSettingItemClick(adapterItemClickBean);
    }

    /**
     * Index 2 is the clear-cache dialog and index 4 the rejection-opinion dialog; other indices
     * open real-name authentication.
     */
    static void onDialogConfirm2(MyFragment fragment) {
        fragment.onClearCacheConfirm();
    }

    static void onDialogConfirm4(MyFragment fragment) {
        fragment.onCompanyInfoClick();
    }

    static void onDialogConfirmOther(MyFragment fragment) {
        fragment.onRealNameClick();
    }

    /**
     * Forwards the picked media list to the upload step.
     */
    static void onPicturesSelected(MyFragment fragment, ArrayList<MediaBean> results) {
        fragment.onSelectPhotoResult(results);
    }
}
