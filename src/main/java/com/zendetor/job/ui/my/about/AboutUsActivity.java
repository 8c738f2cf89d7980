/*
 * Shows the app's about page: a title, the app icon loaded through Glide, the version name, and
 * links that each open a WebViewActivity page. initData fills the views, and loadData does
 * nothing. setListener wires each clickable view to a static forwarder, which calls a private
 * instance method. The agreement and privacy pages open with a title and true, while the
 * permission, personal-information and third-party-sharing pages get an empty title and false.
 */
package com.zendetor.job.ui.my.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityAboutUsBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.click.ClickUtils;

public class AboutUsActivity extends BaseActivity<MainViewModel, ActivityAboutUsBinding> {
    @Override
    public ActivityAboutUsBinding getViewBinding() {
        return ActivityAboutUsBinding.inflate(getLayoutInflater());
    }

    /**
     * Static forwarders like this one take the activity explicitly and call the matching private
     * method; setListener reaches every page through them.
     */
    public static void openUserAgreement(AboutUsActivity activity, View view) {
        activity.showUserAgreement(view);
    }

    public static void openThirdShareList(AboutUsActivity activity, View view) {
        activity.showThirdShareList(view);
    }

    private void closePage(View view) {
        finish();
    }

    private void showUserAgreement(View view) {
        WebViewActivity.skipTo(this, "https://portal.example/seekwap/account/agreement?from=shanyan", "用户协议", true);
    }

    private void showPrivacyPolicy(View view) {
        WebViewActivity.skipTo(this, "https://portal.example/seekwap/account/privacypolicy?from=shanyan", "隐私政策", true);
    }

    private void showPermissionList(View view) {
        // Passes getContext() rather than this, with an empty title and false as the last
        // argument.
        WebViewActivity.skipTo(getContext(), "https://portal.example/seekwap/permission-list", "", false);
    }

    private void showPersonalInfoList(View view) {
        WebViewActivity.skipTo(getContext(), "https://portal.example/seekwap/personal-information-list", "", false);
    }

    private void showThirdShareList(View view) {
        WebViewActivity.skipTo(getContext(), "https://portal.example/seekwap/third-share-list", "", false);
    }

    public static void onBackClick(AboutUsActivity activity, View view) {
        activity.closePage(view);
    }

    public static void openPrivacyPolicy(AboutUsActivity activity, View view) {
        activity.showPrivacyPolicy(view);
    }

    public static void openPermissionList(AboutUsActivity activity, View view) {
        activity.showPermissionList(view);
    }

    public static void openPersonalInfoList(AboutUsActivity activity, View view) {
        activity.showPersonalInfoList(view);
    }

    @Override
    public void initData(Bundle bundle) {
        this.binding.titleAboutUs.tvTitle.setText("关于");
        RequestManager requestManager = Glide.with(this);
        String packageName = Utils.getApp().getPackageName();
        // Stays null when the package name is blank or the lookup throws, and that null is still
        // passed to Glide below.
        Drawable drawable = null;
        // StringUtils.isSpace treats null, empty and whitespace-only names alike, so the lookup is
        // skipped for all three.
        if (!StringUtils.isSpace(packageName)) {
            try {
                PackageManager packageManager = Utils.getApp().getPackageManager();
                // Flags of 0 request no extra data; only applicationInfo is needed to load the
                // icon.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    drawable = packageInfo.applicationInfo.loadIcon(packageManager);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        requestManager.load(drawable).into(this.binding.ivAboutUsLogo);
        // The version text is a fixed label followed directly by the version name that AppUtils
        // reports.
        this.binding.tvAboutUsVer.setText("当前版本 ".concat(AppUtils.getAppVersionName()));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        // The back arrow and both agreement links use plain listeners, while the last three views
        // go through ClickUtils.viewClick.
        this.binding.titleAboutUs.ivLeft.setOnClickListener(v -> onBackClick(this, v));
        this.binding.tvAboutUsTerms.setOnClickListener(v -> openUserAgreement(this, v));
        this.binding.tvAboutUsPrivacy.setOnClickListener(v -> openPrivacyPolicy(this, v));
        ClickUtils.viewClick(this.binding.tvAuthManager, v -> openPermissionList(this, v));
        ClickUtils.viewClick(this.binding.tvPersonalInfoList, v -> openPersonalInfoList(this, v));
        ClickUtils.viewClick(this.binding.tvThirdShareList, v -> openThirdShareList(this, v));
    }
}
