/*
 * Fills the company-side resume detail screen when a resume loads. It stores the resume on the
 * activity, fills the header with avatar, name, summary, phone and job intents, and fills the
 * footer with skills and description. The activity's shared section list is then rebuilt and
 * handed to the adapter. Finally, the bottom bar matching the screen type is shown and the lock
 * overlay is applied by login state. The static methods route click handlers to activity helpers.
 */
package com.zendetor.job.ui.company.resumes.details;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeTitleBean;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.databinding.FooterResumeDetailBinding;
import com.zendetor.job.databinding.HeaderResumeDetailBinding;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ResumeDetailCallback extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding>.OnCallback<ResumeBean> {
    final CompanyResumeDetailActivity outer;

    public ResumeDetailCallback(CompanyResumeDetailActivity outer) {
        outer.super();
        this.outer = outer;
    }

    @Override
    public void onSuccess(ResumeBean data) {
        // Closes the loading indicator first, before any view work.
        outer.cancelLoading();
        // Stored so CreateChatByResumeCallback and other handlers can read the resume later.
        CompanyResumeDetailActivity.setResumeBean(outer, data);

        HeaderResumeDetailBinding header = CompanyResumeDetailActivity.getHeaderBinding(outer);
        // A missing photo loads a null URL into the avatar.
        Glide.with(outer).load(data.getUser_photo() == null ? null : data.getUser_photo().getUrl()).into(header.ivAvatar);
        header.tvName.setText(data.getName());
        List<String> info = new ArrayList<>();
        // Gender 0 adds no entry; 1 gives "男" and any other value gives "女".
        if (data.getGender() != 0) {
            info.add(data.getGender() == 1 ? "男" : "女");
        }
        if (!TextUtils.isEmpty(data.getEdu_value())) {
            info.add(data.getEdu_value());
        }
        if (!TextUtils.isEmpty(data.getWork_exp_value())) {
            info.add(data.getWork_exp_value());
        }
        // Only the present parts are joined, for example gender and education give "男·" plus the
        // education text.
        header.tvInfo.setText(TextUtils.join("·", info));
        header.tvPhone.setText(data.getPhone());
        List<String> intents = new ArrayList<>();
        if (data.getInfoCateforyArrObj() != null) {
            for (ResumeBean.InfoCateforyArrObj item : data.getInfoCateforyArrObj()) {
                intents.add(item.getName());
            }
        }
        header.tvIntent.setText("求职意向：" + TextUtils.join(",", intents));

        List<String> skills = CompanyResumeDetailActivity.getSkills(outer);
        // Cleared so a reload replaces the skills instead of appending to them.
        skills.clear();
        if (!TextUtils.isEmpty(data.getSkill())) {
            // The skill string is split on a literal pipe, for example "A|B" gives A and B, later
            // joined with "、".
            skills.addAll(Arrays.asList(data.getSkill().split("\\|")));
        }
        FooterResumeDetailBinding footer = CompanyResumeDetailActivity.getFooterBinding(outer);
        footer.tvSkill.setText("专业技能：" + TextUtils.join("、", skills));
        footer.tvDescription.setText("自我描述：" + (data.getDescription() == null ? "" : data.getDescription()));

        List<Object> list = CompanyResumeDetailActivity.getList(outer);
        // Rebuilt from scratch on every load: each section is a title row followed by its items.
        list.clear();
        addSection(list, "工作经历", data.getWorks());
        addSection(list, "教育经历", data.getEducations());
        addSection(list, "项目经历", data.getProjects());
        addSection(list, "培训经历", data.getTrains());
        BinderAdapter adapter = CompanyResumeDetailActivity.getAdapter(outer);
        // Header and footer are added only on the first load, so reloads do not stack duplicates.
        if (!adapter.hasHeaderLayout()) {
            adapter.addHeaderView(header.getRoot());
            adapter.addFooterView(footer.getRoot());
        }
        // The adapter gets a copy, so later clears of the shared list do not change its data.
        adapter.setList(new ArrayList<>(list));

        boolean receive = CompanyResumeDetailActivity.getType(outer) == CompanyResumeDetailActivity.TYPE_RESUME_RECEIVE;
        outer.binding.bottomBt.getRoot().setVisibility(receive ? View.GONE : View.VISIBLE);
        outer.binding.bottomBtReceive.getRoot().setVisibility(receive ? View.VISIBLE : View.GONE);
        // Logged-out users see the lock overlay, and a touch listener is set on the main layout.
        if (outer.isLogin()) {
            outer.hideLock();
        } else {
            outer.binding.lock.getRoot().setVisibility(View.VISIBLE);
            outer.binding.rl.setOnTouchListener(new ResumeDetailTouchListener(0));
        }
    }

    /**
     * A title row is always added; it gets a true flag only when the section is empty and the
     * account is a company.
     */
    private void addSection(List<Object> list, String title, List<?> items) {
        boolean empty = items == null || items.isEmpty();
        list.add(new ResumeTitleBean(title, empty && outer.isCompanyAccount()));
        if (!empty) {
            list.addAll(items);
        }
    }

    /**
     * Returns true, so every touch is consumed.
     */
    static boolean onTouchLock(View view, MotionEvent event) {
        return true;
    }

    static void onResumeClick(ResumeDetailCallback closure, ResumeBean data, View view) {
        closure.outer.showLoginDialog();
    }

    static void onPhoneClick(ResumeDetailCallback closure, View view) {
        CompanyResumeDetailActivity.handleCallClick(closure.outer, view);
    }

    static void onLabelClick(ResumeDetailCallback closure, View view) {
        CompanyResumeDetailActivity.handleLabelsClick(closure.outer, view);
    }

    static void onRemarkClick(ResumeDetailCallback closure, View view) {
        CompanyResumeDetailActivity.handleRemarkClick(closure.outer, view);
    }

    /**
     * Same target as onPhoneClick.
     */
    static void onCallClick(ResumeDetailCallback closure, View view) {
        CompanyResumeDetailActivity.handleCallClick(closure.outer, view);
    }

    static void onDownloadClick(ResumeDetailCallback closure, View view) {
        CompanyResumeDetailActivity.handleDownloadClick(closure.outer, view);
    }
}
