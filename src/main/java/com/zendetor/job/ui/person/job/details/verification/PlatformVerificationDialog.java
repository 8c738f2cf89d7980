/*
 * A bottom popup with three tabs (qualification, real-name and on-site checks) that shows the
 * explanatory text for the selected tab. onCreate binds the layout, collects the tab TextViews
 * into mTabs and posts a VerificationRunnable built with 0, and selectTab posts one built with 1.
 * runScheduledTask chooses the opening tab from the company's check status, and runDeferredTask
 * scrolls the text back to the top. selectTab restyles all three tabs, finds the text whose title
 * equals the tab label in mSiteList and shows it. mTabs and binding are set in onCreate, so
 * selectTab cannot run before it.
 */
package com.zendetor.job.ui.person.job.details.verification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zendetor.job.R;
import com.zendetor.job.bean.CompanyVerificationStatusBean;
import com.zendetor.job.bean.SiteVerificationBean;
import com.zendetor.job.databinding.DialogPlatformVerificationBinding;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.List;

/**
 * 平台核验：资质、实名、实地三项核验的说明
 */
@SuppressLint("ViewConstructor")
public class PlatformVerificationDialog extends BottomPopupView {

    /**
     * Either constructor argument may be null; runScheduledTask and selectTab check for that.
     */
    private final CompanyVerificationStatusBean mStatusBean;
    private final List<SiteVerificationBean> mSiteList;
    private DialogPlatformVerificationBinding binding;
    private TextView[] mTabs;

    public PlatformVerificationDialog(@NonNull Context context, CompanyVerificationStatusBean statusBean, List<SiteVerificationBean> siteList) {
        super(context);
        this.mStatusBean = statusBean;
        this.mSiteList = siteList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_platform_verification;
    }

    @Override
    public void onCreate() {
        binding = DialogPlatformVerificationBinding.bind(getPopupContentView());
        // This order fixes the tab indexes: 0 qualification, 1 real-name, 2 on-site, as used by
        // selectTab and the on…Click handlers.
        mTabs = new TextView[]{binding.tvCompanyVerification, binding.tvRealNameVerification, binding.tvOnSiteVerification};
        binding.tvCompanyVerification.setOnClickListener(new VerificationClickListener(this, 0));
        binding.tvRealNameVerification.setOnClickListener(new VerificationClickListener(this, 1));
        binding.tvOnSiteVerification.setOnClickListener(new VerificationClickListener(this, 2));
        post(new VerificationRunnable(this, 0));
    }

    public static void onPrimaryClick(PlatformVerificationDialog dialog, View view) {
        dialog.selectTab(0);
    }

    public static void onSecondaryClick(PlatformVerificationDialog dialog, View view) {
        dialog.selectTab(1);
    }

    public static void onTertiaryClick(PlatformVerificationDialog dialog, View view) {
        dialog.selectTab(2);
    }

    /**
     * 打开时选中第一项已通过的核验
     */
    public static void runScheduledTask(PlatformVerificationDialog dialog) {
        CompanyVerificationStatusBean status = dialog.mStatusBean;
        // A passed qualification check or a null status keeps tab 0; otherwise real-name wins over
        // on-site, and if neither passed tab 0 remains. For example, company false, real-name
        // false and field true gives 2.
        int index = 0;
        if (status != null && !status.isCompanyAuth()) {
            if (status.isRealNameAuth()) {
                index = 1;
            } else if (status.isFieldAuth()) {
                index = 2;
            }
        }
        dialog.selectTab(index);
    }

    /**
     * 切换后说明回到顶部
     */
    public static void runDeferredTask(PlatformVerificationDialog dialog) {
        dialog.binding.svVerificationContent.scrollTo(0, 0);
    }

    private void selectTab(int index) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == index ? MyThemeUtils.mMainColorRes : Color.parseColor("#333333"));
            mTabs[i].setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Text is matched on the tab's visible label, so the layout label must equal the server
        // title exactly; with several matches the last one wins, and no match leaves the text
        // empty.
        String title = mTabs[index].getText().toString();
        String content = "";
        if (mSiteList != null) {
            for (SiteVerificationBean bean : mSiteList) {
                if (bean != null && title.equals(bean.getTitle())) {
                    content = bean.getContent();
                }
            }
        }
        binding.tvVerificationContent.setText(content);
        // Posting defers the follow-up to a later pass of the UI message queue, after the new text
        // has been set.
        post(new VerificationRunnable(this, 1));
    }
}
