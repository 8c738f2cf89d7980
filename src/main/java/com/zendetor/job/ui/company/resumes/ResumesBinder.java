/*
 * Fills one resume card in a binder-based list: name, real-name badge, colored status chip, a
 * "·"-joined summary, intended job categories, circular avatar, relative update time, gender icon
 * and a wrapping tag row. convert runs on every bind, including for recycled holders, so each view
 * is set or hidden on every path; the status chip's colors are the exception, changing only for
 * known codes. The bean's lists are copied before tags are added, so binding leaves the data
 * unchanged.
 */
package com.zendetor.job.ui.company.resumes;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder.BinderVBHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ResumesBean;
import com.zendetor.job.databinding.ItemResumeBinding;
import com.zendetor.job.utils.FormatDateUtils;

import java.util.ArrayList;

public class ResumesBinder extends QuickViewBindingItemBinder<ResumesBean.Items, ItemResumeBinding> {

    /**
     * Expects getJob_regions() and getUser_photo() to be non-null. When getLabels() is non-null,
     * its getEn() must be non-null too, because the String switch dereferences it.
     */
    @Override
    public void convert(BinderVBHolder<ItemResumeBinding> holder, ResumesBean.Items data) {
        holder.getViewBinding().tvResumeName.setText(data.getName_value());

        /**认证标签*/
        holder.getViewBinding().realNameAuth.getRoot().setVisibility(data.getRealNameAuth() == 1 ? View.VISIBLE : View.GONE);

        /**简历状态标签*/
        if (data.getLabels() != null) {
            // A code other than today, 7day or new still shows the name. It keeps whatever text
            // color and background this recycled view last had.
            holder.getViewBinding().tvResumeState.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvResumeState.setText(data.getLabels().getName());
            switch (data.getLabels().getEn()) {
                case "today":
                    //今日更新蓝色
                    holder.getViewBinding().tvResumeState.setTextColor(getContext().getResources().getColor(R.color.color_0078FF));
                    holder.getViewBinding().tvResumeState.setBackgroundResource(R.drawable.shape_label_service);
                    break;
                case "7day":
                    //7天前更新绿色
                    holder.getViewBinding().tvResumeState.setTextColor(getContext().getResources().getColor(R.color.color_00B389));
                    holder.getViewBinding().tvResumeState.setBackgroundResource(R.drawable.shape_label_company);
                    break;
                case "new":
                    //新收到红色
                    holder.getViewBinding().tvResumeState.setTextColor(getContext().getResources().getColor(R.color.color_E84C3D));
                    holder.getViewBinding().tvResumeState.setBackgroundResource(R.drawable.shape_receive_resume_disable_bg);
                    break;
            }
        } else {
            holder.getViewBinding().tvResumeState.setVisibility(View.GONE);
        }

        /**简历基本信息*/
        String area = "";
        // Region names are comma-joined, so names A and B give "A,B". The separator is skipped
        // while area is still empty, so a first region with an empty name makes the next one start
        // without a comma.
        for (int job_region : data.getJob_regions()) {
            if (TextUtils.isEmpty(area)) {
                area = area + SystemConst.getResumeRegionName(job_region);
            } else {
                area = area + "," + SystemConst.getResumeRegionName(job_region);
            }
        }
        //处理基本信息
        ArrayList<String> infoList = new ArrayList();
        // An age of 0 is left out, and each other part is added only when non-empty, so the
        // summary has no blank slots.
        if (data.getAge() != 0) {
            infoList.add(data.getAge() + "岁");
        }
        if (!TextUtils.isEmpty(data.getEdu_value())) {
            infoList.add(data.getEdu_value());
        }
        if (!TextUtils.isEmpty(data.getWork_exp_value())) {
            infoList.add(data.getWork_exp_value());
        }
        if (!TextUtils.isEmpty(area)) {
            infoList.add(area);
        }
        String basicInfo = "";
        // Age 25, education 本科, no experience and area "A,B" give "25岁·本科·A,B". With no parts at
        // all, the text becomes an empty string.
        for (String info : infoList) {
            if (TextUtils.isEmpty(basicInfo)) {
                basicInfo = basicInfo + info;
            } else {
                basicInfo = basicInfo + "·" + info;
            }
        }
        holder.getViewBinding().tvResumeInfo.setText(basicInfo);

        /**求职意向*/
        String jobIntentName = "";
        // A null category list, or one with only empty names, leaves jobIntentName empty and takes
        // the invisible branch.
        if (data.getInfoCateforyArrObj() != null) {
            for (ResumesBean.Items.InfoCateforyArrObj infoCateforyArrObj : data.getInfoCateforyArrObj()) {
                if (TextUtils.isEmpty(jobIntentName)) {
                    jobIntentName = jobIntentName + infoCateforyArrObj.getName();
                } else {
                    jobIntentName = jobIntentName + "," + infoCateforyArrObj.getName();
                }
            }
        }
        if (!TextUtils.isEmpty(jobIntentName)) {
            holder.getViewBinding().ivJobIntent.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvJobIntent.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.drawable.view_resume).into(holder.getViewBinding().ivJobIntent);
            holder.getViewBinding().tvJobIntent.setText(jobIntentName);
        } else {
            //没有期望职位
            holder.getViewBinding().ivJobIntent.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the icon's and text's space reserved, so the card keeps its height
            // when there is no intention.
            holder.getViewBinding().tvJobIntent.setVisibility(View.INVISIBLE);
        }

