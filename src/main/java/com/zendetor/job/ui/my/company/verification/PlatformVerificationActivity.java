/*
 * Shows the platform verification screen, with a status badge for company, real-name and on-site
 * verification. On start it requests the user info. Once a bound phone number is confirmed, it
 * stores the user's ID and requests the verification status with it, and it repeats that request
 * on each later resume so the badges refresh. The status response sets two flags that the row
 * click handlers read. Tapping an unverified company row asks the view model for a verification
 * link and opens it in a web page; tapping an unverified real-name row opens the real-name screen.
 */
package com.zendetor.job.ui.my.company.verification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CompanyVerificationBean;
import com.zendetor.job.bean.CompanyVerificationStatusBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityPlatformVerificationBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.PhoneFormatCheckUtils;

import java.net.URLEncoder;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

public class PlatformVerificationActivity extends BaseActivity<MainViewModel, ActivityPlatformVerificationBinding> {

    /**
     * Holds the user's ID as text, taken from the user info. It stays empty until that response
     * arrives, and onResume skips the status request while it is empty.
     */
    private String mCompanyID = "";

    /**
     * Both flags start true, so taps on either row do nothing until a status response sets them.
     * Only handleCompanyVerificationStatus writes them.
     */
    private boolean isCompanyVerification = true;
    private boolean isRealNameVerification = true;

    /**
     * Passes no extras, because the screen gets all its data from the user-info request it makes
     * itself.
     */
    public static void skipTo(BaseActivity baseActivity) {
        baseActivity.skipIntent(PlatformVerificationActivity.class);
    }

    @Override
    public ActivityPlatformVerificationBinding getViewBinding() {
        return ActivityPlatformVerificationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titlePlatformVerification.tvTitle.setText("平台核验");
        mViewModel.getUserInfo();
        mViewModel.getUserInfoLiveData().observe(this, this::handleUserInfo);
        mViewModel.getCompanyVerificationStatusLiveData().observe(this, this::handleCompanyVerificationStatus);
        mViewModel.getCompanyVerificationLiveData().observe(this, this::handleCompanyVerificationResult);
    }

    @Override
    public void setListener() {
        binding.rlCompanyVerification.setOnClickListener(this::onCompanyVerificationClick);
        binding.rlRealName.setOnClickListener(this::onRealNameClick);
        binding.titlePlatformVerification.ivLeft.setOnClickListener(this::onBackClick);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the ID is still empty, so the first status request comes from
        // handleUserInfo. Later resumes, such as returning from the real-name screen or the web
        // page, re-request the status.
        if (!TextUtils.isEmpty(mCompanyID)) {
            mViewModel.companyVerificationStatus(mCompanyID);
        }
    }

    /**
     * Only success is overridden. If the request fails, no status request is made, and both flags
     * keep their true defaults.
     */
    void handleUserInfo(Resource resource) {
        resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // A missing phone number closes the screen, because the real-name description
                // needs the bound number.
                if (TextUtils.isEmpty(data.getPhone())) {
                    ToastUtils.showShort("请先绑定手机号");
                    finish();
                } else {
                    mCompanyID = String.valueOf(data.getId());
                    // The number is passed through hidePhone before display and is never shown in
                    // full here.
                    binding.tvRealNameDes.setText("通过手机号运营商验证手机号及实名信息，当前绑定手机号：" + PhoneFormatCheckUtils.hidePhone(data.getPhone()));
                    mViewModel.companyVerificationStatus(mCompanyID);
                }
            }
        });
    }

    void handleCompanyVerificationStatus(Resource companyVerificationStatusBeanResource) {
        companyVerificationStatusBeanResource.handler(new OnCallback<CompanyVerificationStatusBean>() {
            @Override
            public void onSuccess(CompanyVerificationStatusBean data) {
                if (data != null) {
                    // Reads the flag from the resource's data field rather than the data
                    // parameter.
                    isCompanyVerification = ((CompanyVerificationStatusBean) companyVerificationStatusBeanResource.data).isCompanyAuth();
                    verificationStatus(isCompanyVerification, binding.tvCompanyVerificationStatus);
                    if (isCompanyVerification) {
                        // The two descriptions differ only by a trailing colon. The child row
                        // under the company row is hidden once the company is verified.
                        binding.tvCompanyDes.setText("通过支付宝芝麻企业信用验证企业信息的真实性和合法性，点击下方芝麻企业信用快速认证");
                        binding.rlCompanyVerificationChild.setVisibility(View.GONE);
                    } else {
                        binding.tvCompanyDes.setText("通过支付宝芝麻企业信用验证企业信息的真实性和合法性，点击下方芝麻企业信用快速认证:");
                        binding.rlCompanyVerificationChild.setVisibility(View.VISIBLE);
                    }
                    isRealNameVerification = ((CompanyVerificationStatusBean) companyVerificationStatusBeanResource.data).isRealNameAuth();
                    verificationStatus(isRealNameVerification, binding.tvRealNameVerificationStatus);
                    if (isRealNameVerification) {
                        binding.rlRealNameChild.setVisibility(View.GONE);
                    } else {
                        binding.rlRealNameChild.setVisibility(View.VISIBLE);
                    }
                    // The on-site status only updates its badge; it sets no flag, and no click
                    // handler reads it.
                    verificationStatus(((CompanyVerificationStatusBean) companyVerificationStatusBeanResource.data).isFieldAuth(), binding.tvOnSiteVerificationStatus);
                }
            }
        });
    }

    void handleCompanyVerificationResult(Resource resource) {
        resource.handler(new OnCallback<CompanyVerificationBean>() {

            @Override
            public void onSuccess(CompanyVerificationBean data) {
                // When apply_result is null or empty nothing opens, but onCompleted still
                // dismisses the loading indicator.
                if (data != null && !StringUtils.isEmpty(data.getApply_result())) {
                    LogUtils.v("resource : " + data.getBiz_no());
                    // Open the Alipay verification page through the Alipay render redirect
                    String url = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(data.getApply_result());
                    String encodeUrl = "https://render.alipay.com/p/s/i/?scheme=" + URLEncoder.encode(url);
                    WebViewActivity.skipTo(getContext(), encodeUrl, "", false);
                }
            }

            @Override
            public void onCompleted() {
                // Dismisses the indicator that companyVerification showed, after success or
                // failure alike.
                super.onCompleted();
                cancelLoading();
            }
        });
    }

    void onCompanyVerificationClick(View view) {
        if (!isCompanyVerification) {
            companyVerification();
        }
    }

    void onRealNameClick(View view) {
        if (!isRealNameVerification) {
            // Any change made on that screen is picked up by the status request in onResume when
            // this screen comes back.
            RealNameAuthActivity.skipTo(PlatformVerificationActivity.this, 11);
        }
    }

    void onBackClick(View view) {
        finish();
    }

    private void companyVerification() {
        // The matching cancelLoading call runs in the onCompleted of the verification result
        // handler.
        showLoading();
        mViewModel.companyVerification(mCompanyID);
    }

    /**
     * Sets the badge to verification_bg with "已核验" (verified) when true, and to unverification_bg
     * with "未核验" (not verified) otherwise. The badge is restyled on every status response.
     */
    private void verificationStatus(boolean isVerification, TextView tv) {
        if (isVerification) {
            tv.setBackground(getResources().getDrawable(R.drawable.verification_bg));
            tv.setTextColor(getResources().getColor(R.color.color_00B389));
            tv.setText("已核验");
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.unverification_bg));
            tv.setTextColor(getResources().getColor(R.color.color_FF6000));
            tv.setText("未核验");
        }
    }
}
