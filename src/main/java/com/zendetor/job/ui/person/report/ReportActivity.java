/*
 * A report screen that lets the user flag either a job posting (with its company) or a person,
 * depending on which of the two static launchers built its extras. initData reads the extras,
 * fills a header with the target's name and summary, and lists fixed reasons as CodeValueBean rows
 * in a BinderAdapter with header and footer views. The footer collects the reporter's name and
 * phone from the view model's user-info stream plus a free-text description. The submit button
 * joins the selected reasons and calls report, and a success result shows a toast and closes the
 * screen.
 */
package com.zendetor.job.ui.person.report;

import params.ParamsUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityReportBinding;
import com.zendetor.job.databinding.FooterReportBinding;
import com.zendetor.job.databinding.HeaderReportBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity<MainViewModel, ActivityReportBinding> {
    private String mJobName;
    private int mJobId;
    private String mCompanyName;
    private int mCompanyId;
    /**
     * Stays 0 for job reports because skipTo never puts "userId"; Bundle.getInt returns 0 for
     * missing keys.
     */
    private int mUserId;
    /**
     * mName and mPhone are filled only by the user-info callback, so a report sent before that
     * arrives passes null for both.
     */
    private String mName;
    private String mPhone;
    /**
     * Backs the adapter's rows; each row's select flag is the only record of which reasons are
     * chosen.
     */
    private List<CodeValueBean> mValueBeans;
    private BinderAdapter mBinderAdapter;
    private HeaderReportBinding mHeaderReportBinding;
    private FooterReportBinding mFooterReportBinding;

    @Override
    public ActivityReportBinding getViewBinding() {
        return ActivityReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is inflated or bound, and the screen stays empty.
        if (extras != null) {
            mJobName = extras.getString("jobName");
            mCompanyName = extras.getString("companyName");
            mJobId = extras.getInt("jobId");
            mCompanyId = extras.getInt("companyId");
            mUserId = extras.getInt("userId");

            binding.titleReport.tvTitle.setText("举报信息");
            mHeaderReportBinding = HeaderReportBinding.inflate(getLayoutInflater());
            mFooterReportBinding = FooterReportBinding.inflate(getLayoutInflater());
            MyThemeUtils.setButtonBackground(mFooterReportBinding.btFooterReport);
            mValueBeans = new ArrayList<>();

            // Missing keys read as 0, so the branch depends on the launcher: skipTo with jobId 12
            // takes this branch, while skipToPerson never sets jobId or companyId and falls to the
            // person branch. Job reports get eight reasons; person reports get seven.
            if (mJobId > 0 || mCompanyId > 0) {
                mHeaderReportBinding.tvHeaderReportJob.setText(mJobName);
                mHeaderReportBinding.tvHeaderReportCompany.setText(mCompanyName);

                ParamsUtils.addItem("", "薪资福利虚假", mValueBeans);
                ParamsUtils.addItem("", "招聘职位虚假", mValueBeans);
                ParamsUtils.addItem("", "企业信息虚假", mValueBeans);
                ParamsUtils.addItem("", "非招聘信息", mValueBeans);
                ParamsUtils.addItem("", "涉黄/非法/欺诈", mValueBeans);
                ParamsUtils.addItem("", "变相收费", mValueBeans);
                ParamsUtils.addItem("", "侵犯隐私", mValueBeans);
                ParamsUtils.addItem("", "其他", mValueBeans);
            } else {
                String reportName = extras.getString("name");
                int reportGender = extras.getInt("gender");
                // Any value other than 1, including a missing gender that reads as 0, shows the
                // second label.
                String sGender = reportGender == 1 ? "男" : "女";
                int reportAge = extras.getInt("age");
                String reportEdu = extras.getString("edu");
                String reportWorkYear = extras.getString("workYear");

                // Empty parts are dropped with their separator: gender 1, age 0, empty edu and
                // workYear "3" give the first label followed by " · 3".
                String personMsg = new StringBuilder(sGender)
                        .append(formatAge(reportAge))
                        .append(formatStr(reportEdu))
                        .append(formatStr(reportWorkYear))
                        .toString();

                mHeaderReportBinding.tvHeaderReportJob.setText(reportName);
                mHeaderReportBinding.tvHeaderReportCompany.setText(personMsg);

                ParamsUtils.addItem("", "个人简历不真实", mValueBeans);
                ParamsUtils.addItem("", "发布广告和招商信息", mValueBeans);
                ParamsUtils.addItem("", "涉黄/非法/欺诈", mValueBeans);
                ParamsUtils.addItem("", "面试爽约", mValueBeans);
                ParamsUtils.addItem("", "人身攻击", mValueBeans);
                ParamsUtils.addItem("", "侵犯隐私", mValueBeans);
                ParamsUtils.addItem("", "其他", mValueBeans);
            }

            mBinderAdapter = new BinderAdapter();
            mBinderAdapter.addItemBinder(CodeValueBean.class, new ReportBinder());
            binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rl.setAdapter(mBinderAdapter);
            // Header and footer sit around the rows, so the footer scrolls with the reason list.
            mBinderAdapter.setHeaderView(mHeaderReportBinding.getRoot());
            mBinderAdapter.setFooterView(mFooterReportBinding.getRoot());
            mBinderAdapter.setList(mValueBeans);

            // Fills the footer and keeps name and phone for the report call; only success is
            // handled here.
            mViewModel.getUserInfoLiveData().observe(this, resource -> resource.handler(new OnCallback<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean data) {
                    mFooterReportBinding.tvFooterReportName.setText(data.getUsername());
                    mFooterReportBinding.tvFooterReportPhone.setText(data.getPhone());

                    mName = data.getUsername();
                    mPhone = data.getPhone();
                }
            }));

            // On a successful submit the screen closes, so the user cannot send a second report
            // from it.
            mViewModel.getReportLiveData().observe(this, resource -> resource.handler(new OnCallback() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.showShort("我们已收到您的举报，感谢您的反馈");
                    finish();
                }
            }));

            // Starts the user-info request whose result the observer above consumes.
            mViewModel.getUserInfo();
        }
    }

    private String formatAge(int age) {
        // For example, 25 becomes " · 25" followed by the age suffix, and 0 or a negative value
        // adds nothing.
        return age > 0 ? " · " + age + "岁" : "";
    }

    private String formatStr(String str) {
        return TextUtils.isEmpty(str) ? "" : " · " + str;
    }

    @Override
    public void loadData() {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener() {
        // Depends on mBinderAdapter and mFooterReportBinding, which initData creates, so it must
        // run after initData.
        binding.titleReport.ivLeft.setOnClickListener((v) -> finish());

        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Toggles the tapped reason in place and resubmits the same list so the binder redraws
            // its selected state. Several reasons may be selected at once.
            CodeValueBean codeValueBean = mValueBeans.get(position);
            codeValueBean.setSelect(!codeValueBean.isSelect());
            mBinderAdapter.setList(mValueBeans);
        });

        // Keep the list from taking the touch while the description field can still scroll
        mFooterReportBinding.etFooterReportDesc.setOnTouchListener((v, event) -> {
                    if (mFooterReportBinding.etFooterReportDesc.canScrollVertically(1)
                            || mFooterReportBinding.etFooterReportDesc.canScrollVertically(-1)) {
                        // While the description can scroll, the parent list is kept from
                        // intercepting, and the hold is released on ACTION_UP. Returning false
                        // lets the EditText still handle the touch itself.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
        );

        mFooterReportBinding.btFooterReport.setOnClickListener((v) -> {
            // Selected reasons are joined in list order with the enumeration comma: picking the
            // first and third rows gives "first、third".
            String reason = "";
            for (CodeValueBean bean : mValueBeans) {
                if (bean.isSelect()) {
                    if (TextUtils.isEmpty(reason)) {
                        reason = bean.getValue();
                    } else {
                        reason = new StringBuilder(reason).append("、")
                                .append(bean.getValue()).toString();
                    }
                }
            }

            // Submitting needs at least one selected reason and a non-empty description; each
            // missing part shows its own toast and stops before any request.
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showShort("请选择举报原因");
                return;
            }

            String reportContent = getStringByUI(mFooterReportBinding.etFooterReportDesc);

            if (TextUtils.isEmpty(reportContent)) {
                ToastUtils.showShort("请输入举报说明");
                return;
            }

            // The ids not given by the launcher are sent as 0, so a job report sends userId 0 and
            // a person report sends jobId and companyId 0.
            mViewModel.report(mJobId, mCompanyId, mUserId, reason, reportContent, mName, mPhone);
        });
    }

    /**
     * Does the same toggle-and-refresh as the item click listener, taking the activity explicitly
     * because it is static.
     */
    public static void handleItemClick(ReportActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        CodeValueBean codeValueBean = activity.mValueBeans.get(position);
        codeValueBean.setSelect(!codeValueBean.isSelect());
        activity.mBinderAdapter.setList(activity.mValueBeans);
    }

    /**
     * Leaves out userId and all person fields; a positive jobId or companyId is what makes the job
     * branch show.
     */
    public static void skipTo(BaseActivity from, String jobName, int jobId, String companyName, int companyId) {
        Bundle bundle = new Bundle();
        bundle.putString("jobName", jobName);
        bundle.putInt("jobId", jobId);
        bundle.putString("companyName", companyName);
        bundle.putInt("companyId", companyId);
        from.skipIntent(ReportActivity.class, bundle);
    }

    /**
     * Puts no jobId or companyId, so initData takes the person branch and builds the summary from
     * gender, age, edu and workYear.
     */
    public static void skipToPerson(BaseActivity from, int userId, String reportName, int reportGender, int reportAge, String reportEdu, String reportWorkYear) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putString("name", reportName);
        bundle.putInt("gender", reportGender);
        bundle.putInt("age", reportAge);
        bundle.putString("edu", reportEdu);
        bundle.putString("workYear", reportWorkYear);
        from.skipIntent(ReportActivity.class, bundle);
    }
}