        /**简历头像*/
        Glide.with(getContext()).load(data.getUser_photo().getUrl()).apply(new RequestOptions().circleCrop()).into(holder.getViewBinding().ivResumeAvatar);

        /**简历更新时间*/
        holder.getViewBinding().tvResumeTime.setText(FormatDateUtils.getRelativeTime(data.getResume_updated_at()));

        /**简历性别*/
        if (data.getGender() == 1) {
            // Gender 1 and 2 pick the male and female icons. Any other value hides the icon.
            holder.getViewBinding().ivResumeGender.setVisibility(View.VISIBLE);
            //②判断男
            Glide.with(getContext()).load(R.drawable.sex_man).into(holder.getViewBinding().ivResumeGender);
        } else if (data.getGender() == 2) {
            holder.getViewBinding().ivResumeGender.setVisibility(View.VISIBLE);
            //③判断女
            Glide.with(getContext()).load(R.drawable.sex_woman).into(holder.getViewBinding().ivResumeGender);
        } else {
            //隐藏性别
            holder.getViewBinding().ivResumeGender.setVisibility(View.GONE);
        }

        // Copies the bean's list so the flag inserts below leave the bean unchanged. A null list
        // becomes an empty one.
        ArrayList<ResumesBean.Items.LabelValue> labelsList = data.getLabelsList() == null ? new ArrayList<>() : new ArrayList<>(data.getLabelsList());
        /**最近浏览*/
        if (data.isBrowse()) {
            // Each flag goes in at index 0, so later inserts land in front. With all three set,
            // the order is 已下载, 已投递, 最近看过, then the copied labels. Each of these built entries has
            // id -1.
            ResumesBean.Items.LabelValue labelValue = new ResumesBean.Items.LabelValue();
            labelValue.setId(-1);
            labelValue.setName("最近看过");
            labelsList.add(0, labelValue);
        }

        /**已投递*/
        if (data.getHas_apply()) {
            ResumesBean.Items.LabelValue labelValue = new ResumesBean.Items.LabelValue();
            labelValue.setId(-1);
            labelValue.setName("已投递");
            labelsList.add(0, labelValue);
        }

        /**已下载*/
        if (data.getHas_download()) {
            ResumesBean.Items.LabelValue labelValue = new ResumesBean.Items.LabelValue();
            labelValue.setId(-1);
            labelValue.setName("已下载");
            labelsList.add(0, labelValue);
        }

        /**标签*/
        ArrayList<ResumesBean.Items.LabelValue> labelValueList = data.getLabelValue() == null ? null : new ArrayList<>(data.getLabelValue());
        // The row shows getLabelValue's entries followed by labelsList. For example, labelValue
        // [X], labelsList [Y] and apply set give X, 已投递, Y.
        if (labelsList.size() > 0) {
            if (labelValueList == null) {
                labelValueList = new ArrayList<>();
            }
            labelValueList.addAll(labelsList);
        }
        // The row is hidden only when getLabelValue is null and labelsList is empty. A non-null
        // but empty getLabelValue still shows the row, with no tags in it.
        if (labelValueList != null) {
            holder.getViewBinding().rlLabel.setVisibility(View.VISIBLE);
            // A fresh adapter and layout manager are built on each bind, so no tags from the item
            // this holder showed before carry over.
            BinderAdapter adapter = new BinderAdapter();
            adapter.addItemBinder(ResumesBean.Items.LabelValue.class, new ResumesLabelBinder());
            FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
            manager.setFlexDirection(FlexDirection.ROW);
            //当主轴方向宽度不够时是否换行
            manager.setFlexWrap(FlexWrap.WRAP);
            holder.getViewBinding().rlLabel.setLayoutManager(manager);
            holder.getViewBinding().rlLabel.setAdapter(adapter);
            adapter.setList(labelValueList);
        } else {
            holder.getViewBinding().rlLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public ItemResumeBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemResumeBinding.inflate(inflater, parent, false);
    }
}
