/*
 * Binds one job list row from a JobBean.Items into an ItemPosition2Binding, filling in salary
 * colour, new and part-time badges, title, an info line, distance or update time, welfare labels,
 * company logo and name, and service or VIP tags. convert does all of this on every bind. It
 * rewrites the company name last, using the tag visibilities that the earlier steps set. Welfare
 * labels are styled through MultiTypeListenerAdapter type 4, which calls back into the static
 * getLabelText and from there into styleWelfareLabel.
 */
package com.zendetor.job.ui.person.job.list;

import params.ParamsUtils;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ItemPosition2Binding;
import com.zendetor.job.ui.person.job.details.MultiTypeListenerAdapter;
import com.zendetor.job.utils.CompanyWidthUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.HandleStringUtils;
import com.zendetor.job.utils.LabelsViewUtils;
import com.zendetor.job.utils.MyUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * <pre>
 *     desc   : 职位列表适配器
 * </pre>
 */
public class JobBinder2 extends QuickViewBindingItemBinder<JobBean.Items, ItemPosition2Binding> {

    @Override
    public ItemPosition2Binding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemPosition2Binding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemPosition2Binding> holder, JobBean.Items data) {
        ItemPosition2Binding binding = holder.getViewBinding();

        // A null or empty minor colour falls back to color_0078FF, so every row sets the salary
        // colour and a recycled view never keeps the previous row's colour.
        if (!TextUtils.isEmpty(data.getMinor_color())) {
            binding.tvSalary.setTextColor(MyUtils.parseColor(data.getMinor_color()));
        } else {
            binding.tvSalary.setTextColor(getContext().getResources().getColor(R.color.color_0078FF));
        }
        boolean isNew = data.isNewly();
        // Work type 2 is the only value that shows the labelPartTime badge.
        boolean isPartTime = data.getWork_type() == 2;

        // The outer container is hidden when neither badge applies; otherwise each inner badge is
        // set explicitly, so recycled rows never keep stale badges.
        if (isNew || isPartTime) {
            binding.label.cslLabel.setVisibility(View.VISIBLE);
            binding.label.labelNew.cslLabel.setVisibility(isNew ? View.VISIBLE : View.GONE);
            binding.label.labelPartTime.cslLabel.setVisibility(isPartTime ? View.VISIBLE : View.GONE);
        } else {
            binding.label.cslLabel.setVisibility(View.GONE);
        }
        binding.tvTitle.setText(data.getTitle());
        binding.tvSalary.setText(data.getSalary_display());
        String info = HandleStringUtils.getHandlerString(data);
        String workYear = data.getWork_years_value();
        if (!TextUtils.isEmpty(workYear)) {
            String yearInfo = workYear;
            // Only the exact value 不限 gets the 经验 prefix; other values such as 3-5年 are added
            // unchanged after the middle-dot separator.
            if (workYear.equals("不限")) {
                yearInfo = "经验" + workYear;
            }

            info = ParamsUtils.concat(info, "·", yearInfo);
        }
        String eudYear = data.getEdu_value();
        if (!TextUtils.isEmpty(eudYear)) {
            String eduInfo = eudYear;
            if (eudYear.equals("不限")) {
                eduInfo = "学历" + eudYear;
            }
            info = ParamsUtils.concat(info, "·", eduInfo);
        }
        binding.tvInfo.setText(info);
        // A distance of -1 means none is available, so the same text view shows the relative
        // update time instead.
        if (data.getDistance() != -1) {
            binding.tvTime.setText(FormatDateUtils.formatDistance(data.getDistance()));
        } else {
            binding.tvTime.setText(FormatDateUtils.getRelativeTime(data.getInfo_updated_at()));
        }

        ArrayList<CodeValueBean> labels = new ArrayList<>();
        // A null welfare map leaves the list empty, which hides the labels view; each map entry
        // becomes one CodeValueBean built from its key and value.
        if (data.getWelfare_value() != null) {
            for (Map.Entry<String, String> entry : data.getWelfare_value().entrySet()) {
                labels.add(new CodeValueBean(entry.getKey(), entry.getValue()));
            }
        }
        if (labels.size() == 0) {
            binding.lvWelfare.setVisibility(View.GONE);
        } else {
            binding.lvWelfare.setVisibility(View.VISIBLE);
            // Type 4 makes the adapter call the static getLabelText below, which styles each label
            // through styleWelfareLabel.
            binding.lvWelfare.setLabels(labels, new MultiTypeListenerAdapter(4, this));
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_E5E5E5));
        binding.ivCompany.setBackground(drawable);
        // getCompany() is dereferenced here and again below without a null check, so every item
        // must carry a company object.
        Glide.with(getContext()).load(data.getCompany().getLogo()).placeholder(R.drawable.avatat_default_company).into(binding.ivCompany);
        // This plain name is read back at the end of convert and replaced with the width-adjusted
        // version, so it must be set first.
        binding.tvCompany.setText(data.getCompany_name());

        // 设置认证标签样式
        setLabelStyle(binding.tvService,1);
        setLabelStyle(binding.tvAuth,2);

        // If either service flag equals 1, the service tag is shown and the VIP tag hidden, so the
        // VIP tag appears only when neither flag is 1 and the company is VIP.
        if (data.getIs_service() == 1 || data.getIs_hr_service() == 1) {
            binding.tvService.setVisibility(View.VISIBLE);
            binding.tvAuth.setVisibility(View.GONE);
        } else {
            binding.tvService.setVisibility(View.GONE);
            binding.tvAuth.setVisibility(data.getCompany().isIs_vip() ? View.VISIBLE : View.GONE);
        }

        // 处理特色标签
        String labelString = data.getCompany().getLabels();
        LabelsViewUtils.Companion.analysisLabels(getContext(), binding.tvLabel, binding.labelsView.lvInfo, labelString);

        // Runs last because it reads the service, VIP and feature-label visibilities set above,
        // plus the plain company name. Moving it earlier would size the name against stale
        // visibilities left from a recycled row.
        binding.tvCompany.setText(CompanyWidthUtils.showCompanyNameByTags(
                getContext(),
                binding.tvService.getVisibility() == View.VISIBLE,
                binding.tvAuth.getVisibility() == View.VISIBLE,
                binding.tvLabel.getVisibility() == View.VISIBLE,
                binding.tvCompany.getText().toString()
        ));
    }

    // Entry point used by the welfare label text provider
    public static CharSequence getLabelText(JobBinder2 binder, TextView parent, int position, CodeValueBean data) {
        // Static so MultiTypeListenerAdapter can reach the private styling method through its
        // target.
        return binder.styleWelfareLabel(parent, position, data);
    }

    /**
     * 自定义标签样式
     */
    private CharSequence styleWelfareLabel(TextView parent, int position, CodeValueBean data) {

        // Restyles the LabelsView's own TextView for each label, giving it 4dp by 2dp padding, a
        // 1dp color_DCDFE6 border with 2dp corners and color_666666 text, then returns the label's
        // value as the text to display.
        parent.setPadding(DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 2),
                DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 2));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_DCDFE6));
        parent.setBackground(drawable);
        parent.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        return data.getValue();
    }

    /**
     * 自定义认证标签样式
     */
    public void setLabelStyle(TextView tv, int type) {

        tv.setPadding(DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 2),
                DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 2));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        // Types 1, 2 and 3 use color_0078FF, color_DBA849 and color_12ADA9 for both border and
        // text. Any other type only sets the padding; the drawable is never applied, and the
        // background and text colour stay unchanged.
        switch(type) {
            case 1:
                drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_0078FF));
                tv.setBackground(drawable);
                tv.setTextColor(getContext().getResources().getColor(R.color.color_0078FF));
                break;
            case 2:
                drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_DBA849));
                tv.setBackground(drawable);
                tv.setTextColor(getContext().getResources().getColor(R.color.color_DBA849));
                break;
            case 3:
                drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_12ADA9));
                tv.setBackground(drawable);
                tv.setTextColor(getContext().getResources().getColor(R.color.color_12ADA9));
                break;
        }

    }
}
